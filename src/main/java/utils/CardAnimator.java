package utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the moves of a set of chips or cards that fly together from one point to another, one
 * after the other.
 */
public class CardAnimator {
    public Animation[] animations;

    // Makes room for count animations; setPath fills them.
    public void prepare(int count) {
        animations = new Animation[count];
    }

    /**
     * Each view starts at (fromX, fromY) and moves to (toX, toY). The moves last 500 ms and start
     * 100 ms apart.
     */
    public void setPath(float fromX, float toX, float fromY, float toY) {
        for (int i = 0; i < animations.length; i++) {
            TranslateAnimation animation = new TranslateAnimation(0f, toX - fromX, 0f, toY - fromY);
            animation.setDuration(500L);
            animation.setStartOffset(100L * i);
            animations[i] = animation;
        }
    }
}
