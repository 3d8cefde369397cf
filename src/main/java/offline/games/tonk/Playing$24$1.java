/*
 * Completes taking the discard on the UI thread. discardView's animation is cleared and the view
 * hidden, the hand is arranged around the card's id, and the table is refreshed. pickedFromPile is
 * set last, and the card is not added to hand here.
 */
package offline.games.tonk;

import android.view.View;

final class Playing$24$1 implements Runnable {
    final Playing$24 outer;

    Playing$24$1(Playing$24 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.playing.discardView.getAnimation() != null) {
            this.outer.playing.discardView.clearAnimation();
        }
        this.outer.playing.cardPicked = true;
        this.outer.playing.discardView.setVisibility(View.GONE);
        Playing.arrangeCards(this.outer.playing, Playing.cardIdOf(this.outer.playing, this.outer.card), true);
        this.outer.playing.refreshTable();
        this.outer.playing.pickedFromPile = true;
    }
}
