/*
 * Runnable that asks the bound billing service for in-app product details for the given bundle of
 * ids and records a matching price in photoPath. The bundle is built in Dashboard$BillingBinder$1.
 */
package offline.games.tonk;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class Dashboard$21 implements Runnable {
	final Bundle	bundle;
	final Dashboard	dashboard;

	Dashboard$21(final Dashboard dashboard, final Bundle bundle) {
		this.dashboard = dashboard;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		try {
			// The whole reply bundle is kept in savedState; the call uses API version 3 and the
			// inapp type.
			this.dashboard.savedState =
					this.dashboard.billingService.getSkuDetails(3,
							this.dashboard.getPackageName(),
							"inapp",
							this.bundle);
			int response = this.dashboard.savedState.getInt("RESPONSE_CODE");
			// Response 0 is the billing success code; any other code leaves photoPath unchanged.
			if (response == 0) {
				ArrayList<String> result =
						this.dashboard.savedState.getStringArrayList("DETAILS_LIST");
				for (int i = 0; i < result.size(); i++) {
					JSONObject json = new JSONObject(result.get(i).toString());
					String price = json.getString("price");
					String sku = json.getString("productId");
					// Each detail whose productId matches an adFreeSkus entry, ignoring case,
					// overwrites photoPath with its price. With several matches, the last one in
					// DETAILS_LIST wins.
					for (int j = 0; j < this.dashboard.adFreeSkus.length; j++) {
						if (sku.equalsIgnoreCase(this.dashboard.adFreeSkus[j])) {
							this.dashboard.photoPath = price;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// A JSON parse error, a missing key or a null list stops the loop; prices stored
			// before that point stay.
			e.printStackTrace();
		}
	}
}
