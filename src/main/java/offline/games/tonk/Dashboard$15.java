/*
 * Runnable that marks the first run as done, applies the given name and photo to the dashboard,
 * and schedules a refresh with false; caption is set to null in the only constructor.
 */
package offline.games.tonk;

import android.graphics.Bitmap;

import utils.PreferenceManager;

final class Dashboard$15 implements Runnable {
	final Dashboard	dashboard;
	final String	caption;
	final String	name;
	final Bitmap	photo;

	Dashboard$15(final Dashboard dashboard, final String name, final Bitmap photo) {
		this.dashboard = dashboard;
		this.name = name;
		this.caption = null;
		this.photo = photo;
	}

	@Override
	public final void run() {
		PreferenceManager.setFirstTime(Boolean.FALSE);
		dashboard.applyAvatar(name, photo);
		dashboard.scheduleRefresh(false);
	}
}
