/*
 * Right-seat counterpart of Playing$2 in the deal animation chain. Each start lowers
 * remainingCards and plays the deal sound. Each end bumps the shared animStep and rightCount. Once
 * animStep reaches maxSteps the deal is wrapped up; otherwise the next move starts toward the
 * user's seat or the left seat. Leaving the foreground calls handleStopped instead.
 */
package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Playing$56 implements Animation.AnimationListener {
    final Playing playing;

    Playing$56(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With dealStopped set, the end is ignored and the chain halts without any further call.
        if (!this.playing.isInForeground()) {
            this.playing.handleStopped();
        } else if (!this.playing.dealStopped) {
            // The shared step counter rises on every landing, so maxSteps counts the moves of all
            // seats together.
            this.playing.animStep++;
            if (this.playing.movingCard.getAnimation() != null) {
                this.playing.movingCard.clearAnimation();
            }
            this.playing.rightCount++;
            Playing.updateCardCounter(this.playing, this.playing.rightSlot, this.playing.rightCount);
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
            // Not done yet, so the next move starts on movingCard: dealUserAnim when the user's seat is active,
            // otherwise dealLeftAnim.
            this.playing.rightPanel.setVisibility(View.VISIBLE);
            if (this.playing.bottomActive) {
                // A null animation skips the move, but the deal sound below still plays when the
                // screen is in the foreground.
                if (this.playing.dealUserAnim != null) {
                    this.playing.movingCard.startAnimation(this.playing.dealUserAnim);
                }
                if (this.playing.isInForeground()) {
                    SoundManager.playCardDealing();
                }
            } else if (this.playing.leftActive) {
                if (this.playing.dealLeftAnim != null) {
                    this.playing.movingCard.startAnimation(this.playing.dealLeftAnim);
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
