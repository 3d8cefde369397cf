/*
 * Handles the exit press and plays the click sound. Only after the countdown has finished does it
 * stop the countdown, block restarts, send Dashboard messages 8888, 12121212 and 777, and mark the
 * game pending and finished. Every press then sends 777 again, finishes the activity and dismisses
 * the dialog.
 */
package offline.games.tonk;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import utils.GameState;
import utils.PreferenceManager;

/**
 * Exit-dialog click. Every press increments the exit count before anything else.
 */
final class Playing$51 implements View.OnClickListener {
    final Playing playing;
    final TextView textView;

    Playing$51(Playing playing, TextView textView) {
        this.playing = playing;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playButtonClick();
        PreferenceManager.setExitCount(PreferenceManager.getExitCount() + 1);
        if (this.playing.countdownDone) {
            this.textView.startAnimation(this.playing.fadeAnim);
            // The countdown text is cleared and hidden only when countdownTimer is non-null.
            if (this.playing.countdownTimer != null) {
                this.playing.countdownTimer.cancel();
                this.playing.countdownTimer = null;
                this.playing.countdownText.setText("");
                this.playing.countdownText.setVisibility(View.GONE);
            }
            this.playing.allowRestart = false;
            // Each message is sent only when Dashboard.uiHandler is non-null, and the check is
            // repeated before every send.
            if (Dashboard.uiHandler != null) {
                Message obtain = new Message();
                obtain.what = 8888;
                Dashboard.uiHandler.sendMessage(obtain);
            }
            if (Dashboard.uiHandler != null) {
                Message obtain2 = new Message();
                obtain2.what = 12121212;
                Dashboard.uiHandler.sendMessage(obtain2);
            }
            if (Dashboard.uiHandler != null) {
                Message obtain3 = new Message();
                obtain3.what = 777;
                Dashboard.uiHandler.sendMessage(obtain3);
            }
            GameState.pending = true;
            this.playing.gameState.finished = true;
        }
        // When countdownDone is set, Dashboard therefore receives 777 twice.
        if (Dashboard.uiHandler != null) {
            Message obtain4 = new Message();
            obtain4.what = 777;
            Dashboard.uiHandler.sendMessage(obtain4);
        }
        // finish() runs before the dialog is dismissed, and the transition call then sets the exit
        // animations.
        this.playing.finish();
        this.playing.dialog.dismiss();
        this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
