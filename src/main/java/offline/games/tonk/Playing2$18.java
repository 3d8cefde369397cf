package offline.games.tonk;

/**
 * Posts the deck-draw completion for the captured card to the UI thread.
 */
final class Playing2$18 implements Runnable {
    final String val$card;
    final Playing2 this$0;

    Playing2$18(Playing2 this$0, String str) {
        this.this$0 = this$0;
        this.val$card = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.runOnUiThread(new Playing2$18$1(this));
    }
}
