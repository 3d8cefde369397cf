package offline.games.tonk;

final class Howtoplay$14 implements Runnable {

	Howtoplay$14(Howtoplay this$0, String s) {
		howtoplay = this$0;
		card = s;
	}

	/**
	 * Hands the follow-up to the UI thread because it changes views.
	 */
	public final void run() {
		howtoplay.runOnUiThread(new Howtoplay$14$1(this));
	}

	final String card;
	final Howtoplay howtoplay;
}
