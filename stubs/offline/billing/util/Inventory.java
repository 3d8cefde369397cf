// Stand-in for the player's owned in-app products (Play Billing is not rebuilt here). Nothing is ever
// paid for through the stand-in's store, so the inventory holds no purchase.
package offline.billing.util;

public class Inventory {

    public boolean hasPurchase(String sku) {
        return false;
    }

    public Purchase getPurchase(String sku) {
        return null;
    }
}
