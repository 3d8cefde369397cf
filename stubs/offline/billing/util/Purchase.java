// Stand-in for a completed in-app purchase (Play Billing is not rebuilt here): the product bought.
package offline.billing.util;

public class Purchase {

    public final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
