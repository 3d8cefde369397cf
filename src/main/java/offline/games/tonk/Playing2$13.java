/*
 * Wraps a call to showComputerCard for one stored card index, so that step can run later as a
 * Runnable.
 */
package offline.games.tonk;

final class Playing2$13 implements Runnable {
    final Playing2 playing2;
    final int cardIndex;

    Playing2$13(Playing2 playing2, int i) {
        this.playing2 = playing2;
        this.cardIndex = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        Playing2.showComputerCard(this.playing2, this.cardIndex);
    }
}
