/*
 * Completes taking the discard on the UI thread. It stops and hides the discard view, flags
 * pickedFromPile, lays out the hand around pickedCard's sorted index and lets the user play again.
 * Unlike the deck draw, it does not add the card to myCards itself.
 */
package offline.games.tonk;

import android.view.View;

final class Playing2$22$1 implements Runnable {
    final Playing2$22 parent;

    Playing2$22$1(Playing2$22 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.parent.playing2.discardView.getAnimation() != null) {
            this.parent.playing2.discardView.clearAnimation();
        }
        this.parent.playing2.pickedFromPile = true;
        this.parent.playing2.discardView.setVisibility(View.GONE);
        Playing2.arrangeCards(this.parent.playing2, Playing2.sortHandIndexOf(this.parent.playing2, this.parent.pickedCard), true);
        this.parent.playing2.resetSelection();
        this.parent.playing2.canPlay = true;
    }
}
