package offline.games.tonk;

/**
 * Posts the post-discard step to the UI thread.
 */
final class Playing2$27 implements Runnable {
    final Playing2 this$0;

    Playing2$27(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.runOnUiThread(new Playing2$27$1(this));
    }
}
