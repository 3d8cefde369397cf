package offline.games.tonk;

final class Howtoplay$14$1 implements Runnable {

	Howtoplay$14$1(Howtoplay$14 this$1) {
		this.this$1 = this$1;
	}

	/**
	 * Finishes taking the thrown card on the UI thread. Unlike the deck draw, the card is not
	 * added to userCards here.
	 */
	public final void run() {
		if (this$1.howtoplay.throwCardView.getAnimation() != null)
			this$1.howtoplay.throwCardView.clearAnimation();
		this$1.howtoplay.cardPicked = true;
		this$1.howtoplay.throwCardView.setVisibility(8);
		Howtoplay.access$1200(this$1.howtoplay, Howtoplay.access$200(this$1.howtoplay, this$1.card), true);
		this$1.howtoplay.refreshState();
		this$1.howtoplay.pickDone = true;
	}

	final Howtoplay$14 this$1;
}
