package offline.games.tonk;

import android.view.View;

/**
 * Click on a left-hand spread card. It selects spread 0 only when leftSpreadX and leftSpreadY
 * allow a spread.
 */
final class Playing2$39 implements View.OnClickListener {
    final int val$index;
    final Playing2 this$0;

    Playing2$39(Playing2 this$0, int i) {
        this.this$0 = this$0;
        this.val$index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.this$0.leftSpreadViews[this.val$index] && Playing2.canSpread(this.this$0.leftSpreadX, this.this$0.leftSpreadY)) {
            this.this$0.clearCardSelection();
            this.this$0.spreadSelected(0);
        }
    }
}
