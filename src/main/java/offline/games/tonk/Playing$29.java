/*
 * Posts Playing$29$1 to the UI thread, so the discard finish can be triggered from any thread.
 */
package offline.games.tonk;

final class Playing$29 implements Runnable {
    final Playing playing;

    Playing$29(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        this.playing.runOnUiThread(new Playing$29$1(this));
    }
}
