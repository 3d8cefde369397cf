/*
 * When the animation it listens to ends, turns the user's hand face up on the UI thread. Each view
 * up to hand.size() gets its card's drawable and starts flipAnim. When flipAnim ends, the hand is
 * laid out with arrangeCards(playing, 0, false).
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playing$21 implements Animation.AnimationListener {
    final Playing playing;

    Playing$21(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.playing.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                for (int i = 0; i < playing.hand.size(); i++) {
                    // handCardViews must hold at least hand.size() views, or the index runs past
                    // the array.
                    playing.handCardViews[i].setVisibility(View.VISIBLE);
                    playing.handCardViews[i].setBackgroundResource(Playing.cardResource(playing, playing.hand.get(i)));
                    playing.handCardViews[i].startAnimation(playing.flipAnim);
                }
                // flipAnim is a single shared Animation, so this listener replaces any earlier
                // one. It is attached in the same UI-thread run as the starts, before any end
                // callback can fire.
                playing.flipAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationEnd(Animation animation1) {
                        playing.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Playing.arrangeCards(playing, 0, false);
                            }
                        });
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation1) {
                    }

                    @Override
                    public final void onAnimationStart(Animation animation1) {
                    }
                });
            }
        });
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
