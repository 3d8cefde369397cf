package offline.games.tonk;

/**
 * Sets the bet button label to twice the selected bet.
 */
final class Playing2$46 implements Runnable {
    final Playing2 this$0;

    Playing2$46(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // java.lang.Runnable
    public void run() {
        (this.this$0.selectedBet * 2L < 1000000L ? this.this$0.betButton : this.this$0.betButton).setText("" + ((this.this$0.selectedBet * 2L >= 1000000L ? this.this$0.gameState.formatChips(this.this$0.selectedBet * 2L) : this.this$0.gameState.numberFormat.format(this.this$0.selectedBet * 2L))));
    }
}
