package offline.games.tonk;

import utils.Logger;

/**
 * Finishes a draw from the deck on the UI thread: adds the card to the hand and re-enables play.
 */
final class Playing2$18$1 implements Runnable {
    final Playing2$18 this$1;

    Playing2$18$1(Playing2$18 playing2$18) {
        this.this$1 = playing2$18;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.this$1.this$0.deckView.getAnimation() != null) {
            this.this$1.this$0.deckView.clearAnimation();
        }
        this.this$1.this$0.pickedFromPile = true;
        this.this$1.this$0.myCards.add(this.this$1.val$card);
        this.this$1.this$0.userCardCount = this.this$1.this$0.myCards.size();
        // A hand that reaches six cards is flagged as full.
        if (this.this$1.this$0.myCards.size() == 6) {
            this.this$1.this$0.fullHand = true;
        }
        Logger.log("<<< startusercardsize >>> " + this.this$1.this$0.userCardCount);
        this.this$1.this$0.deckView.setVisibility(8);
        Playing2.placeCard(this.this$1.this$0, Playing2.parseCard(this.this$1.this$0, this.this$1.val$card), true);
        Logger.log("<<<< pickFromPileBottomUser Mycard Array 2222:" + this.this$1.this$0.myCards.toString());
        this.this$1.this$0.resetSelection();
        // Play is enabled only after the card is placed and the selection reset, so taps cannot
        // act on a half-updated hand.
        this.this$1.this$0.canPlay = true;
    }
}
