package com.anysdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.vending.BillingServiceConnection;
import com.google.vending.PurchaseRequest;
import com.google.vending.PurchaseTask;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.Hashtable;

/**
 * The game's Google Play billing plug-in. The game hands in its activity, then asks for a
 * purchase with purchaseProductWithIndentifier; the result goes back to the game through
 * onNoticeCallBack.
 */
public class GoogleWrapper {
    private static final String TAG = "GoogleWrapper";
    /** The game object and method in the game that receive purchase results. */
    public static final String GAME_OBJECT = "GoogleWrapper";
    public static final String GAME_METHOD = "onPayResult";

    private static GoogleWrapper instance;

    /** The billing service, once bound. */
    public IInAppBillingService billingService;
    /** Whether the billing service is connected and supports billing. */
    public boolean billingConnected;
    /** The purchase waiting for a connection: its info holds Product_Id and developerPayload. */
    public Hashtable pendingPurchase;

    private Activity activity;
    private BillingServiceConnection connection;

    public static synchronized GoogleWrapper getInstance() {
        if (instance == null) instance = new GoogleWrapper();
        return instance;
    }

    /** The game hands in its activity before its first purchase. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static Context getContext(GoogleWrapper wrapper) {
        return wrapper.activity;
    }

    public static void setBillingConnected(GoogleWrapper wrapper, boolean connected) {
        wrapper.billingConnected = connected;
    }

    public static void onBillingConnected(GoogleWrapper wrapper) {
        Log.i(TAG, "billing service connected");
    }

    /** The game's purchase entry. */
    public static void purchaseProductWithIndentifier(Hashtable info) {
        Activity activity = getInstance().activity;
        activity.runOnUiThread(new PurchaseTask(new PurchaseRequest(activity, info), info));
    }

    /** Keeps the purchase waiting and binds Google Play's billing service. */
    public void bindBillingService(Activity activity, Hashtable info) {
        pendingPurchase = info;
        if (connection == null) connection = new BillingServiceConnection(this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Hands a purchase result to the game. */
    public void onNoticeCallBack(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (Exception e) {
        }
        UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, result.toString());
    }
}
