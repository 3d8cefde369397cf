package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the captured boot coin when its animation ends. Only index 0 pays out and starts the next
 * round, so that happens once.
 */
final class Playing2$44 implements Animation.AnimationListener {
    final int coinIndex;
    final Playing2 playing2;

    Playing2$44(Playing2 playing2, int i) {
        this.playing2 = playing2;
        this.coinIndex = i;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.playing2.coinViews[this.coinIndex].setVisibility(View.GONE);
        if (this.coinIndex == 0) {
            // Award is betRatio times the bet, truncated to int. A ratio of 2 on a bet of 500
            // awards 1000.
            Playing2.awardChips(this.playing2, (int) (this.playing2.betRatio * this.playing2.selectedBet));
            this.playing2.dealCards();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
