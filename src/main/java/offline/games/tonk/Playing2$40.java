/*
 * Handles the yes button of the exit dialog by first counting the exit. If the bet countdown had
 * run out, it also cancels countdownTimer, notifies Dashboard with 8888 and 777, and marks
 * GameState.pending and this game as finished. In every case it then sends 777 to Dashboard,
 * closes the activity and dismisses the dialog.
 */
package offline.games.tonk;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import utils.GameState;
import utils.PreferenceManager;

final class Playing2$40 implements View.OnClickListener {
    final TextView yesButton;
    final Playing2 playing2;

    Playing2$40(Playing2 playing2, TextView yesButton) {
        this.playing2 = playing2;
        this.yesButton = yesButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SoundManager.playButtonClick();
        PreferenceManager.setExitCount(PreferenceManager.getExitCount() + 1);
        if (this.playing2.timeUp) {
            this.yesButton.startAnimation(this.playing2.fadeAnim);
            if (this.playing2.countdownTimer != null) {
                this.playing2.countdownTimer.cancel();
                this.playing2.countdownTimer = null;
                this.playing2.countdownText.setText("");
                this.playing2.countdownText.setVisibility(View.GONE);
            }
            this.playing2.dialogOpen = false;
            // Dashboard.uiHandler is static and may be null, in which case each send is skipped.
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
            this.playing2.gameState.finished = true;
        }
        // When timeUp is set, 777 goes out twice in total: once in the block above and once here.
        if (Dashboard.uiHandler != null) {
            Message msg3 = new Message();
            msg3.what = 777;
            Dashboard.uiHandler.sendMessage(msg3);
        }
        this.playing2.finish();
        this.playing2.exitDialog.dismiss();
        this.playing2.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
