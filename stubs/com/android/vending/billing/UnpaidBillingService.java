/*
 * Stand-in for Google Play's billing service, the binder behind
 * com.android.vending.billing.InAppBillingService.BIND. It supports API 3 for in-app items and
 * subscriptions, but takes no payment: every buy intent is refused with
 * BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, so no purchase ever succeeds.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        return apiVersion == 3 && ("inapp".equals(type) || "subs".equals(type))
                ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) throws RemoteException {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return answer;
    }
}
