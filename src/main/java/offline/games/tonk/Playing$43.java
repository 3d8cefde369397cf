/*
 * Acts only when the clicked view is the right spread button at its index. It then selects spread
 * 2 if canPlay accepts rightHitStart and rightHitEnd.
 */
package offline.games.tonk;

import android.view.View;

import utils.Logger;

/**
 * Click on a right spread button. A shown spread hint is hidden first.
 */
final class Playing$43 implements View.OnClickListener {
    final int index;
    final Playing playing;

    Playing$43(Playing playing, int i) {
        this.playing = playing;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.playing.rightSpreadButtons[this.index]) {
            Logger.log(">>>>>>>>rightSpreadCards onclick");
            if (this.playing.spreadHint.getVisibility() == View.VISIBLE) {
                Playing.hideSpreadHint(this.playing);
            }
            // The spread hint is hidden even when canPlay refuses, and the hit hints are hidden
            // before the selection.
            if (Playing.canPlay(this.playing.rightHitStart, this.playing.rightHitEnd)) {
                this.playing.hideHitHints();
                this.playing.selectSpread(2);
            }
        }
    }
}
