/*
 * Countdown tick before a new game. Each run lowers countdownSeconds by one on the timer's thread.
 * Then, on the UI thread, it shows the remaining seconds in messageText between two string
 * resources.
 */
package offline.games.tonk;

import android.view.View;
import java.util.TimerTask;

final class Playingtwo$57 extends TimerTask
{

    Playingtwo$57(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
        playingtwo.countdownSeconds = playingtwo.countdownSeconds - 1;
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                // At zero or below, the timer is cancelled and cleared so no further ticks arrive,
                // and messageText is hidden. The text is still set afterwards, for example to 0,
                // while the view is hidden.
                if (playingtwo.countdownSeconds <= 0)
                {
                    if (playingtwo.countdownTimer != null)
                    {
                        playingtwo.countdownTimer.cancel();
                        playingtwo.countdownTimer = null;
                    }
                    playingtwo.messageText.setVisibility(View.GONE);
                }
                playingtwo.messageText.setText(playingtwo.getResources().getString(R.string.NewGamestartsin) + playingtwo.countdownSeconds + playingtwo.getResources().getString(R.string.seconds));
            }
        });
    }

    final Playingtwo playingtwo;
}
