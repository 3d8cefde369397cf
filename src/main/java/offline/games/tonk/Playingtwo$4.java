/*
 * Listener on the bunchNewCards animation that deals cards toward the right seat. Each start takes
 * one card off deckCount and shows the new count. Each end counts the card in animStepA and lays
 * out this seat's cards from animStepC. It then either finishes the deal once animStepA reaches
 * maxDelay or starts the next seat's animation on the same pile view. If the app is not in the
 * foreground at either callback, restoreBoard runs instead and the chain stops.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playingtwo$4
    implements android.view.animation.Animation.AnimationListener
{

    Playingtwo$4(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Returning here starts no further animation, so the deal sequence ends at this card.
        if (!playingtwo.isAppInForeground())
        {
            playingtwo.restoreBoard();
            return;
        }
        // While dealInProgress is set, the end is ignored: neither counter moves and no next
        // animation starts.
        if (playingtwo.dealInProgress)
        {
            return;
        }
        playingtwo.animStepA++;
        if (playingtwo.bunchNewCards.getAnimation() != null)
        {
            playingtwo.bunchNewCards.clearAnimation();
        }
        // animStepC counts the cards shown for this seat. The cap keeps it at 5, so a sixth end
        // still lays out 5 cards.
        playingtwo.animStepC++;
        if (playingtwo.animStepC > 5)
        {
            playingtwo.animStepC = 5;
        }
        Playingtwo.layoutSeatCards(playingtwo, playingtwo.rightSeat, playingtwo.animStepC);
        // The last card hides the pile, shows the rows that are present, and calls dealHandCards.
        if (playingtwo.animStepA >= playingtwo.maxDelay)
        {
            if (playingtwo.bunchNewCards.getAnimation() != null)
            {
                playingtwo.bunchNewCards.clearAnimation();
            }
            playingtwo.bunchNewCards.setVisibility(View.GONE);
            if (playingtwo.hasFirstRow)
            {
                playingtwo.leftUserCardLayout.setVisibility(View.VISIBLE);
                playingtwo.refreshBottomHand();
            }
            if (playingtwo.hasSecondRow)
            {
                playingtwo.rightUserCardLayout.setVisibility(View.VISIBLE);
                playingtwo.refreshMiddleHand();
            }
            Playingtwo.dealHandCards(playingtwo);
            playingtwo.refreshCountBadge();
            return;
        }
        // bottomWaiting takes priority over hasFirstRow when choosing the next animation. With
        // neither set, no animation starts and the chain ends here.
        playingtwo.rightUserCardLayout.setVisibility(View.VISIBLE);
        if (playingtwo.bottomWaiting)
        {
            if (playingtwo.selfAnimation != null)
            {
                playingtwo.bunchNewCards.startAnimation(playingtwo.selfAnimation);
            }
            if (playingtwo.isAppInForeground())
            {
                playingtwo.soundPlayer.playCardDealing();
            }
        } else
        if (playingtwo.hasFirstRow)
        {
            if (playingtwo.leftAnimation != null)
            {
                playingtwo.bunchNewCards.startAnimation(playingtwo.leftAnimation);
            }
            if (playingtwo.isAppInForeground())
            {
                playingtwo.soundPlayer.playCardDealing();
                return;
            }
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        if (!playingtwo.isAppInForeground())
        {
            playingtwo.restoreBoard();
            return;
        }
        // The deck count drops when the card's animation starts, before its end updates the seat
        // layout.
        playingtwo.deckCount = playingtwo.deckCount - 1;
        playingtwo.showCount(playingtwo.deckCount);
        if (playingtwo.isAppInForeground())
        {
            playingtwo.soundPlayer.playCardDealing();
        }
    }

    final Playingtwo playingtwo;
}
