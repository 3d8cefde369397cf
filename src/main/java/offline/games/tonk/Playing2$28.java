package offline.games.tonk;

/**
 * Posts the discard-fade completion for the captured player index to the UI thread.
 */
final class Playing2$28 implements Runnable {
    final int val$index;
    final Playing2 this$0;

    Playing2$28(Playing2 this$0, int i) {
        this.this$0 = this$0;
        this.val$index = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.runOnUiThread(new Playing2$28$1(this));
    }
}
