package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a seat's boot coin when its flight to the pot ends.
 */
final class Playing$44 implements Animation.AnimationListener {
    final int index;
    final Playing playing;

    Playing$44(Playing playing, int i) {
        this.playing = playing;
        this.index = i;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.playing.coinViews[this.index].setVisibility(View.GONE);
        // Only index 0 pays out and calls dealCards, so they run once per set. For example, a
        // multiplier of 3 and a bet of 500 pay 1500, narrowed to int.
        if (this.index == 0) {
            Playing.updateWinnings(this.playing, (int) (this.playing.winMultiplier * this.playing.currentBet));
            this.playing.dealCards();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
