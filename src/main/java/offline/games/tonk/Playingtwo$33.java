/*
 * Click handler for the left seat's spread view at one index. A click on that view hides the knock
 * option while spreadCardsButton is showing. Only when leftHit1AagalImage or leftHit1PachalImage
 * is visible does it reset the meld slots and move a card to the discard for leftSeat.
 */
package offline.games.tonk;

import android.view.View;

final class Playingtwo$33
    implements android.view.View.OnClickListener
{

    Playingtwo$33(Playingtwo playingtwo, int i)
    {
        this.playingtwo = playingtwo;
        index = i;
    }

    public final void onClick(View view)
    {
// The labelled block lets only the visible-image case break out to the discard steps below; every
// other path, including a click on a different view, returns first.
toDiscard:
        {
            if (view == playingtwo.leftSpreadViews[index])
            {
                // A visible spreadCardsButton triggers hideKnockOption even when the discard is then
                // refused.
                if (playingtwo.spreadCardsButton.getVisibility() == View.VISIBLE)
                {
                    Playingtwo.hideKnockOption(playingtwo);
                }
                if (Playingtwo.isEitherVisible(playingtwo.leftHit1AagalImage, playingtwo.leftHit1PachalImage))
                {
                    break toDiscard;
                }
            }
            return;
        }
        playingtwo.resetMeldSlots();
        playingtwo.moveCardToDiscard(playingtwo.leftSeat);
    }

    final int index;
    final Playingtwo playingtwo;
}
