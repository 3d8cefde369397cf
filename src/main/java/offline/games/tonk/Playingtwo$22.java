/*
 * Finishes drawing from the new-cards pile on the UI thread. It stops the pile animation, adds the
 * card to handCards, hides the pile, lays out the hand around the card's sorted position,
 * refreshes the count badge and re-enables actions.
 */
package offline.games.tonk;

import android.view.View;
final class Playingtwo$22
    implements Runnable
{

    Playingtwo$22(Playingtwo playingtwo, String s)
    {
        this.playingtwo = playingtwo;
        card = s;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                if (playingtwo.bunchNewCards.getAnimation() != null)
                {
                    playingtwo.bunchNewCards.clearAnimation();
                }
                playingtwo.turnActive = true;
                playingtwo.handCards.add(card);
                // maxCards follows the hand size after the draw; for example, a hand of 5 becomes
                // 6.
                playingtwo.maxCards = playingtwo.handCards.size();
                playingtwo.bunchNewCards.setVisibility(View.GONE);
                playingtwo.layoutHand(playingtwo.sortedIndexOf(card), true);
                playingtwo.refreshCountBadge();
                // canAct is set last, once the hand views already show the new card.
                playingtwo.canAct = true;
            }
        });
    }

    final String card;
    final Playingtwo playingtwo;
}
