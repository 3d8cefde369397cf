package offline.games.tonk;

import android.view.View;

import utils.Logger;

/**
 * Dialog cancel. It resumes the countdown from the saved seconds, or marks time as up if none
 * remain.
 */
final class Playing2$41 implements View.OnClickListener {
    final Playing2 this$0;

    Playing2$41(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SoundManager unused = this.this$0.soundManager;
        SoundManager.playButtonClick();
        Logger.log(">>>> Timeeeeeeeee >>>> " + this.this$0.remainingTime);
        if (this.this$0.remainingTime != 0) {
            // remainingTime is in seconds: 7 starts a 7000 ms timer. It is kept so that the exit
            // dialog and onDestroy can cancel it.
            this.this$0.resumedCountdown = new Playing2$41$1(this, this.this$0.remainingTime * 1000).start();
        } else {
            this.this$0.timeUp = true;
            this.this$0.countdownText.setVisibility(8);
        }
        this.this$0.exitDialog.dismiss();
    }
}
