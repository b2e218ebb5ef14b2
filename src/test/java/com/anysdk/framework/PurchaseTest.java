/*
 * Robolectric tests that drive GoogleWrapper's purchase path from the game's call to the JSON
 * answer the game receives. That answer is read from UnityPlayer's recorded messages. Each test
 * gives the billing bind intent a fake binder based on UnpaidBillingService and overrides one call
 * to steer the outcome. setUp resets the singleton and the message list, so tests share no state.
 * Helpers build the purchase info, route the bind, take the next answer and list the event names
 * recorded for the game activity.
 */
package com.anysdk.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.UnpaidBillingService;
import com.google.vending.BillingServiceConnection;
import com.norsalix.art.coloring.by.number.Device;
import com.norsalix.art.coloring.by.number.UnityPlayerActivity;
import com.thinking.analyselibrary.y;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private Activity game;

    @Before
    public void setUp() {
        Device.network("WIFI");
        // Clearing the singleton means no bound service, billingConnected flag or pending purchase
        // is left over from the previous test.
        ReflectionHelpers.setStaticField(GoogleWrapper.class, "instance", null);
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // purchaseProductWithIndentifier reads the activity from the singleton, so it must be set
        // before any purchase.
        GoogleWrapper.getInstance().setActivity(game);
    }

    /**
     * productId is an Object so that a test can pass a non-string id, such as 100, to reach the
     * data-error answer.
     */
    private static Hashtable<String, Object> purchase(Object productId) {
        Hashtable<String, Object> info = new Hashtable<>();
        info.put("Product_Id", productId);
        info.put("developerPayload", "order-1");
        return info;
    }

    /** The device's part: binding Google Play's billing service reaches this binder. */
    private static void playBilling(IBinder service) {
        // The action and package must match the intent that bindBillingService builds, or the
        // shadow would not map the bind to this binder.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"), service);
    }

    /** Runs the main thread until the game has an answer, or for five seconds. */
    private static JSONObject answer() throws Exception {
        Device.await(() -> !UnityPlayer.messages.isEmpty());
        // Taking the oldest message means the next call sees the answer that follows it.
        String[] message = UnityPlayer.messages.remove(0);
        assertArrayEquals(new String[]{GoogleWrapper.GAME_OBJECT, GoogleWrapper.GAME_METHOD}, new String[]{message[0], message[1]});
        return new JSONObject(message[2]);
    }

    private List<String> events() throws Exception {
        List<String> names = new ArrayList<>();
        // Each recorded event is a JSON object whose "event" field holds its name.
        for (JSONObject event : y.a(game).events) names.add(event.getString("event"));
        return names;
    }

    /**
     * The first purchase binds the service. The fake reports code 3 with its message, the flag
     * becomes true and the pending purchase is used up. The second purchase is answered without a
     * new bind, so only one connection exists.
     */
    @Test
    public void anUnpaidPurchaseBindsThenAnswersTheGameAndLaterPurchasesGoStraightThrough() throws Exception {
        playBilling(new UnpaidBillingService());
        GoogleWrapper.purchaseProductWithIndentifier(purchase("coins_100"));
        JSONObject result = answer();
        assertEquals(3, result.getInt("code"));
        assertEquals("Billing API version is not supported for the type requested", result.getString("msg"));
        assertTrue(GoogleWrapper.getInstance().billingConnected);
        assertNull(GoogleWrapper.getInstance().pendingPurchase);
        assertTrue(events().containsAll(List.of("pe_3", "pe_4", "pe_5")));

        GoogleWrapper.purchaseProductWithIndentifier(purchase("coins_500"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answer().getInt("code"));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /**
     * With getBuyIntent returning RESULT_OK and a BUY_INTENT, the wrapper starts that intent for a
     * result with request code 14386, records "pe_6" and sends the game nothing yet.
     */
    @Test
    public void aPaidServiceLaunchesTheBuyIntentForResult() throws Exception {
        playBilling(new UnpaidBillingService() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", RESULT_OK);
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(game, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
                return answer;
            }
        });
        GoogleWrapper.purchaseProductWithIndentifier(purchase("coins_100"));
        Device.await(() -> shadowOf(game).getLastIntentSenderRequest() != null);
        assertEquals(14386, shadowOf(game).getLastIntentSenderRequest().requestCode);
        assertTrue(events().contains("pe_6"));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    /**
     * If isBillingSupported throws, the game gets code -1 "not connect pay" and the flag stays
     * false.
     */
    @Test
    public void aFailedSupportCheckOrADisconnectReportsNotConnectPay() throws Exception {
        playBilling(new UnpaidBillingService() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                throw new RemoteException("billing unavailable");
            }
        });
        GoogleWrapper.purchaseProductWithIndentifier(purchase("coins_100"));
        JSONObject result = answer();
        assertEquals(-1, result.getInt("code"));
        assertEquals("not connect pay", result.getString("msg"));
        assertFalse(GoogleWrapper.getInstance().billingConnected);

        // A later disconnect also answers "not connect pay" and resets both the flag and
        // billingService.
        GoogleWrapper wrapper = GoogleWrapper.getInstance();
        GoogleWrapper.setBillingConnected(wrapper, true);
        new BillingServiceConnection(wrapper).onServiceDisconnected(null);
        assertEquals("not connect pay", answer().getString("msg"));
        assertFalse(wrapper.billingConnected);
        assertNull(wrapper.billingService);
    }

    /**
     * The billingService and flag are set directly, so no bind happens.
     */
    @Test
    public void noNetworkEndsWithoutAnAnswerAndABadProductIdIsADataError() throws Exception {
        GoogleWrapper wrapper = GoogleWrapper.getInstance();
        wrapper.billingService = new UnpaidBillingService();
        GoogleWrapper.setBillingConnected(wrapper, true);
        // With no network, the purchase ends silently. With the network back, an Integer product
        // id gives "data error".
        Device.network(null);
        GoogleWrapper.purchaseProductWithIndentifier(purchase("coins_100"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UnityPlayer.messages.isEmpty());

        Device.network("WIFI");
        GoogleWrapper.purchaseProductWithIndentifier(purchase(100));
        assertEquals("data error", answer().getString("msg"));
    }
}
