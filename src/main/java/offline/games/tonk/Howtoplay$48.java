package offline.games.tonk;

import android.view.View;
import android.view.animation.Animation;

final class Howtoplay$48 implements Animation.AnimationListener {

	Howtoplay$48(Howtoplay this$0) {
		howtoplay= this$0;
	}

	
	/**
	 * Ends one card dealt to the user. It advances the shared dealtCount, which is compared
	 * against totalDealCount for all seats.
	 */
	public final void onAnimationEnd(Animation animation) {
		
		// When the activity is backgrounded, dealing pauses and no count advances.
		if(!howtoplay.isInForeground()){
			howtoplay.pauseDealing();
			return;
		}
		
		if (howtoplay.dealingStopped)
			return;
		
		howtoplay.dealtCount++;

		if (howtoplay.dealCardView.getAnimation() != null)
			howtoplay.dealCardView.clearAnimation();

		howtoplay.userDealtCount++;
		Howtoplay.access$1000(howtoplay, howtoplay.userDealViews, howtoplay.userDealtCount);

		// With totalDealCount 15, the 15th landed card hides the deal card, lays out the active
		// opponents and refreshes state.
		if (howtoplay.dealtCount >= howtoplay.totalDealCount) {

			if (howtoplay.dealCardView.getAnimation() != null)

				howtoplay.dealCardView.clearAnimation();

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

			// The next card goes to the left seat if active, else to the right. If neither is
			// active, no further animation starts here.
			if (howtoplay.leftPlayerActive) {
				if (howtoplay.dealLeftAnimation != null)
					howtoplay.dealCardView.startAnimation(howtoplay.dealLeftAnimation);
				if(howtoplay.isInForeground()){
					howtoplay.sound.playCardDealing();}
			} else if (howtoplay.rightPlayerActive) {
				if (howtoplay.dealRightAnimation != null)
					howtoplay.dealCardView.startAnimation(howtoplay.dealRightAnimation);
				if(howtoplay.isInForeground()){
					howtoplay.sound.playCardDealing();}
				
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
