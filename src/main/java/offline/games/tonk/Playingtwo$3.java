/*
 * Listener for one entry of animatedSlots. When its animation ends, that slot is hidden with GONE.
 * Only the listener built with index 0 also writes amount times pointMultiplier into scoreButton.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playingtwo$3
    implements android.view.animation.Animation.AnimationListener
{

    Playingtwo$3(Playingtwo playingtwo, int i)
    {
        this.playingtwo = playingtwo;
        index = i;
    }

    public final void onAnimationEnd(Animation animation)
    {
        playingtwo.animatedSlots[index].setVisibility(View.GONE);
        if (index == 0)
        {
            // 0xf4240 is 1,000,000. Smaller totals use numberFormat and larger ones use
            // formatChips. For example, amount 2,000 times multiplier 600 gives 1,200,000, which
            // goes to formatChips.
            if (playingtwo.screenInfo.amount * playingtwo.pointMultiplier < 0xf4240L)
            {
                playingtwo.scoreButton.setText(playingtwo.screenInfo.numberFormat.format(playingtwo.screenInfo.amount * playingtwo.pointMultiplier));
            } else
            {
                playingtwo.scoreButton.setText(playingtwo.screenInfo.formatChips(playingtwo.screenInfo.amount * playingtwo.pointMultiplier));
            }
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final int index;
    final Playingtwo playingtwo;
}
