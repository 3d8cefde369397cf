/*
 * Writes each animated value to the bet button as its plain String.valueOf text, without the
 * number formatting Playing$55 applies.
 */
package offline.games.tonk;

import android.animation.ValueAnimator;

final class Playing$54 implements ValueAnimator.AnimatorUpdateListener {
    final Playing playing;

    Playing$54(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.playing.betButton.setText(String.valueOf(animator.getAnimatedValue()));
    }
}
