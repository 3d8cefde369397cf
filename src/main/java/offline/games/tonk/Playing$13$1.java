/*
 * Runnable whose run() does nothing; Playing$13 posts it to the UI thread.
 */
package offline.games.tonk;

final class Playing$13$1 implements Runnable {
    final Playing$13 outer;

    Playing$13$1(Playing$13 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
    }
}
