/*
 * Stops and hides autoWinImage: run moves to the UI thread, clears any running animation so its
 * transformation stops applying, then sets the view INVISIBLE so it keeps its layout space.
 */
package offline.games.tonk;

import android.view.View;
final class Playingtwo$16
    implements Runnable
{

    Playingtwo$16(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                if (playingtwo.autoWinImage.getAnimation() != null)
                {
                    playingtwo.autoWinImage.clearAnimation();
                }
                playingtwo.autoWinImage.setVisibility(View.INVISIBLE);
            }
        });
    }

    final Playingtwo playingtwo;
}
