package offline.games.tonk;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Runs the knock celebration on the hammer, then animates the knockImage, which hides itself again after the
 * delay.
 */
final class Playingtwo$13
    implements Runnable
{

    Playingtwo$13(Playingtwo playingtwo, AnimationSet animationset, ScaleAnimation scaleanimation, TranslateAnimation translateanimation)
    {
        this.playingtwo = playingtwo;
        animationSet = animationset;
        scaleAnimation = scaleanimation;
        translateAnimation = translateanimation;
    }

    public final void run()
    {
        // The work touches views, so it is moved onto the UI thread whatever thread posts this.
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                // The hammerView is cleared and hidden before knockImage is shown, so the two never appear
                // together.
                playingtwo.hammerView.setBackgroundResource(0);
                playingtwo.celebrationAnimation = null;
                playingtwo.hammerView.setVisibility(View.GONE);
                playingtwo.knockImage.setVisibility(View.VISIBLE);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(translateAnimation);
                // Fill-after keeps knockImage at the final scale and position until the animation is
                // cleared.
                animationSet.setFillAfter(true);
                animationSet.setDuration(1000L);
                playingtwo.knockImage.startAnimation(animationSet);
                // 1500 ms against a 1000 ms animation leaves knockImage resting at its end frame for about
                // 500 ms.
                Playingtwo.handler.postDelayed(new Runnable() {

                    public final void run()
                    {
                        playingtwo.runOnUiThread(new Runnable() {

                            public final void run()
                            {
                                // Clearing removes the filled-after transformation before knockImage is
                                // made INVISIBLE.
                                if (playingtwo.knockImage.getAnimation() != null)
                                {
                                    playingtwo.knockImage.clearAnimation();
                                }
                                playingtwo.knockImage.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }, 1500L);
            }
        });
    }

    final AnimationSet animationSet;
    final Playingtwo playingtwo;
    final ScaleAnimation scaleAnimation;
    final TranslateAnimation translateAnimation;
}
