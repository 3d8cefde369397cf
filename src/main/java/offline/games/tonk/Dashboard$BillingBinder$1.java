/*
 * Service connection for the in-app billing service. On connect it wraps the binder as a
 * BillingService interface and stores it on the dashboard. It then asks queryInventory for details
 * of every id in skuIds, sent under ITEM_ID_LIST. On disconnect it clears billingService, so any
 * code using that field must handle null.
 */
package offline.games.tonk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.inapp.billing.service.BillingService;

import java.util.ArrayList;

final class Dashboard$BillingBinder$1 implements ServiceConnection {
	final Dashboard.BillingBinder	owner;

	Dashboard$BillingBinder$1(final Dashboard.BillingBinder owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		this.owner.dashboard.billingService = BillingService.Stub.asInterface(service);
		ArrayList<String> skuList = new ArrayList<>();
		for (int i = 0; i < this.owner.dashboard.skuIds.length; i++) {
			// Ids are lowercased before the query; Dashboard$21 later matches returned productIds
			// against adFreeSkus ignoring case.
			skuList.add(this.owner.dashboard.skuIds[i].toLowerCase());
		}
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		this.owner.dashboard.queryInventory(querySkus);
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		this.owner.dashboard.billingService = null;
	}
}
