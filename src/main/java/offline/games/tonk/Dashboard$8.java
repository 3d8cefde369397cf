/*
 * Close button for the server-disconnected dialog: plays the click sound and dismisses the dialog;
 * no reconnect is attempted here.
 */
package offline.games.tonk;

import android.view.View;

final class Dashboard$8 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$8(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View v) {
		SoundManager.playButtonClick();
		this.dashboard.serverDisconnectedDialog.dismiss();
	}
}
