package offline.games.tonk;

import android.view.View;

import utils.Logger;

/**
 * Click on a bottom spread card. It clears any existing spread selection, then selects spread
 * 1 if hitStart and hitEnd allow it.
 */
final class Playing2$34 implements View.OnClickListener {
    final int viewIndex;
    final Playing2 playing2;

    Playing2$34(Playing2 playing2, int i) {
        this.playing2 = playing2;
        this.viewIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.playing2.bottomSpreadViews[this.viewIndex]) {
            Logger.log(">>>>>>>>rightSpreadCards onclick");
            if (this.playing2.spreadButton.getVisibility() == View.VISIBLE) {
                Playing2.hideSpreadButton(this.playing2);
            }
            if (Playing2.canSpread(this.playing2.hitStart, this.playing2.hitEnd)) {
                // Card selection is cleared first so a card and a spread are never selected
                // together.
                this.playing2.hideHitHints();
                this.playing2.spreadSelected(1);
            }
        }
    }
}
