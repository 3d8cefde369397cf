/*
 * Rate-us confirm button: plays the click sound, closes the rate dialog, records that the user
 * rated, and opens the app's store page with an ACTION_VIEW intent. Because the rating is
 * recorded, message 8000 in Dashboard$23 no longer shows the dialog.
 */
package offline.games.tonk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import utils.PreferenceManager;

final class Dashboard$2 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$2(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View v) {
		SoundManager.playButtonClick();
		this.dashboard.rateUsDialog.dismiss();
		PreferenceManager.setRated();
		this.dashboard.startActivity(new Intent("android.intent.action.VIEW",
				Uri.parse("https://play.google.com/store/apps/details?id=offline.games.tonk")));
	}
}
