/*
 * Updates the table after a card has gone to the discard pile. On the UI thread it shows the
 * newest discard on bunchOpenCards, hides the face-up pile, lays out the hand again from position
 * 0 and refreshes the count badge.
 */
package offline.games.tonk;

import android.view.View;
final class Playingtwo$28
    implements Runnable
{

    Playingtwo$28(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                // With an empty pile, bunchOpenCards keeps its current image and visibility.
                if (playingtwo.discardPile.size() > 0)
                {
                    // The last element of discardPile is the top card; for example, with three
                    // discards, index 2 is shown.
                    playingtwo.bunchOpenCards.setBackgroundResource(playingtwo.getDrawableId(playingtwo.discardPile.get(playingtwo.discardPile.size() - 1)));
                    playingtwo.bunchOpenCards.setVisibility(View.VISIBLE);
                }
                playingtwo.bunchFaceupCards.setVisibility(View.GONE);
                playingtwo.layoutHand(0, false);
                playingtwo.refreshCountBadge();
            }
        });
    }

    final Playingtwo playingtwo;
}
