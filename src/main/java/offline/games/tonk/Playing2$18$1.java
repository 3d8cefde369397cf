/*
 * Completes a draw from the deck on the UI thread. It stops and hides the deck view, adds the
 * drawn card to myCards and refreshes userCardCount. It then lays out the hand around the new card
 * and lets the user play again.
 */
package offline.games.tonk;

import android.view.View;

import utils.Logger;

final class Playing2$18$1 implements Runnable {
    final Playing2$18 parent;

    Playing2$18$1(Playing2$18 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.parent.playing2.deckView.getAnimation() != null) {
            this.parent.playing2.deckView.clearAnimation();
        }
        this.parent.playing2.pickedFromPile = true;
        this.parent.playing2.myCards.add(this.parent.drawnCard);
        this.parent.playing2.userCardCount = this.parent.playing2.myCards.size();
        // fullHand is set true when the hand reaches exactly 6 cards; it is not cleared here.
        if (this.parent.playing2.myCards.size() == 6) {
            this.parent.playing2.fullHand = true;
        }
        Logger.log("<<< startusercardsize >>> " + this.parent.playing2.userCardCount);
        this.parent.playing2.deckView.setVisibility(View.GONE);
        // The index is looked up after the add, so the drawn card is already in the hand.
        Playing2.arrangeCards(this.parent.playing2, Playing2.sortHandIndexOf(this.parent.playing2, this.parent.drawnCard), true);
        Logger.log("<<<< pickFromPileBottomUser Mycard Array 2222:" + this.parent.playing2.myCards.toString());
        this.parent.playing2.resetSelection();
        this.parent.playing2.canPlay = true;
    }
}
