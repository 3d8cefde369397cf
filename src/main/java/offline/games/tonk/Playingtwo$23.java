/*
 * Only onAnimationEnd does work. On the UI thread it gives each hand view the face drawable of its
 * card and starts the shared flip2Anim on it. It then attaches a nested listener to flip2Anim, and
 * when that flip ends the hand is laid out again with layoutHand(0, false).
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the first animation ends, reveals each hand card with flip2Anim and then moves the top
 * card.
 */
final class Playingtwo$23
    implements android.view.animation.Animation.AnimationListener
{

    Playingtwo$23(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onAnimationEnd(Animation animation)
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                // handCardViews is indexed by position in handCards, so it must hold at least as
                // many views as there are hand cards, or the lookup throws.
                for (int i = 0; i < playingtwo.handCards.size(); i++)
                {
                    playingtwo.handCardViews[i].setVisibility(View.VISIBLE);
                    // The face image is set before the flip starts, so the view shows the card's
                    // face as it turns.
                    playingtwo.handCardViews[i].setBackgroundResource(playingtwo.getDrawableId(playingtwo.handCards.get(i)));
                    playingtwo.handCardViews[i].startAnimation(playingtwo.flip2Anim);
                }

                // This replaces any listener already set on flip2Anim, which every hand view
                // shares.
                playingtwo.flip2Anim.setAnimationListener(new android.view.animation.Animation.AnimationListener() {

                    // The listener is attached after startAnimation has been called on the views.
                    // It still receives the end, because the end is reported only after the flip
                    // has finished, which is after this pass.
                    public final void onAnimationEnd(Animation animation)
                    {
                        playingtwo.runOnUiThread(new Runnable() {

                            public final void run()
                            {
                                // This layout runs after the flip has ended, not as each view
                                // starts flipping.
                                playingtwo.layoutHand(0, false);
                            }
                        });
                    }

                    public final void onAnimationRepeat(Animation animation)
                    {
                    }

                    public final void onAnimationStart(Animation animation)
                    {
                    }
                });
            }
        });
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final Playingtwo playingtwo;
}
