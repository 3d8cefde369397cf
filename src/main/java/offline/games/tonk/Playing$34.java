package offline.games.tonk;

import android.view.View;

/**
 * Click on a card of the user's spreads. A shown spread hint is hidden first.
 */
final class Playing$34 implements View.OnClickListener {
    final int index;
    final Playing playing;

    Playing$34(Playing playing, int i) {
        this.playing = playing;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.playing.bottomSpreadButtons[this.index]) {
            if (this.playing.spreadHint.getVisibility() == View.VISIBLE) {
                Playing.hideSpreadHint(this.playing);
            }
            // Selection changes only when canPlay accepts the last touch point. Hand selection
            // uses spread id 1.
            if (Playing.canPlay(this.playing.hitStart, this.playing.hitEnd)) {
                this.playing.hideHitHints();
                this.playing.selectSpread(1);
            }
        }
    }
}
