/*
 * Holds the turn index for a thrown card and posts Playing2$28$1 to the UI thread to finish that
 * throw.
 */
package offline.games.tonk;

final class Playing2$28 implements Runnable {
    final int turnIndex;
    final Playing2 playing2;

    Playing2$28(Playing2 playing2, int i) {
        this.playing2 = playing2;
        this.turnIndex = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.playing2.runOnUiThread(new Playing2$28$1(this));
    }
}
