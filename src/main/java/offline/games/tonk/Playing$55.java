/*
 * Shows three times currentBet on the bet button.
 */
package offline.games.tonk;

import android.widget.Button;

final class Playing$55 implements Runnable {
    final Playing playing;

    Playing$55(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        Button button = this.playing.betButton;
        // Totals under 1000000 use numberFormat and larger ones use formatChips; a bet of 400000
        // gives 1200000 and takes formatChips.
        String formatNumber = this.playing.currentBet * 3L < 1000000L ? this.playing.gameState.numberFormat.format(this.playing.currentBet * 3L) : this.playing.gameState.formatChips(this.playing.currentBet * 3L);
        button.setText(String.valueOf(formatNumber));
    }
}
