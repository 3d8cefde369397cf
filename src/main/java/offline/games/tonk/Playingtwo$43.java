/*
 * Click handler for the right seat's spread view at one index. It logs the click and hides the
 * knock option while spreadCardsButton is showing. Only when a right hit image is visible does it
 * reset the meld slots and discard for rightSeat.
 */
package offline.games.tonk;

import android.view.View;

final class Playingtwo$43
    implements android.view.View.OnClickListener
{

    Playingtwo$43(Playingtwo playingtwo, int i)
    {
        this.playingtwo = playingtwo;
        index = i;
    }

    public final void onClick(View view)
    {
toDiscard:
        {
            if (view == playingtwo.rightSpreadViews[index])
            {
                utils.Logger.log(">>>>>>>>rightSpreadCards onclick");
                if (playingtwo.spreadCardsButton.getVisibility() == View.VISIBLE)
                {
                    Playingtwo.hideKnockOption(playingtwo);
                }
                // A click with neither image visible still hides the knock option above, but then
                // returns without discarding.
                if (Playingtwo.isEitherVisible(playingtwo.rightHit1AagalImage, playingtwo.rightHit1PachalImage))
                {
                    break toDiscard;
                }
            }
            return;
        }
        playingtwo.resetMeldSlots();
        playingtwo.moveCardToDiscard(playingtwo.rightSeat);
    }

    final int index;
    final Playingtwo playingtwo;
}
