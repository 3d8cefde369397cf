/*
 * Runs on the UI handler after the saved-game read in Dashboard$11, using the text decoded from
 * the snapshot bytes and its cover bitmap. A non-empty name is either applied on screen or
 * uploaded. An empty name marks the first run as done and opens the how-to-play screen.
 */
package offline.games.tonk;

import android.graphics.Bitmap;

import utils.PreferenceManager;

final class Dashboard$11$1 implements Runnable {
	final Dashboard$11	outer;
	final String		name;
	final Bitmap		photo;

	Dashboard$11$1(final Dashboard$11 outer, final String name, final Bitmap photo) {
		this.outer = outer;
		this.name = name;
		this.photo = photo;
	}

	@Override
	public final void run() {
		// The name is empty when the snapshot holds no bytes, so this is a new player: a fresh
		// snapshot is uploaded and a refresh is scheduled.
		if (name.length() > 0) {
			outer.dashboard.scheduleRefresh(true);
			if (outer.refreshing) {
				outer.dashboard.applyAvatar(name, photo);
				outer.dashboard.scheduleRefresh(true);
			} else {
				PreferenceManager.setFirstTime(Boolean.FALSE);
				outer.dashboard.uploadAvatar(name, photo);
			}
		} else {
			PreferenceManager.setFirstTime(Boolean.FALSE);
			outer.dashboard.openHowToPlay();
			Dashboard.uploadSnapshot();
			outer.dashboard.scheduleRefresh(true);
		}
	}
}
