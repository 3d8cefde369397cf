package offline.games.tonk;

import utils.Logger;

/**
 * Finishes a deck draw for the user on the UI thread. It adds the card to userCards, hides the
 * moving card and refreshes state.
 */
final class Howtoplay$10$1 implements Runnable {

	Howtoplay$10$1(Howtoplay$10 this$1) {
		this.this$1 = this$1;
	}

	public final void run() {
		if (this$1.howtoplay.dealCardView.getAnimation() != null)
			this$1.howtoplay.dealCardView.clearAnimation();
		Logger.log((new StringBuilder()).append(">>>> pickFromPileBottomUser: card: ").append(111).append(" ").toString());
		this$1.howtoplay.cardPicked = true;
		this$1.howtoplay.userCards.add(this$1.card);
		this$1.howtoplay.startUserCardSize = this$1.howtoplay.userCards.size();
		// Only a hand of exactly six sets hasSixCards. Any other size leaves the flag unchanged.
		if (this$1.howtoplay.userCards.size() == 6)
			this$1.howtoplay.hasSixCards = true;
		this$1.howtoplay.dealCardView.setVisibility(8);
		Howtoplay.access$1200(this$1.howtoplay, Howtoplay.access$200(this$1.howtoplay, this$1.card), true);
		this$1.howtoplay.refreshState();
		// pickDone is set last, after the hand and state are updated.
		this$1.howtoplay.pickDone = true;
	}

	final Howtoplay$10 this$1;
}
