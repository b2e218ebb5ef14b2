/*
 * Connection callbacks for the billing service bound by GoogleWrapper. Connect work is passed to
 * BillingConnectTask on a new thread, so the remote calls stay off the thread that delivers these
 * callbacks.
 */
package com.google.vending;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.anysdk.framework.GoogleWrapper;

public final class BillingServiceConnection implements ServiceConnection {
    final GoogleWrapper wrapper;

    public BillingServiceConnection(GoogleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {

        new Thread(new BillingConnectTask(this, binder)).start();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

        // Clears the stale service and marks billing disconnected. A pending purchase is failed
        // with -1.
        this.wrapper.billingService = null;
        GoogleWrapper.setBillingConnected(this.wrapper, false);
        if (GoogleWrapper.getInstance().pendingPurchase != null) {
            GoogleWrapper.getInstance().onNoticeCallBack(-1, "not connect pay");
        }
    }
}
