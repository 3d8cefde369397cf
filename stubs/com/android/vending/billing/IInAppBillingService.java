// Stand-in for the Play Store's in-app billing service interface (its AIDL; Play Billing is not rebuilt
// here). The service it hands out has no products: every details query answers "billing unavailable".
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    abstract class Stub {

        /** The service behind a bound binder, or null when there is no binder. */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IInAppBillingService() {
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
