package offline.games.tonk;

import android.view.animation.Animation;

/**
 * Drives the card-by-card deal animation. Each start counts one card off the deck, and each end
 * starts the next card until animCount is reached.
 */
final class Playing2$2 implements Animation.AnimationListener {
    final Playing2 this$0;

    Playing2$2(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // If the game has stopped, the deal is abandoned, so cardsLeft is not decremented.
        if (!this.this$0.isInForeground()) {
            this.this$0.stopGame();
            return;
        }
        this.this$0.cardsLeft--;
        Playing2.updateCardsLeft(this.this$0, this.this$0.cardsLeft);
        if (this.this$0.isInForeground()) {
            SoundManager unused = this.this$0.soundManager;
            SoundManager.playCardDealing();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (!this.this$0.isInForeground()) {
            this.this$0.stopGame();
        } else if (!this.this$0.paused) {
            this.this$0.animIndex++;
            if (this.this$0.deckView.getAnimation() != null) {
                this.this$0.deckView.clearAnimation();
            }
            this.this$0.animStep++;
            Playing2.animateStep(this.this$0, this.this$0.animCards, this.this$0.animStep);
            // After the last card the deck view is removed, the result panel is shown if
            // animating, and the round is finished.
            if (this.this$0.animIndex >= this.this$0.animCount) {
                if (this.this$0.deckView.getAnimation() != null) {
                    this.this$0.deckView.clearAnimation();
                }
                this.this$0.deckView.setVisibility(8);
                if (this.this$0.animating) {
                    this.this$0.resultPanel.setVisibility(0);
                    this.this$0.showResult();
                }
                Playing2.finishRound(this.this$0);
                this.this$0.resetSelection();
            } else if (this.this$0.animating) {
                // A null moveAnim leaves the deal stalled, since only this call starts the next
                // card.
                if (this.this$0.moveAnim != null) {
                    this.this$0.deckView.startAnimation(this.this$0.moveAnim);
                }
                if (this.this$0.isInForeground()) {
                    SoundManager unused2 = this.this$0.soundManager;
                    SoundManager.playCardDealing();
                }
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
