/*
 * Close button for the info dialog: plays the click sound and dismisses it; infoDialog must
 * already be set when the click arrives.
 */
package offline.games.tonk;

import android.view.View;

final class Dashboard$3 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$3(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View v) {
		SoundManager.playButtonClick();
		this.dashboard.infoDialog.dismiss();
	}
}
