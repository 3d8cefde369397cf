package offline.games.tonk;

import android.os.CountDownTimer;

/**
 * Resumes the pre-game countdown with one tick per 1000 ms.
 */
final class Playing2$41$1 extends CountDownTimer {
    final Playing2$41 this$1;

    Playing2$41$1(Playing2$41 playing2$41, long millis) {
        super(millis, 1000L);
        this.this$1 = playing2$41;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.this$1.this$0.countdownText.setText("");
        this.this$1.this$0.countdownText.setVisibility(0);
        // Shows whole seconds left, truncated: 4500 ms shows 4.
        this.this$1.this$0.countdownText.setText(this.this$1.this$0.getResources().getString(R.string.NewGamestartsin) + (int) (millisUntilFinished / 1000) + this.this$1.this$0.getResources().getString(R.string.seconds));
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // At the end of the countdown, the bet is placed just as when the timer task reaches zero.
        this.this$1.this$0.remainingTime = 0;
        this.this$1.this$0.timeUp = true;
        this.this$1.this$0.countdownText.setVisibility(8);
        Playing2.applyBet(this.this$1.this$0, this.this$1.this$0.selectedBet);
    }
}
