/*
 * Posts the empty Playing$13$1 to the UI thread, so running this task has no effect.
 */
package offline.games.tonk;

final class Playing$13 implements Runnable {
    final Playing playing;

    Playing$13(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        this.playing.runOnUiThread(new Playing$13$1(this));
    }
}
