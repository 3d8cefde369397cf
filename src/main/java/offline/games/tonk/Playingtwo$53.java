/*
 * Click handler that plays the button sound and only dismisses connectionDialog, leaving the
 * activity and game state unchanged.
 */
package offline.games.tonk;

import android.view.View;

final class Playingtwo$53
    implements android.view.View.OnClickListener
{

    Playingtwo$53(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onClick(View view)
    {
        playingtwo.soundPlayer.playButtonClick();
        playingtwo.connectionDialog.dismiss();
    }

    final Playingtwo playingtwo;
}
