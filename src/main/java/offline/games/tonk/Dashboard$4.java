/*
 * Exit-dialog confirm button: plays the click sound, dismisses the dialog before finishing the
 * dashboard so no window is left attached to a finishing activity.
 */
package offline.games.tonk;

import android.view.View;

final class Dashboard$4 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$4(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View v) {
		SoundManager.playButtonClick();
		this.dashboard.exitDialog.dismiss();
		this.dashboard.finish();
	}
}
