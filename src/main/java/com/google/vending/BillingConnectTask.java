package com.google.vending;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.anysdk.framework.GoogleWrapper;

/**
 * Wraps the binder, checks that billing is supported, and then resumes any purchase that was
 * pending.
 */
final class BillingConnectTask implements Runnable {
    final BillingServiceConnection connection;
    final IBinder binder;

    BillingConnectTask(BillingServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {

        this.connection.wrapper.a_5 = IInAppBillingService.Stub.asInterface(this.binder);
        try {

            // API version 3. Both checks must pass before the wrapper is marked connected; their
            // response codes are not inspected, only exceptions.
            this.connection.wrapper.a_5.isBillingSupported(3, GoogleWrapper.a(this.connection.wrapper).getPackageName(), "inapp");
            this.connection.wrapper.a_5.isBillingSupported(3, GoogleWrapper.a(this.connection.wrapper).getPackageName(), "subs");
            GoogleWrapper.a(this.connection.wrapper, true);
            GoogleWrapper.a_4(this.connection.wrapper);
            // Without a pending purchase request, the task ends after connecting.
            if (GoogleWrapper.getInstance().a_8 != null) {
            } else {
                return;
            }
        } catch (Exception e) {
            // Any failure while checking leaves the wrapper marked disconnected and reports -1 to
            // a waiting caller.
            GoogleWrapper.a(this.connection.wrapper, false);
            String buf = "not connect pay";
            if (GoogleWrapper.getInstance().a_8 != null) {
                GoogleWrapper.getInstance().onNoticeCallBack(-1, buf);
            }
            return;
        }
        try {
            // Resumes the purchase queued before the connection was ready. Its exceptions are
            // ignored.
            GoogleWrapper.purchaseProductWithIndentifier(GoogleWrapper.getInstance().a_8);
        } catch (Exception ex) {
        }
    }
}
