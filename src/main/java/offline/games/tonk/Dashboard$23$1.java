/*
 * Shows the tooltip and starts an endless bounce. Each cycle is a 600 ms downward move by
 * scaleByHeight(20) that reverses on every repeat, and fillAfter keeps the end offset. It then
 * schedules Dashboard$23$1$1 5000 ms later on a new Handler to stop the bounce and hide the
 * tooltip.
 */
package offline.games.tonk;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class Dashboard$23$1 implements Runnable {
	final Dashboard$23	outer;

	Dashboard$23$1(final Dashboard$23 outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.dashboard.tooltipText.setVisibility(View.VISIBLE);
		TranslateAnimation bounce = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.ABSOLUTE,
				outer.dashboard.gameState.scaleByHeight(20));
		bounce.setDuration(600);
		bounce.setRepeatMode(Animation.REVERSE);
		bounce.setRepeatCount(Animation.INFINITE);
		bounce.setFillAfter(true);
		outer.dashboard.tooltipText.startAnimation(bounce);
		new Handler().postDelayed(new Dashboard$23$1$1(this), 5000);
	}
}
