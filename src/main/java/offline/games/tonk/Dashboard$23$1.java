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
		// Moves the tooltip down by scaledSize(20) and back, 600 ms each way.
		TranslateAnimation mAnimation = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.ABSOLUTE,
				0f, TranslateAnimation.ABSOLUTE,
				outer.dashboard.screenConfig.scaleByHeight(20));
		mAnimation.setDuration(600);
		mAnimation.setRepeatMode(Animation.REVERSE);
		// A count of -1 repeats forever, so only the runnable posted for 5 s later stops it.
		mAnimation.setRepeatCount(-1);
		mAnimation.setFillAfter(true);
		outer.dashboard.tooltipText.startAnimation(mAnimation);
		new Handler().postDelayed(new Dashboard$23$1$1(this), 5000);
	}
}
