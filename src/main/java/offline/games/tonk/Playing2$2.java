/*
 * Drives the card-by-card deal from the deck view. Each animation start counts one card off
 * cardsLeft. Each end advances animIndex and animStep, shows that many computer card backs, and
 * then either starts moveAnim again for the next card or, once animIndex reaches animCount, hides
 * the deck and completes the deal. When the activity is not in the foreground, either callback
 * calls pauseDeal instead.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playing2$2 implements Animation.AnimationListener {
    final Playing2 playing2;

    Playing2$2(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // The return skips the count, so a card paused at its start is not taken off cardsLeft.
        if (!this.playing2.isInForeground()) {
            this.playing2.pauseDeal();
            return;
        }
        this.playing2.cardsLeft--;
        Playing2.updateCardsLeft(this.playing2, this.playing2.cardsLeft);
        if (this.playing2.isInForeground()) {
            SoundManager.playCardDealing();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (!this.playing2.isInForeground()) {
            this.playing2.pauseDeal();
        } else if (!this.playing2.paused) {
            // If animIndex starts at 0 and animCount is 5, the fifth end raises it to 5 and takes
            // the finishing branch.
            this.playing2.animIndex++;
            if (this.playing2.deckView.getAnimation() != null) {
                this.playing2.deckView.clearAnimation();
            }
            this.playing2.animStep++;
            Playing2.showCardBacks(this.playing2, this.playing2.computerCardViews, this.playing2.animStep);
            // After the last card the deck view is removed, the computer's panel is shown if
            // animating, and the round is finished.
            if (this.playing2.animIndex >= this.playing2.animCount) {
                if (this.playing2.deckView.getAnimation() != null) {
                    this.playing2.deckView.clearAnimation();
                }
                this.playing2.deckView.setVisibility(View.GONE);
                if (this.playing2.animating) {
                    this.playing2.computerPanel.setVisibility(View.VISIBLE);
                    this.playing2.showComputerCards();
                }
                Playing2.finishDeal(this.playing2);
                this.playing2.resetSelection();
            } else if (this.playing2.animating) {
                if (this.playing2.moveAnim != null) {
                    this.playing2.deckView.startAnimation(this.playing2.moveAnim);
                }
                if (this.playing2.isInForeground()) {
                    SoundManager.playCardDealing();
                }
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
