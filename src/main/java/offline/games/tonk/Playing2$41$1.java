/*
 * Resumed countdown that ticks every 1000 ms from the given length, updates the start message, and
 * applies selectedBet when it runs out.
 */
package offline.games.tonk;

import android.os.CountDownTimer;
import android.view.View;

final class Playing2$41$1 extends CountDownTimer {
    final Playing2$41 parent;

    Playing2$41$1(Playing2$41 parent, long millis) {
        super(millis, 1000L);
        this.parent = parent;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.parent.playing2.countdownText.setText("");
        this.parent.playing2.countdownText.setVisibility(View.VISIBLE);
        // Seconds are truncated, so 6999 ms left shows 6.
        this.parent.playing2.countdownText.setText(this.parent.playing2.getResources().getString(R.string.NewGamestartsin) + (int) (millisUntilFinished / 1000) + this.parent.playing2.getResources().getString(R.string.seconds));
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // remainingTime is zeroed so a later resume finds no time left and marks time up instead
        // of starting a timer.
        this.parent.playing2.remainingTime = 0;
        this.parent.playing2.timeUp = true;
        this.parent.playing2.countdownText.setVisibility(View.GONE);
        Playing2.applyBet(this.parent.playing2, this.parent.playing2.selectedBet);
    }
}
