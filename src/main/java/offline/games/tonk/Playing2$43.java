package offline.games.tonk;

/**
 * Checks for round end and plays the chaal sound only while the game runs.
 */
final class Playing2$43 implements Runnable {
    final Playing2 this$0;

    Playing2$43(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // java.lang.Runnable
    public void run() {
        Playing2.checkRoundEnd(this.this$0);
        if (this.this$0.isInForeground()) {
            SoundManager unused = this.this$0.soundManager;
            SoundManager.playChaal();
        }
    }
}
