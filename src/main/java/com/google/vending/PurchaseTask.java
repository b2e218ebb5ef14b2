/*
 * Starts a Google Play in-app purchase at billing API version 3 for the product ID and developer
 * payload in params. If billing is not connected, it hands the request to the wrapper to bind,
 * passing payInfo. Otherwise it checks the network, clears the pending purchase, requests a buy
 * intent and launches it with request code 14386. The result then reaches the activity's
 * onActivityResult with that code. Non-OK response codes are turned into messages for
 * onNoticeCallBack, and the pe_3 to pe_6 events mark how far the flow got.
 */
package com.google.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.anysdk.framework.GoogleWrapper;
import com.plugin.analytics.AnalyticsTracker;

import java.util.Hashtable;

public final class PurchaseTask implements Runnable{
    // Google Play 结算服务的返回码
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    private static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    final PurchaseRequest request;
    /**
     * Must hold Strings under "developerPayload" and "Product_Id". A non-String value throws
     * ClassCastException, which the outer catch reports as "data error".
     */
    final Hashtable params;

    public PurchaseTask(PurchaseRequest request, Hashtable params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public final void run() {
        // When billingConnected is false the request goes back to the wrapper without any network
        // check.
        if (!GoogleWrapper.getInstance().billingConnected) {
            GoogleWrapper.getInstance().bindBillingService(this.request.activity, this.request.payInfo);
        } else {
            AnalyticsTracker.logEvent("pe_3", null);
            ConnectivityManager cm = (ConnectivityManager) this.request.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If there is no ConnectivityManager or no available network, the task ends without
            // any callback and the pending purchase is left as it was.
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    AnalyticsTracker.logEvent("pe_4", null);
                    // Cleared before the attempt, so a later reconnect in BillingConnectTask does
                    // not replay this request.
                    GoogleWrapper.getInstance().pendingPurchase = null;
                    try {
                        String developerPayload = (String) params.get("developerPayload");
                        String productId = (String) params.get("Product_Id");
                        try {
                            // A null billingService or a null bundle throws NullPointerException,
                            // which is reported as "call GooglePlay_Service error".
                            Bundle buyIntentBundle = GoogleWrapper.getInstance().billingService.getBuyIntent(3, request.activity.getPackageName(), productId, "inapp", developerPayload);
                            // getInt returns 0 when the key is missing, so a bundle without
                            // RESPONSE_CODE takes the OK branch.
                            int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                            AnalyticsTracker.logEvent("pe_5", null);
                            if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                                // If BUY_INTENT is missing, pendingIntent is null and the
                                // resulting exception is reported as "call GooglePlay_Service
                                // error".
                                request.activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        14386, new Intent(), 0, 0, 0);
                                AnalyticsTracker.logEvent("pe_6", null);
                            } else {
                                // A code not in the switch, such as 8, is passed on with an empty
                                // message.
                                String errorString = "";
                                switch (responseCode) {
                                    case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                                        errorString = "Requested product is not available for purchase";
                                        break;
                                    case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                                        errorString = "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest";
                                        break;
                                    case BILLING_RESPONSE_RESULT_USER_CANCELED:
                                        errorString = "User pressed back or canceled a dialog";
                                        break;
                                    case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                                        errorString = "Failure to purchase since item is already owned";
                                        break;
                                    case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                                        errorString = "Billing API version is not supported for the type requested";
                                        break;
                                    case BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                                        errorString = "Network connection is down";
                                        break;
                                    case BILLING_RESPONSE_RESULT_ERROR:
                                        errorString = "Fatal error during the API action";
                                        break;
                                }
                                // The service's own response code is passed through, while local
                                // failures below use -1.
                                GoogleWrapper.getInstance().onNoticeCallBack(responseCode, errorString);
                            }
                        } catch (RemoteException e) {
                            // A RemoteException from getBuyIntent is reported separately from
                            // other exceptions.
                            GoogleWrapper.getInstance().onNoticeCallBack(-1, "pay failed");
                        } catch (Exception e) {
                            GoogleWrapper.getInstance().onNoticeCallBack(-1, "call GooglePlay_Service error");
                        }
                    } catch (Exception e) {
                        GoogleWrapper.getInstance().onNoticeCallBack(-1, "data error");
                    }
                }
            }

        }
    }

}
