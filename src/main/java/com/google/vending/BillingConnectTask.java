/*
 * Runs off the callback thread once the billing service binds. It wraps the binder, probes in-app
 * and subscription support at API version 3, marks the wrapper connected and notifies it. It then
 * retries any purchase left pending while the connection was down.
 */
package com.google.vending;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.anysdk.framework.GoogleWrapper;

final class BillingConnectTask implements Runnable {
    final BillingServiceConnection connection;
    final IBinder binder;

    BillingConnectTask(BillingServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {

        this.connection.wrapper.billingService = IInAppBillingService.Stub.asInterface(this.binder);
        try {

            // An exception from either probe marks billing as disconnected. It reports -1 only if
            // a purchase is pending.
            this.connection.wrapper.billingService.isBillingSupported(3, GoogleWrapper.getContext(this.connection.wrapper).getPackageName(), "inapp");
            this.connection.wrapper.billingService.isBillingSupported(3, GoogleWrapper.getContext(this.connection.wrapper).getPackageName(), "subs");
            GoogleWrapper.setBillingConnected(this.connection.wrapper, true);
            GoogleWrapper.onBillingConnected(this.connection.wrapper);
            // With no pending purchase there is nothing to retry.
            if (GoogleWrapper.getInstance().pendingPurchase == null) {
                return;
            }
        } catch (Exception e) {
            GoogleWrapper.setBillingConnected(this.connection.wrapper, false);
            if (GoogleWrapper.getInstance().pendingPurchase != null) {
                GoogleWrapper.getInstance().onNoticeCallBack(-1, "not connect pay");
            }
            return;
        }
        try {
            // Failures while retrying the pending purchase are swallowed.
            GoogleWrapper.purchaseProductWithIndentifier(GoogleWrapper.getInstance().pendingPurchase);
        } catch (Exception ex) {
        }
    }
}
