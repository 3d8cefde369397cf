// Stand-in for the dashboard billing helper's result (Play Billing is not rebuilt here); the same as
// the store's IabResult.
package offline.billing.util;

public class BillingResult extends IabResult {

    public BillingResult(int response, String message) {
        super(response, message);
    }
}
