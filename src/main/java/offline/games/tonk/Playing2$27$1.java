package offline.games.tonk;

import utils.Logger;

/**
 * After a discard, shows the new top card, then either continues with a spread or ends the turn.
 */
final class Playing2$27$1 implements Runnable {
    final Playing2$27 this$1;

    Playing2$27$1(Playing2$27 playing2$27) {
        this.this$1 = playing2$27;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The top card is the last element; an empty pile leaves the previous image in place.
        if (this.this$1.this$0.discardPile.size() > 0) {
            this.this$1.this$0.topDiscard.setBackgroundResource(Playing2.cardResource(this.this$1.this$0, this.this$1.this$0.discardPile.get(this.this$1.this$0.discardPile.size() - 1)));
            this.this$1.this$0.topDiscard.setVisibility(0);
        }
        this.this$1.this$0.discardView.setVisibility(8);
        Playing2.placeCard(this.this$1.this$0, 0, false);
        this.this$1.this$0.resetSelection();
        // The spread display continues only while spreads exist and the hand still has cards.
        // Otherwise the turn ends.
        if (this.this$1.this$0.spreadPiles.size() > 0 && this.this$1.this$0.myCards.size() > 0) {
            Playing2.showSpread(this.this$1.this$0, 1);
        } else {
            // While the spread is not locked, the bottom spread's size replaces the user card
            // count.
            if (this.this$1.this$0.bottomSpread.size() > 0 && !this.this$1.this$0.spreadLocked) {
                Logger.log("<<< startusercardsize bottomSpreadArray1 >>> " + this.this$1.this$0.userCardCount);
                this.this$1.this$0.userCardCount = this.this$1.this$0.bottomSpread.size();
                Logger.log("<<< startusercardsize bottomSpreadArray1 222 >>> " + this.this$1.this$0.userCardCount);
            }
            this.this$1.this$0.endTurn(true, false);
        }
    }
}
