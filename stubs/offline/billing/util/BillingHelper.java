// Stand-in for the dashboard's in-app billing helper (Play Billing is not rebuilt here). Like IabHelper
// it answers unpaid: setup succeeds, the inventory holds no purchase, and a purchase flow ends in
// failure, each answer reaching the listener later on the main thread. Only a test's own call to
// IabHelper.setPaidForTest(true) makes a purchase flow succeed.
package offline.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /** The key is not used: the stand-in checks no signature, because it sells nothing. */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new BillingResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new BillingResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, final OnPurchaseFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (IabHelper.paidForTest) {
                    listener.onPurchaseFinished(new BillingResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
                } else {
                    listener.onPurchaseFinished(new BillingResult(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Not paid: no store in this build"), null);
                }
            }
        });
    }
}
