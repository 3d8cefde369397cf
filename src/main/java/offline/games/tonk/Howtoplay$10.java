package offline.games.tonk;

final class Howtoplay$10 implements Runnable {

	Howtoplay$10(Howtoplay this$0, String s) {
		howtoplay = this$0;
		card = s;
	}

	/**
	 * Hands the follow-up to the UI thread because it changes views.
	 */
	public final void run() {
		howtoplay.runOnUiThread(new Howtoplay$10$1(this));
	}

	final String card;
	final Howtoplay howtoplay;
}
