package offline.games.tonk;

import android.view.View;

import utils.Logger;

final class Howtoplay$33 implements View.OnClickListener {

	Howtoplay$33(Howtoplay this$0, int j) {
		howtoplay=this$0;
		index=j;

	}

	/**
	 * Tapping a right spread card first hides the overlay. If access$1500 accepts the right range,
	 * it clears the selection and passes 2.
	 */
	public final void onClick(View v) {
		if(v == howtoplay.rightSpreadViews[index]){
			Logger.log(">>>>>>>>rightSpreadCards onclick");
			if(howtoplay.overlayView.getVisibility()==View.VISIBLE){
				Howtoplay.access$3900(howtoplay);
			}
			if(Howtoplay.access$1500(howtoplay.rightSpreadStart,howtoplay.rightSpreadEnd)){
				howtoplay.clearSelection();
				Howtoplay.access$2600(howtoplay,2);
			}
		}
	}

	int index;
	private final Howtoplay howtoplay;
}
