/*
 * Exit click handler: after the button sound it finishes Playingtwo and then dismisses
 * connectionDialog, sending no event first.
 */
package offline.games.tonk;

import android.view.View;

final class Playingtwo$51
    implements android.view.View.OnClickListener
{

    Playingtwo$51(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onClick(View view)
    {
        playingtwo.soundPlayer.playButtonClick();
        playingtwo.finish();
        playingtwo.connectionDialog.dismiss();
    }

    final Playingtwo playingtwo;
}
