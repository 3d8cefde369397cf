/*
 * Finishes taking the top face-up card on the UI thread. It stops the face-up pile animation, adds
 * the card to handCards, hides that pile, lays out the hand around the card's sorted position,
 * refreshes the badge and sets canAct.
 */
package offline.games.tonk;

import android.view.View;
final class Playingtwo$25
    implements Runnable
{

    Playingtwo$25(Playingtwo playingtwo, String s)
    {
        this.playingtwo = playingtwo;
        card = s;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                if (playingtwo.bunchFaceupCards.getAnimation() != null)
                {
                    playingtwo.bunchFaceupCards.clearAnimation();
                }
                // As with the new-cards draw, the picked card joins the hand.
                playingtwo.turnActive = true;
                // Unlike the new-cards draw, this path does not set maxCards, so maxCards keeps
                // its earlier value.
                playingtwo.handCards.add(card);
                playingtwo.bunchFaceupCards.setVisibility(View.GONE);
                playingtwo.layoutHand(playingtwo.sortedIndexOf(card), true);
                playingtwo.refreshCountBadge();
                playingtwo.canAct = true;
            }
        });
    }

    final String card;
    final Playingtwo playingtwo;
}
