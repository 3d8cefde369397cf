/*
 * Click handler for one bottom spread view. Only a click on bottomSpreadViews[index] while a
 * bottom hit image is visible resets the meld slots and discards for bottomSeat; this handler
 * never hides the knock option.
 */
package offline.games.tonk;

import android.view.View;

final class Playingtwo$49
    implements android.view.View.OnClickListener
{

    Playingtwo$49(Playingtwo playingtwo, int i)
    {
        this.playingtwo = playingtwo;
        index = i;
    }

    public final void onClick(View view)
    {
        if (view == playingtwo.bottomSpreadViews[index] && Playingtwo.isEitherVisible(playingtwo.bottomHit1AagalImage, playingtwo.bottomHit1PachalImage))
        {
            playingtwo.resetMeldSlots();
            playingtwo.moveCardToDiscard(playingtwo.bottomSeat);
        }
    }

    final int index;
    final Playingtwo playingtwo;
}
