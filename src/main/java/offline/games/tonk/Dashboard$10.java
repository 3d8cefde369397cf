/*
 * Runnable that hides the dashboard's progress dialog if one exists and then calls startDataLoad,
 * but only while a data load is pending, the API client is connected and the first run has not yet
 * been marked done.
 */
package offline.games.tonk;

import utils.PreferenceManager;

final class Dashboard$10 implements Runnable {
	final Dashboard	dashboard;

	Dashboard$10(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void run() {
		if (dashboard.progressDialog != null) {
			dashboard.progressDialog.dismiss();
		}
		if (dashboard.dataLoadPending && Dashboard.apiClient.isConnected()
				&& dashboard.dataLoadPending && PreferenceManager.isFirstTime()) {
			dashboard.startDataLoad();
		}
	}
}
