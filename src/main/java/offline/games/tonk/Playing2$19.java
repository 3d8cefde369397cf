/*
 * Starts the hand reveal when the animation this listener watches ends. On the UI thread it shows
 * one hand view per card in myCards, sets each to its card face and starts dealAnim on it. It then
 * hooks a listener onto dealAnim so the hand is rearranged once that animation ends. handViews
 * must hold at least myCards.size() views, or the loop throws ArrayIndexOutOfBoundsException.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playing2$19 implements Animation.AnimationListener {
    final Playing2 playing2;

    Playing2$19(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.playing2.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Views past the hand size are left as they were.
                for (int i = 0; i < Playing2$19.this.playing2.myCards.size(); i++) {
                    Playing2$19.this.playing2.handViews[i].setVisibility(View.VISIBLE);
                    Playing2$19.this.playing2.handViews[i].setBackgroundResource(Playing2.cardResource(Playing2$19.this.playing2, Playing2$19.this.playing2.myCards.get(i)));
                    Playing2$19.this.playing2.handViews[i].startAnimation(Playing2$19.this.playing2.dealAnim);
                }
                // The listener is set on the shared dealAnim object after the loop and replaces
                // any listener it had before; since this runs on the UI thread, it is in place
                // before dealAnim reports anything.
                Playing2$19.this.playing2.dealAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override // android.view.animation.Animation.AnimationListener
                    public void onAnimationStart(Animation animation2) {
                    }

                    @Override // android.view.animation.Animation.AnimationListener
                    public void onAnimationEnd(Animation animation2) {
                        Playing2$19.this.playing2.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                // Once dealAnim ends, arrangeCards runs with 0 and false on the UI
                                // thread.
                                Playing2.arrangeCards(Playing2$19.this.playing2, 0, false);
                            }
                        });
                    }

                    @Override // android.view.animation.Animation.AnimationListener
                    public void onAnimationRepeat(Animation animation2) {
                    }
                });
            }
        });
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
