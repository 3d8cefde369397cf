package offline.games.tonk;

/**
 * Ends the fade of a discarded card, refreshes the discard pile, and advances only if the captured
 * index is still the active turn.
 */
final class Playing2$28$1 implements Runnable {
    final Playing2$28 this$1;

    Playing2$28$1(Playing2$28 playing2$28) {
        this.this$1 = playing2$28;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.this$1.this$0.fadeView.getAnimation() != null) {
            this.this$1.this$0.fadeView.clearAnimation();
        }
        this.this$1.this$0.fadeView.setVisibility(8);
        if (this.this$1.this$0.discardPile.size() > 0) {
            this.this$1.this$0.topDiscard.setBackgroundResource(Playing2.cardResource(this.this$1.this$0, this.this$1.this$0.discardPile.get(this.this$1.this$0.discardPile.size() - 1)));
            this.this$1.this$0.topDiscard.setVisibility(0);
        }
        try {
            // A stale callback for a player whose turn has passed only updates the views.
            if (this.this$1.val$index == this.this$1.this$0.activeIndex) {
                Playing2.showPlayerTurn(this.this$1.this$0.playerView, this.this$1.this$0.seat.seatIndex);
                if (this.this$1.this$0.spreadPiles.size() > 0 && this.this$1.this$0.spreadCards.size() > 0) {
                    Playing2.showSpread(this.this$1.this$0, 0);
                } else {
                    // While the spread is not locked, the top spread's size replaces the user card
                    // count before the turn ends.
                    if (this.this$1.this$0.topSpread.size() > 0 && !this.this$1.this$0.spreadLocked) {
                        this.this$1.this$0.userCardCount = this.this$1.this$0.topSpread.size();
                    }
                    this.this$1.this$0.endTurn(true, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
