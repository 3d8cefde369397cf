/*
 * Listener on the bunchNewCards animation that deals cards toward the bottom seat. It mirrors the
 * right-seat listener: each start lowers and shows deckCount. Each end counts the card in
 * animStepA and lays out up to five bottom cards from animStepD. It then finishes the deal at
 * maxDelay or chains the next seat's animation. If the app is not in the foreground, restoreBoard
 * runs instead and the chain stops.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playingtwo$5
    implements android.view.animation.Animation.AnimationListener
{

    Playingtwo$5(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Leaving the chain here means no later animation starts, so the deal does not continue
        // while the app is in the background.
        if (!playingtwo.isAppInForeground())
        {
            playingtwo.restoreBoard();
            return;
        }
        // With dealInProgress set, this end changes no counter and starts nothing.
        if (playingtwo.dealInProgress)
        {
            return;
        }
        playingtwo.animStepA++;
        if (playingtwo.bunchNewCards.getAnimation() != null)
        {
            playingtwo.bunchNewCards.clearAnimation();
        }
        playingtwo.animStepD++;
        // Capping with >= gives the same result as > here: 5 stays 5, and 6 becomes 5.
        if (playingtwo.animStepD >= 5)
        {
            playingtwo.animStepD = 5;
        }
        Playingtwo.layoutSeatCards(playingtwo, playingtwo.bottomSeat, playingtwo.animStepD);
        // Once animStepA reaches maxDelay, the pile is hidden and each present row is shown and
        // refreshed. dealHandCards and refreshCountBadge then complete the deal. For example, with
        // maxDelay 10 the tenth end takes this branch.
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
        // hasFirstRow takes priority over hasSecondRow. Unlike the right-seat listener, this
        // branch does not make rightUserCardLayout visible. With neither row present, the chain
        // ends.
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
        } else
        if (playingtwo.hasSecondRow)
        {
            if (playingtwo.rightAnimation != null)
            {
                playingtwo.bunchNewCards.startAnimation(playingtwo.rightAnimation);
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
        // The count drops once per card as its animation starts.
        playingtwo.deckCount = playingtwo.deckCount - 1;
        playingtwo.showCount(playingtwo.deckCount);
        if (playingtwo.isAppInForeground())
        {
            playingtwo.soundPlayer.playCardDealing();
        }
    }

    final Playingtwo playingtwo;
}
