/*
 * Checks for the end of the round through checkRoundEnd, then plays the chaal sound only while the
 * screen is in the foreground.
 */
package offline.games.tonk;

final class Playing2$43 implements Runnable {
    final Playing2 playing2;

    Playing2$43(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Playing2.checkRoundEnd(this.playing2);
        if (this.playing2.isInForeground()) {
            SoundManager.playChaal();
        }
    }
}
