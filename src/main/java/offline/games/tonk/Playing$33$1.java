/*
 * Runs one tick of the new-game countdown on the UI thread, reading and updating countdownSeconds.
 */
package offline.games.tonk;

import android.view.View;

final class Playing$33$1 implements Runnable {
    final Playing$33 outer;

    Playing$33$1(Playing$33 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.playing.countdownSeconds--;
        // At zero or below, the timer is cancelled and cleared, countdownDone is set, the text is
        // hidden and the bet is redisplayed.
        if (this.outer.playing.countdownSeconds <= 0) {
            if (this.outer.playing.countdownTimer != null) {
                this.outer.playing.countdownTimer.cancel();
                this.outer.playing.countdownTimer = null;
            }
            this.outer.playing.countdownDone = true;
            this.outer.playing.countdownText.setVisibility(View.GONE);
            Playing.updateBet(this.outer.playing, this.outer.playing.currentBet);
        }
        // The text is still set on the final tick, so going from 1 to 0 leaves a hidden message
        // ending in 0; lastCountdown keeps that value.
        this.outer.playing.countdownText.setText(this.outer.playing.getResources().getString(R.string.NewGamestartsin) + this.outer.playing.countdownSeconds + this.outer.playing.getResources().getString(R.string.seconds));
        this.outer.playing.lastCountdown = this.outer.playing.countdownSeconds;
    }
}
