/*
 * Click handler for a purchase button. It plays the click sound and then acts only when a network
 * is available. If either stored purchase flag is set, it shows an already-purchased dialog.
 * Otherwise it starts the billing purchase flow, provided both billingHelper and purchaseListener
 * exist. Without a network it shows a no-internet dialog. Any exception from the flags, the
 * dialogs or the billing call is caught and printed, so the click cannot crash the screen.
 */
package offline.games.tonk;

import android.view.View;

import utils.PreferenceManager;

final class Dashboard$16 implements View.OnClickListener {
	final Dashboard	dashboard;

	Dashboard$16(final Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public final void onClick(final View view) {
		SoundManager soundManager = this.dashboard.gameHelper;
		SoundManager.playButtonClick();
		if (PreferenceManager.isNetworkAvailable()) {
			try {
				if (PreferenceManager.isAd()) {
					this.dashboard.showMessageDialog(false,
							"You have already purchase package. Please Press Restore Button.",
							"Already Purchased", "OK");
				} else if (PreferenceManager.isAdInvent()) {
					this.dashboard.showMessageDialog(false,
							"You have already purchase package. Please Press Restore Button.",
							"Already Purchased", "OK");
				} else if (this.dashboard.billingHelper != null
						&& this.dashboard.purchaseListener != null) {
					String[] list = this.dashboard.skuIds;
					for (String sku : list) {
						// A null entry in skuIds would throw here; the catch below absorbs it.
						if (sku.length() > 0) {
							this.dashboard.billingHelper
									.launchPurchaseFlow(this.dashboard,
											this.dashboard.skuIds[0],
											this.dashboard.purchaseListener);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.dashboard.showMessageDialog(false,
					"No network is available. Please check your network connections..",
					"No Internet Available", "OK");
		}
	}
}
