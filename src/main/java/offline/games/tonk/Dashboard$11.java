package offline.games.tonk;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.g.i;

import java.io.IOException;

/**
 * Background task that reads the saved game snapshot and hands its name and cover image to the UI
 * thread.
 */
final class Dashboard$11 extends AsyncTask {
	final Dashboard	dashboard;
	final boolean	refreshing;

	Dashboard$11(final Dashboard dashboard) {
		super();
		this.dashboard = dashboard;
		this.refreshing = false;
	}

	private Integer fetchGameInfo() {
		// If the client check fails, a new snapshot is uploaded instead of reading one.
		if (!Dashboard.apiClient.d()) {
			Dashboard.uploadSnapshot();
			this.dashboard.scheduleRefresh(true);
			return 0;
		}
		com.google.android.gms.games.g.a_2 snapshot = null;
		if (Dashboard.apiClient != null) {
			i.b_2 result = (i.b_2) c_2.q.a(
					Dashboard.apiClient,
					Dashboard.getSignInScopes()).a();
			if (result.b().g == 4000) {
				Dashboard.uploadSnapshot();
				this.dashboard.scheduleRefresh(true);
			} else if (result.b().a()) {
				snapshot = result.c();
			} else {
				// Any other failing status goes through resolveSnapshot, which may still give a
				// snapshot.
				snapshot = Dashboard.resolveSnapshot(result, 0);
			}
			if (snapshot != null && snapshot.b() != null) {
				try {
					this.dashboard.cachedBytes = snapshot.b().d();
					// The snapshot bytes become the player name, decoded with the platform default
					// charset.
					String name = new String(this.dashboard.cachedBytes);
					Bitmap photo = Dashboard.downloadBitmap(
							snapshot.a().getCoverImageUrl());
					// The bitmap is fetched off the main thread; the UI work is posted to the UI
					// handler after 100 ms.
					Dashboard.uiHandler.postDelayed(
							new Dashboard$11$1(this, name, photo),
							100);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Dashboard.uploadSnapshot();
				this.dashboard.scheduleRefresh(true);
			}
			return result.b().g;
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return this.fetchGameInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
	}
}
