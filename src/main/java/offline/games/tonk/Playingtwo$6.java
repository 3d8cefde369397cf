/*
 * Handles both ends of each card flight to the left seat, reading and writing the deal counters
 * kept on playingtwo. At the start it takes a card off the deck count; at the end it lays out the
 * left hand. Once the flight count reaches maxDelay it hands over to dealHandCards instead of
 * chaining another flight.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

/**
 * The left seat's deal step, the third of startDeal's set listeners beside Playingtwo$4 (right seat)
 * and Playingtwo$5 (bottom seat), in their form: counts the card, shows it on the left seat and
 * starts the next flight (right, else bottom).
 */
final class Playingtwo$6
    implements android.view.animation.Animation.AnimationListener
{

    Playingtwo$6(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onAnimationEnd(Animation animation)
    {
        // Leaving the foreground ends the chain here, because restoreBoard runs and no further
        // flight is started.
        if (!playingtwo.isAppInForeground())
        {
            playingtwo.restoreBoard();
            return;
        }
        if (playingtwo.dealInProgress)
        {
            return;
        }
        // animStepA counts finished flights across all seats and is compared with maxDelay below.
        playingtwo.animStepA++;
        if (playingtwo.bunchNewCards.getAnimation() != null)
        {
            // Clears the finished flight off the one bunchNewCards view that every seat's flight
            // reuses.
            playingtwo.bunchNewCards.clearAnimation();
        }
        // Capped at 5, so after a fifth card 5 + 1 stays 5 and the left seat never lays out more
        // than five cards.
        playingtwo.animStepB = Math.min(playingtwo.animStepB + 1, 5);
        Playingtwo.layoutSeatCards(playingtwo, playingtwo.leftSeat, playingtwo.animStepB);
        // On the last flight the flying view is hidden, the hand rows present are shown, and the
        // hands are dealt.
        if (playingtwo.animStepA >= playingtwo.maxDelay)
        {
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
        // Otherwise the same view flies next to the right seat when there is one, else to a
        // waiting bottom seat.
        if (playingtwo.hasSecondRow && playingtwo.rightAnimation != null)
        {
            playingtwo.bunchNewCards.startAnimation(playingtwo.rightAnimation);
        } else
        if (playingtwo.bottomWaiting && playingtwo.selfAnimation != null)
        {
            playingtwo.bunchNewCards.startAnimation(playingtwo.selfAnimation);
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
        playingtwo.deckCount = playingtwo.deckCount - 1;
        playingtwo.showCount(playingtwo.deckCount);
        if (playingtwo.isAppInForeground())
        {
            playingtwo.soundPlayer.playCardDealing();
        }
    }

    final Playingtwo playingtwo;
}
