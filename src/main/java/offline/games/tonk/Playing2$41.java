package offline.games.tonk;

import android.view.View;

import utils.Logger;

/**
 * Dialog cancel. It resumes the countdown from the saved seconds, or marks time as up if none
 * remain.
 */
final class Playing2$41 implements View.OnClickListener {
    final Playing2 playing2;

    Playing2$41(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SoundManager.playButtonClick();
        Logger.log(">>>> Timeeeeeeeee >>>> " + this.playing2.remainingTime);
        if (this.playing2.remainingTime != 0) {
            // remainingTime is in seconds: 7 starts a 7000 ms timer. It is kept so that the exit
            // dialog and onDestroy can cancel it.
            this.playing2.resumedCountdown = new Playing2$41$1(this, this.playing2.remainingTime * 1000).start();
        } else {
            this.playing2.timeUp = true;
            this.playing2.countdownText.setVisibility(View.GONE);
        }
        this.playing2.exitDialog.dismiss();
    }
}
