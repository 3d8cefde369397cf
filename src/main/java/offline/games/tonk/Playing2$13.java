package offline.games.tonk;

/**
 * Deferred call that reveals the player card at the captured index.
 */
final class Playing2$13 implements Runnable {
    final Playing2 this$0;
    final int val$index;

    Playing2$13(Playing2 this$0, int i) {
        this.this$0 = this$0;
        this.val$index = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        Playing2.showPlayerCard(this.this$0, this.val$index);
    }
}
