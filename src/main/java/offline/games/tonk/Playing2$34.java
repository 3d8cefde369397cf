package offline.games.tonk;

import android.view.View;

import utils.Logger;

/**
 * Click on a right-hand spread card. It clears any existing spread selection, then selects spread
 * 1 if spreadX and spreadY allow it.
 */
final class Playing2$34 implements View.OnClickListener {
    final int val$index;
    final Playing2 this$0;

    Playing2$34(Playing2 this$0, int i) {
        this.this$0 = this$0;
        this.val$index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.this$0.rightSpreadViews[this.val$index]) {
            Logger.log(">>>>>>>>rightSpreadCards onclick");
            if (this.this$0.rightSpreadPanel.getVisibility() == View.VISIBLE) {
                Playing2.clearSpreadSelection(this.this$0);
            }
            if (Playing2.canSpread(this.this$0.spreadX, this.this$0.spreadY)) {
                // Card selection is cleared first so a card and a spread are never selected
                // together.
                this.this$0.clearCardSelection();
                this.this$0.spreadSelected(1);
            }
        }
    }
}
