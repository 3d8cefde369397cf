package offline.games.tonk;

import android.view.View;

final class Howtoplay$40 implements View.OnClickListener {

	Howtoplay$40(Howtoplay this$0, int j) {
		howtoplay=this$0;
		index=j;

	}

	/**
	 * Tapping a bottom spread card needs no overlay check. An accepted range clears the selection
	 * and passes 0.
	 */
	public final void onClick(View v) {
		if(v == howtoplay.bottomSpreadViews[index]){
			if(Howtoplay.access$1500(howtoplay.bottomSpreadStart,howtoplay.bottomSpreadEnd)){
				howtoplay.clearSelection();
				Howtoplay.access$2600(howtoplay,0);
			}
		}
	}

	int index;
	private final Howtoplay howtoplay;
}
