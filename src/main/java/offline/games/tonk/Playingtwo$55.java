/*
 * run can be called off the UI thread; it hands the work to runOnUiThread, where the view may be
 * changed. The badge ends INVISIBLE rather than GONE, so its layout space stays reserved.
 */
package offline.games.tonk;

import android.view.View;
/**
 * Stops and hides the spreadBadge view on the UI thread.
 */
final class Playingtwo$55
    implements Runnable
{

    Playingtwo$55(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                // The animation is cleared only when one is attached, and before the view is
                // hidden.
                if (playingtwo.spreadBadge.getAnimation() != null)
                {
                    playingtwo.spreadBadge.clearAnimation();
                }
                playingtwo.spreadBadge.setVisibility(View.INVISIBLE);
            }
        });
    }

    final Playingtwo playingtwo;
}
