package offline.games.tonk;

import android.view.View;

/**
 * Click on a left-hand spread card. It selects spread 0 only when leftHitStart and leftHitEnd
 * allow a spread.
 */
final class Playing2$39 implements View.OnClickListener {
    final int viewIndex;
    final Playing2 playing2;

    Playing2$39(Playing2 playing2, int i) {
        this.playing2 = playing2;
        this.viewIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.playing2.leftSpreadViews[this.viewIndex] && Playing2.canSpread(this.playing2.leftHitStart, this.playing2.leftHitEnd)) {
            this.playing2.hideHitHints();
            this.playing2.spreadSelected(0);
        }
    }
}
