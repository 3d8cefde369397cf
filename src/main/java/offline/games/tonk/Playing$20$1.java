/*
 * Completes a draw from the deck on the UI thread. The card joins hand, handCount follows the new
 * size and sixCards is set at exactly six cards. The hand is then rearranged around the drawn
 * card's id before the table refresh.
 */
package offline.games.tonk;

import android.view.View;

import utils.Logger;

final class Playing$20$1 implements Runnable {
    final Playing$20 outer;

    Playing$20$1(Playing$20 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.playing.movingCard.getAnimation() != null) {
            this.outer.playing.movingCard.clearAnimation();
        }
        Logger.log(">>>> pickFromPileBottomUser: card:" + " 111 ");
        this.outer.playing.cardPicked = true;
        this.outer.playing.hand.add(this.outer.card);
        this.outer.playing.handCount = this.outer.playing.hand.size();
        if (this.outer.playing.hand.size() == 6) {
            this.outer.playing.sixCards = true;
        }
        this.outer.playing.movingCard.setVisibility(View.GONE);
        Playing.arrangeCards(this.outer.playing, Playing.cardIdOf(this.outer.playing, this.outer.card), true);
        this.outer.playing.refreshTable();
        // pickedFromPile is set only after refreshTable, so that refresh still sees its earlier
        // value.
        this.outer.playing.pickedFromPile = true;
    }
}
