package offline.games.tonk;

import android.view.animation.Animation;

final class Howtoplay$11 implements Animation.AnimationListener {

	Howtoplay$11(Howtoplay this$0) {
		howtoplay = this$0; 
	}

	/**
	 * Shows one view per card in userCards, sets its face and starts the shared userCardAnimation.
	 * userCardViews must be at least as long as userCards.
	 */
	public final void onAnimationEnd(Animation animation) {
		howtoplay.runOnUiThread(new Runnable() {
			public final void run() {
				for (int i = 0; i < howtoplay.userCards.size(); i++) {
					howtoplay.userCardViews[i].setVisibility(0);
					howtoplay.userCardViews[i].setBackgroundResource(Integer.valueOf(Howtoplay.access$1800(howtoplay, howtoplay.userCards.get(i))).intValue());
					howtoplay.userCardViews[i].startAnimation(howtoplay.userCardAnimation);
				}

				// Each end of userCardAnimation then calls access$1200 with 0 and false, again on
				// the UI thread.
				howtoplay.userCardAnimation.setAnimationListener(new Animation.AnimationListener() {
					public final void onAnimationEnd(Animation animation) {
						howtoplay.runOnUiThread(new Runnable() {
							public final void run() {
								Howtoplay.access$1200(howtoplay, 0, false);
							}
						});
					}

					public final void onAnimationRepeat(Animation animation) {
					}

					public final void onAnimationStart(Animation animation) {
					}
				});
			}
		});
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

	final Howtoplay howtoplay;
}
