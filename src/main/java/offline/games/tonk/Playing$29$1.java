/*
 * Finishes a discard on the UI thread: shows the newest pile card, hides discardView, lays out the
 * hand and refreshes the table. It then continues pending spreads or ends the user's turn.
 */
package offline.games.tonk;

import android.view.View;

import utils.Logger;

final class Playing$29$1 implements Runnable {
    final Playing$29 outer;

    Playing$29$1(Playing$29 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // The last element of pileCards is drawn as the pile face; with an empty pile, the pile
        // view is left as it was.
        if (this.outer.playing.pileCards.size() > 0) {
            this.outer.playing.pileCard.setBackgroundResource(Playing.cardResource(this.outer.playing, this.outer.playing.pileCards.get(this.outer.playing.pileCards.size() - 1)));
            this.outer.playing.pileCard.setVisibility(View.VISIBLE);
        }
        this.outer.playing.discardView.setVisibility(View.GONE);
        Playing.arrangeCards(this.outer.playing, 0, false);
        this.outer.playing.refreshTable();
        // With spreads pending and cards in hand, the spread sequence runs and endTurn is
        // skipped.
        if (this.outer.playing.spreadList.size() > 0 && this.outer.playing.hand.size() > 0) {
            Playing.runSpread(this.outer.playing, 1);
            return;
        }
        // When spreads exist and the round hasn't ended, handCount is replaced by the number of
        // spread cards before endTurn(true, false).
        if (this.outer.playing.spreadCards.size() > 0 && !this.outer.playing.roundEnded) {
            Logger.log("<< startusercardsize bottomSpreadArray1 >> " + this.outer.playing.handCount);
            this.outer.playing.handCount = this.outer.playing.spreadCards.size();
            Logger.log("<< startusercardsize bottomSpreadArray1 2222 >> " + this.outer.playing.handCount);
        }
        this.outer.playing.endTurn(true, false);
    }
}
