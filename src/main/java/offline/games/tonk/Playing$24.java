/*
 * Holds the taken discard card and posts Playing$24$1 to the UI thread, so this task may run on
 * any thread.
 */
package offline.games.tonk;

final class Playing$24 implements Runnable {
    final String card;
    final Playing playing;

    Playing$24(Playing playing, String card) {
        this.playing = playing;
        this.card = card;
    }

    @Override
    public final void run() {
        this.playing.runOnUiThread(new Playing$24$1(this));
    }
}
