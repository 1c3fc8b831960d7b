// Stand-in for the store's in-app billing service interface under the short names the code uses:
// a(int, String, String, Bundle) gives product details, a(int, String, String, String, String) a
// buy intent, and a_2.a(IBinder) the interface that a binder holds.
package com.a.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface a extends IInterface {

    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** A binder that implements the interface: the service side. */
    abstract class a_2 extends Binder implements a {

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The billing interface that the binder holds, or null when it holds none. */
        public static a a(IBinder binder) {
            return binder == null ? null : (a) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
