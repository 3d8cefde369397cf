/*
 * Billing setup callback. When setup fails, it reports the result through showError. When setup
 * succeeds, it starts an asynchronous inventory query reported to inventoryListener, and shows a
 * generic error if that call throws.
 */
package offline.games.tonk;

import offline.billing.util.BillingHelper;
import offline.billing.util.BillingResult;

final class Dashboard$20 implements BillingHelper.OnSetupFinishedListener {
	final Dashboard	dashboard;

	Dashboard$20(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onSetupFinished(final BillingResult result) {
		if (!result.isSuccess()) {
			this.dashboard.showError("Problem setting up in-app billing: " + result);
		} else {
			try {
				this.dashboard.billingHelper.queryInventoryAsync(this.dashboard.inventoryListener);
			} catch (Exception e) {
				this.dashboard.showError("Problem setting up In-App Billing");
			}
		}
	}
}
