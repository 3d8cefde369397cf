/*
 * Posts Playing2$27$1 to the UI thread, where the discard step finishes.
 */
package offline.games.tonk;

final class Playing2$27 implements Runnable {
    final Playing2 playing2;

    Playing2$27(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.playing2.runOnUiThread(new Playing2$27$1(this));
    }
}
