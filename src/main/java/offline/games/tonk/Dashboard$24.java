/*
 * Dismiss button for the rate-us dialog: plays the click sound and closes the dialog without
 * recording a rating, so message 8000 can show it again.
 */
package offline.games.tonk;

import android.view.View;

final class Dashboard$24 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$24(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View v) {
		SoundManager.playButtonClick();
		this.dashboard.rateUsDialog.dismiss();
	}
}
