package offline.games.tonk;

final class Howtoplay$19 implements Runnable {

	Howtoplay$19(Howtoplay this$0) {
		howtoplay = this$0;
	}

	/**
	 * Moves the post-throw step onto the UI thread.
	 */
	public final void run() {
		howtoplay.runOnUiThread(new Howtoplay$19$1(this));
	}

	final Howtoplay howtoplay;
}
