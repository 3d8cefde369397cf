/*
 * Click listener for the left spread button at its index. When canPlay accepts leftHitStart and
 * leftHitEnd, the hit hints are hidden and spread 0 is selected; the spread hint is not touched
 * here.
 */
package offline.games.tonk;

import android.view.View;

final class Playing$50 implements View.OnClickListener {
    final int index;
    final Playing playing;

    Playing$50(Playing playing, int i) {
        this.playing = playing;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.playing.leftSpreadButtons[this.index] && Playing.canPlay(this.playing.leftHitStart, this.playing.leftHitEnd)) {
            this.playing.hideHitHints();
            this.playing.selectSpread(0);
        }
    }
}
