/*
 * Runs 5 seconds after the tooltip bounce starts in Dashboard$23$1; if an animation is still
 * attached, it stops it and hides the tooltip.
 */
package offline.games.tonk;

import android.view.View;

final class Dashboard$23$1$1 implements Runnable {
	final Dashboard$23$1 owner;

	Dashboard$23$1$1(final Dashboard$23$1 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.outer.dashboard.tooltipText.getAnimation() != null) {
			this.owner.outer.dashboard.tooltipText.clearAnimation();
			this.owner.outer.dashboard.tooltipText.setVisibility(View.GONE);
		}
	}
}
