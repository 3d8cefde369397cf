/*
 * Drives the card-deal animation chain for the move that lands on the left seat. Each start lowers
 * remainingCards and plays the deal sound. Each end counts the step and bumps the left seat's
 * counter. It then either wraps up the deal once animStep reaches maxSteps or starts the next move
 * on movingCard. Leaving the foreground calls handleStopped instead.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playing$2 implements Animation.AnimationListener {
    final Playing playing;

    Playing$2(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With dealStopped set, the end is ignored, so no further move starts.
        if (!this.playing.isInForeground()) {
            this.playing.handleStopped();
        } else if (!this.playing.dealStopped) {
            // Playing$56 also advances animStep, so maxSteps bounds the moves of all seats
            // together.
            this.playing.animStep++;
            if (this.playing.movingCard.getAnimation() != null) {
                this.playing.movingCard.clearAnimation();
            }
            this.playing.leftCount++;
            Playing.updateCardCounter(this.playing, this.playing.leftSlot, this.playing.leftCount);
            // Deal complete: movingCard is hidden, active side seats show their panels and boards,
            // then finishDeal and refreshTable run. The return keeps another move from starting.
            if (this.playing.animStep >= this.playing.maxSteps) {
                if (this.playing.movingCard.getAnimation() != null) {
                    this.playing.movingCard.clearAnimation();
                }
                this.playing.movingCard.setVisibility(View.GONE);
                if (this.playing.leftActive) {
                    this.playing.leftPanel.setVisibility(View.VISIBLE);
                    this.playing.showLeftBoard();
                }
                if (this.playing.rightActive) {
                    this.playing.rightPanel.setVisibility(View.VISIBLE);
                    this.playing.showRightBoard();
                }
                Playing.finishDeal(this.playing);
                this.playing.refreshTable();
                return;
            }
            // The next move goes to the right seat if it is active, otherwise to the user's seat;
            // with neither active, no animation starts here.
            this.playing.leftPanel.setVisibility(View.VISIBLE);
            if (this.playing.rightActive) {
                if (this.playing.dealRightAnim != null) {
                    this.playing.movingCard.startAnimation(this.playing.dealRightAnim);
                }
                if (this.playing.isInForeground()) {
                    SoundManager.playCardDealing();
                }
            } else if (this.playing.bottomActive) {
                if (this.playing.dealUserAnim != null) {
                    this.playing.movingCard.startAnimation(this.playing.dealUserAnim);
                }
                if (this.playing.isInForeground()) {
                    SoundManager.playCardDealing();
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!this.playing.isInForeground()) {
            this.playing.handleStopped();
            return;
        }
        // Counted at the start, so the pile count drops as the card leaves. The early return above
        // skips this when the screen is in the background.
        this.playing.remainingCards--;
        Playing.showRemainingCards(this.playing, this.playing.remainingCards);
        if (this.playing.isInForeground()) {
            SoundManager.playCardDealing();
        }
    }
}
