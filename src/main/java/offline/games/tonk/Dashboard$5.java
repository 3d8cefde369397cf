/*
 * Exit-dialog cancel button: plays the click sound and only dismisses the dialog, leaving the
 * dashboard running.
 */
package offline.games.tonk;

import android.view.View;

final class Dashboard$5 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$5(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View v) {
		SoundManager.playButtonClick();
		this.dashboard.exitDialog.dismiss();
	}
}
