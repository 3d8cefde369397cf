/*
 * Runs one second of the new-game countdown on the UI thread. It counts remainingSeconds down, and
 * at zero it stops the timer, marks time up and applies selectedBet. It copies the count to
 * remainingTime so a resumed countdown can start from it.
 */
package offline.games.tonk;

import android.view.View;

import utils.Logger;

final class Playing2$32$1 implements Runnable {
    final Playing2$32 parent;

    Playing2$32$1(Playing2$32 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.playing2.remainingSeconds--;
        // Starting from 3, the ticks show 2, 1, 0, and the third tick stops the timer; the null
        // check covers a timer that was already cancelled and cleared.
        if (this.parent.playing2.remainingSeconds <= 0) {
            if (this.parent.playing2.countdownTimer != null) {
                this.parent.playing2.countdownTimer.cancel();
                this.parent.playing2.countdownTimer = null;
            }
            this.parent.playing2.timeUp = true;
            this.parent.playing2.countdownText.setVisibility(View.GONE);
            Playing2.applyBet(this.parent.playing2, this.parent.playing2.selectedBet);
        }
        this.parent.playing2.countdownText.setText("");
        this.parent.playing2.countdownText.setText(this.parent.playing2.getResources().getString(R.string.NewGamestartsin) + this.parent.playing2.remainingSeconds + this.parent.playing2.getResources().getString(R.string.seconds));
        this.parent.playing2.remainingTime = this.parent.playing2.remainingSeconds;
        Logger.log(">>>> Remaining Time >>> " + this.parent.playing2.remainingTime);
    }
}
