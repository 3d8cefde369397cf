package offline.games.tonk;

import android.view.View;

final class Howtoplay$24 implements View.OnClickListener {

	Howtoplay$24(Howtoplay this$0, int j) {
		howtoplay=this$0;
		index=j;
	} 

	/**
	 * Tapping a left spread card first hides the overlay. If access$1500 accepts the left range,
	 * it clears the selection and passes 1.
	 */
	public final void onClick(View v) {
		if(v == howtoplay.leftSpreadViews[index]){
			if(howtoplay.overlayView.getVisibility()==View.VISIBLE){
				Howtoplay.access$3900(howtoplay);
			}
			if(Howtoplay.access$1500(howtoplay.leftSpreadStart,howtoplay.leftSpreadEnd)){
				howtoplay.clearSelection();
				Howtoplay.access$2600(howtoplay,1);
			}
		}
	}

	int index;
	private final Howtoplay howtoplay;
}
