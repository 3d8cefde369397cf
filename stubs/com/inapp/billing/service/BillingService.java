// Stand-in for the in-app billing service interface the dashboard binds (Play Billing is not rebuilt
// here). The service it hands out has no products: every details query answers "billing unavailable".
package com.inapp.billing.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface BillingService {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    abstract class Stub {

        /** The service behind a bound binder, or null when there is no binder. */
        public static BillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new BillingService() {
                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    Bundle response = new Bundle();
                    response.putInt("RESPONSE_CODE", 3);
                    return response;
                }
            };
        }
    }
}
