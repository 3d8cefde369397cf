/*
 * run may be called from any thread and hands the work to runOnUiThread, since the view is only
 * changed there; the badge ends INVISIBLE, so it still takes up its layout space.
 */
package offline.games.tonk;

import android.view.View;
/**
 * Stops and hides the doublePayBadge view on the UI thread.
 */
final class Playingtwo$17
    implements Runnable
{

    Playingtwo$17(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                // The animation is cleared only when one is set, and this happens before the view
                // is hidden.
                if (playingtwo.doublePayBadge.getAnimation() != null)
                {
                    playingtwo.doublePayBadge.clearAnimation();
                }
                playingtwo.doublePayBadge.setVisibility(View.INVISIBLE);
            }
        });
    }

    final Playingtwo playingtwo;
}
