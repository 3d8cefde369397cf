/*
 * Writes each animated value of the bet animation onto betButton; concatenating with the empty
 * string turns the value, whatever its type, into text.
 */
package offline.games.tonk;

import android.animation.ValueAnimator;

final class Playing2$45 implements ValueAnimator.AnimatorUpdateListener {
    final Playing2 playing2;

    Playing2$45(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.playing2.betButton.setText("" + valueAnimator.getAnimatedValue());
    }
}
