package offline.games.tonk;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import utils.GameState;
import utils.PreferenceManager;

/**
 * Exit confirmation. It counts the exit, notifies the dashboard, and closes this screen.
 */
final class Playing2$40 implements View.OnClickListener {
    final TextView val$textView;
    final Playing2 this$0;

    Playing2$40(Playing2 this$0, TextView textView) {
        this.this$0 = this$0;
        this.val$textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SoundManager unused = this.this$0.soundManager;
        SoundManager.playButtonClick();
        PreferenceManager.setExitCount(PreferenceManager.getExitCount() + 1);
        // Once time is up, the countdown is stopped and the dashboard is sent 8888 and 777 before
        // the exit is flagged.
        if (this.this$0.timeUp) {
            this.val$textView.startAnimation(this.this$0.fadeAnim);
            if (this.this$0.countdownTimer != null) {
                this.this$0.countdownTimer.cancel();
                this.this$0.countdownTimer = null;
                this.this$0.countdownText.setText("");
                this.this$0.countdownText.setVisibility(8);
            }
            this.this$0.dialogOpen = false;
            if (Dashboard.uiHandler != null) {
                Message msg = new Message();
                msg.what = 8888;
                Dashboard.uiHandler.sendMessage(msg);
            }
            if (Dashboard.uiHandler != null) {
                Message msg2 = new Message();
                msg2.what = 777;
                Dashboard.uiHandler.sendMessage(msg2);
            }
            GameState.pending = true;
            this.this$0.gameState.finished = true;
        }
        // 777 is sent on every exit, including after the block above.
        if (Dashboard.uiHandler != null) {
            Message msg3 = new Message();
            msg3.what = 777;
            Dashboard.uiHandler.sendMessage(msg3);
        }
        // The activity is finished before the dialog is dismissed.
        this.this$0.finish();
        this.this$0.exitDialog.dismiss();
        this.this$0.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
