package offline.games.tonk;

import android.view.animation.Animation;

/**
 * Hides the captured view when its animation ends. Only index 0 pays out and starts the next
 * round, so that happens once.
 */
final class Playing2$44 implements Animation.AnimationListener {
    final int val$index;
    final Playing2 this$0;

    Playing2$44(Playing2 playing2, int i) {
        this.this$0 = playing2;
        this.val$index = i;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.this$0.hideViews[this.val$index].setVisibility(8);
        if (this.val$index == 0) {
            // Award is betRatio times the bet, truncated to int. A ratio of 2 on a bet of 500
            // awards 1000.
            Playing2.awardChips(this.this$0, (int) (this.this$0.betRatio * this.this$0.selectedBet));
            this.this$0.nextRound();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
