/*
 * Background task that reads the player's saved game through the Games snapshot API and hands the
 * result to the UI thread. The open call blocks on await, so the work must stay inside
 * doInBackground and off the main thread. On success, or after resolveSnapshot, the raw bytes go
 * into cachedBytes, are decoded as the name, and the cover image is downloaded; Dashboard$11$1 is
 * then posted on uiHandler 100 ms later. When the client is not connected, when the open returns
 * status 4000, or when no contents come back, it uploads a fresh snapshot and schedules a refresh
 * instead.
 */
package offline.games.tonk;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

final class Dashboard$11 extends AsyncTask {
	final Dashboard	dashboard;
	final boolean	refreshing;

	Dashboard$11(final Dashboard dashboard) {
		super();
		this.dashboard = dashboard;
		this.refreshing = false;
	}

	/**
	 * Returns 0 when the client is not connected; otherwise it returns the status code from the
	 * open result.
	 */
	private Integer fetchGameInfo() {
		if (!Dashboard.apiClient.isConnected()) {
			Dashboard.uploadSnapshot();
			this.dashboard.scheduleRefresh(true);
			return 0;
		}
		Snapshot snapshot = null;
		if (Dashboard.apiClient != null) {
			Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
					Dashboard.apiClient,
					Dashboard.getSnapshotName()).await();
			if (result.getStatus().getStatusCode() == 4000) {
				Dashboard.uploadSnapshot();
				this.dashboard.scheduleRefresh(true);
			} else if (result.getStatus().isSuccess()) {
				snapshot = result.getSnapshot();
			} else {
				// Any status that is neither 4000 nor a success goes to resolveSnapshot, with 0 as
				// its second argument.
				snapshot = Dashboard.resolveSnapshot(result, 0);
			}
			if (snapshot != null && snapshot.getSnapshotContents() != null) {
				try {
					this.dashboard.cachedBytes = snapshot.getSnapshotContents().readFully();
					// The String constructor decodes the bytes with the platform default charset.
					String name = new String(this.dashboard.cachedBytes);
					Bitmap photo = Dashboard.downloadBitmap(
							snapshot.getMetadata().getCoverImageUrl());
					// The delay is 100 ms, and the posted runnable reads name and photo from this
					// background result.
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
			return result.getStatus().getStatusCode();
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
