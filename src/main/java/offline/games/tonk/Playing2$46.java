/*
 * Shows twice selectedBet on betButton. Totals of 1,000,000 or more go through formatChips and
 * smaller ones through numberFormat; for example, 600000 doubles to 1200000 and uses formatChips.
 */
package offline.games.tonk;

final class Playing2$46 implements Runnable {
    final Playing2 playing2;

    Playing2$46(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // java.lang.Runnable
    public void run() {
        (this.playing2.selectedBet * 2L < 1000000L ? this.playing2.betButton : this.playing2.betButton).setText("" + ((this.playing2.selectedBet * 2L >= 1000000L ? this.playing2.gameState.formatChips(this.playing2.selectedBet * 2L) : this.playing2.gameState.numberFormat.format(this.playing2.selectedBet * 2L))));
    }
}
