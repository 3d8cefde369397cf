/*
 * Finishes a thrown-card animation on the UI thread by stopping and hiding the thrown card view
 * and showing the new top of discardPile. If turnIndex still equals activeIndex, it marks the
 * computer's seat as holding the turn. It then shows spread 0 when spreads exist and the computer
 * holds cards, or else ends the turn.
 */
package offline.games.tonk;

import android.view.View;

final class Playing2$28$1 implements Runnable {
    final Playing2$28 parent;

    Playing2$28$1(Playing2$28 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.parent.playing2.thrownCard.getAnimation() != null) {
            this.parent.playing2.thrownCard.clearAnimation();
        }
        this.parent.playing2.thrownCard.setVisibility(View.GONE);
        if (this.parent.playing2.discardPile.size() > 0) {
            this.parent.playing2.topDiscard.setBackgroundResource(Playing2.cardResource(this.parent.playing2, this.parent.playing2.discardPile.get(this.parent.playing2.discardPile.size() - 1)));
            this.parent.playing2.topDiscard.setVisibility(View.VISIBLE);
        }
        try {
            // A turnIndex that no longer matches activeIndex skips the whole turn step.
            if (this.parent.turnIndex == this.parent.playing2.activeIndex) {
                Playing2.showPlayerTurn(this.parent.playing2.nameViews, this.parent.playing2.computer.seatIndex);
                if (this.parent.playing2.spreadPiles.size() > 0 && this.parent.playing2.computerCards.size() > 0) {
                    Playing2.showSpread(this.parent.playing2, 0);
                } else {
                    if (this.parent.playing2.topSpread.size() > 0 && !this.parent.playing2.spreadLocked) {
                        this.parent.playing2.userCardCount = this.parent.playing2.topSpread.size();
                    }
                    this.parent.playing2.endTurn(true, false);
                }
            }
        } catch (Exception e) {
            // Any exception in the turn step is printed and swallowed, so in that case the turn
            // does not advance here.
            e.printStackTrace();
        }
    }
}
