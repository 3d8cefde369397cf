/*
 * Finishes a discard on the UI thread. It shows the new top of discardPile, hides the moving
 * discard view, rearranges the hand and clears the selection. If spreads exist and myCards is not
 * empty, it shows spread 1 instead of ending the turn; otherwise it ends the turn with
 * endTurn(true, false).
 */
package offline.games.tonk;

import android.view.View;

import utils.Logger;

final class Playing2$27$1 implements Runnable {
    final Playing2$27 parent;

    Playing2$27$1(Playing2$27 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // An empty discard pile leaves topDiscard as it was.
        if (this.parent.playing2.discardPile.size() > 0) {
            this.parent.playing2.topDiscard.setBackgroundResource(Playing2.cardResource(this.parent.playing2, this.parent.playing2.discardPile.get(this.parent.playing2.discardPile.size() - 1)));
            this.parent.playing2.topDiscard.setVisibility(View.VISIBLE);
        }
        this.parent.playing2.discardView.setVisibility(View.GONE);
        Playing2.arrangeCards(this.parent.playing2, 0, false);
        this.parent.playing2.resetSelection();
        if (this.parent.playing2.spreadPiles.size() > 0 && this.parent.playing2.myCards.size() > 0) {
            Playing2.showSpread(this.parent.playing2, 1);
        } else {
            // Before the turn ends, userCardCount may be replaced by the bottom spread's size; for
            // example, 3 cards there gives 3.
            if (this.parent.playing2.bottomSpread.size() > 0 && !this.parent.playing2.spreadLocked) {
                Logger.log("<<< startusercardsize bottomSpreadArray1 >>> " + this.parent.playing2.userCardCount);
                this.parent.playing2.userCardCount = this.parent.playing2.bottomSpread.size();
                Logger.log("<<< startusercardsize bottomSpreadArray1 222 >>> " + this.parent.playing2.userCardCount);
            }
            this.parent.playing2.endTurn(true, false);
        }
    }
}
