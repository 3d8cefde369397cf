package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Howtoplay$45 implements Animation.AnimationListener {

	Howtoplay$45(Howtoplay this$0) {
		howtoplay= this$0;
	}

	/**
	 * Ends one card dealt to the right seat. Every seat's listener advances the shared dealtCount,
	 * so totalDealCount counts cards across all seats.
	 */
	public final void onAnimationEnd(Animation animation) {
		
		// When the activity is backgrounded, dealing pauses and no count advances.
		if(!howtoplay.isInForeground()){
			howtoplay.pauseDealing();
			return;
		}
		if (howtoplay.dealingStopped){
			return;
		}
		howtoplay.dealtCount++;
		if (howtoplay.dealCardView.getAnimation() != null){
			howtoplay.dealCardView.clearAnimation();
			
		}

		howtoplay.rightDealtCount++;
		Howtoplay.access$1000(howtoplay, howtoplay.rightCardViews, howtoplay.rightDealtCount);

		// With totalDealCount 15, the 15th landed card hides the deal card, lays out the active
		// opponents and refreshes state.
		if (howtoplay.dealtCount >= howtoplay.totalDealCount) {

			if (howtoplay.dealCardView.getAnimation() != null){
				howtoplay.dealCardView.clearAnimation();
				
			}
			howtoplay.dealCardView.setVisibility(View.GONE);
			if (howtoplay.leftPlayerActive) {
				howtoplay.leftPlayerLayout.setVisibility(View.VISIBLE);
				howtoplay.arrangeLeftCards();
			}
			
			if (howtoplay.rightPlayerActive) {
				howtoplay.rightPlayerLayout.setVisibility(View.VISIBLE);
				howtoplay.arrangeRightCards();
			}
			
			Howtoplay.access$3200(howtoplay);
			howtoplay.refreshState();

		} else {
			
			howtoplay.rightPlayerLayout.setVisibility(View.VISIBLE);
			// The next card goes to the user if active, else to the left seat. If neither is
			// active, no further animation starts here.
			if (howtoplay.userActive) {
				if (howtoplay.dealUserAnimation != null){
					howtoplay.dealCardView.startAnimation(howtoplay.dealUserAnimation);
					
				}
				if(howtoplay.isInForeground()){
					howtoplay.sound.playCardDealing();}
			} else {
				
				if (howtoplay.leftPlayerActive) {
					if (howtoplay.dealLeftAnimation != null){
						howtoplay.dealCardView.startAnimation(howtoplay.dealLeftAnimation);
					}
					if(howtoplay.isInForeground()){
						howtoplay.sound.playCardDealing();}
				}
				
				
			}
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if(!howtoplay.isInForeground()){
			howtoplay.pauseDealing();
			return;
		}
		// Each deal start takes one card off deckCount. A start while backgrounded pauses without
		// decrementing.
		howtoplay.deckCount=howtoplay.deckCount-1;
		Howtoplay.access$2400(howtoplay,howtoplay.deckCount);
		if(howtoplay.isInForeground()){
			howtoplay.sound.playCardDealing();}
	}

	private final Howtoplay howtoplay; 

}
