package offline.games.tonk;

import utils.Logger;

/**
 * One countdown tick. At zero or below it cancels the timer, marks time as up and places the
 * selected bet.
 */
final class Playing2$32$1 implements Runnable {
    final Playing2$32 this$1;

    Playing2$32$1(Playing2$32 playing2$32) {
        this.this$1 = playing2$32;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$1.this$0.remainingSeconds--;
        if (this.this$1.this$0.remainingSeconds <= 0) {
            if (this.this$1.this$0.countdownTimer != null) {
                this.this$1.this$0.countdownTimer.cancel();
                this.this$1.this$0.countdownTimer = null;
            }
            this.this$1.this$0.timeUp = true;
            this.this$1.this$0.countdownText.setVisibility(8);
            Playing2.applyBet(this.this$1.this$0, this.this$1.this$0.selectedBet);
        }
        this.this$1.this$0.countdownText.setText("");
        this.this$1.this$0.countdownText.setText(this.this$1.this$0.getResources().getString(R.string.NewGamestartsin) + this.this$1.this$0.remainingSeconds + this.this$1.this$0.getResources().getString(R.string.seconds));
        // Mirrored into remainingTime so closing the exit dialog can resume the countdown from
        // this value.
        this.this$1.this$0.remainingTime = this.this$1.this$0.remainingSeconds;
        Logger.log(">>>> Remaining Time >>> " + this.this$1.this$0.remainingTime);
    }
}
