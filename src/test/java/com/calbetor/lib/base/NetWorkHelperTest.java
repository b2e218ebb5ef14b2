/*
 * Tests NetWorkHelper against a local MockWebServer. Each callback result is turned into a string
 * on a blocking queue, so a test can wait for answers that arrive on another thread. The tests
 * cover plain GET answers and HTTP errors, and input and network failures that are reported at
 * once without any request. They also cover post2's raw JSON body and postWithDeviceInfo's
 * encrypted request, which adds device fields, along with its decrypted answer.
 */
package com.calbetor.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.norsalix.art.coloring.by.number.Device;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHelperTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The queue is thread-safe, so the callback may add to it from a network thread while the test
     * thread waits.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onRequestSuccess(String result) {
            results.add("ok " + result);
        }

        @Override
        public void onRequestFailed(int errorCode, String errorMsg) {
            results.add("failed " + errorCode + " " + errorMsg);
        }
    };
    private Context context;

    @Before
    public void setUp() throws Exception {
        Device.network("WIFI");
        context = RuntimeEnvironment.getApplication();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String result() throws InterruptedException {
        // Returns null if no answer arrives within ten seconds, so a hang fails the assertion
        // instead of blocking the run.
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void getAnswersWithTheBodyOrTheHttpError() throws Exception {
        // Responses are served in the order queued: the first GET gets "hello" and the second gets
        // 404.
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setResponseCode(404));
        NetWorkHelper.get(context, server.url("/page").toString(), callback);
        assertEquals("ok hello", result());
        NetWorkHelper.get(context, server.url("/missing").toString(), callback);
        // On an HTTP error, the callback gets the status code and the message "Client Error".
        assertEquals("failed 404 Client Error", result());
    }

    @Test
    public void badRequestsAndNoNetworkFailAtOnce() throws Exception {
        // poll() does not wait, so these failures must be reported before each call returns.
        NetWorkHelper.get(context, "", callback);
        assertEquals("failed -1 unavailable url!", results.poll());
        NetWorkHelper.post2(context, server.url("/").toString(), null, callback);
        assertEquals("failed -1 unavailable params!", results.poll());
        // With no network, postWithDeviceInfo reports "no network!" even when its body is null.
        Device.network(null);
        NetWorkHelper.get(context, server.url("/").toString(), callback);
        assertEquals("failed -1 no network!", results.poll());
        NetWorkHelper.postWithDeviceInfo(context, server.url("/").toString(), null, callback);
        assertEquals("failed -1 no network!", results.poll());
        // No failing call reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void post2SendsJsonAndGivesBackTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"saved\":true}"));
        NetWorkHelper.post2(context, server.url("/save").toString(), "{\"level\":4}", callback);
        assertEquals("ok {\"saved\":true}", result());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // post2 sends the given string unchanged as the body, typed as UTF-8 JSON.
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("{\"level\":4}", request.getBody().readUtf8());
    }

    @Test
    public void postWithDeviceInfoSendsEncryptedParamsAndDecryptsTheAnswer() throws Exception {
        // The server replies with encrypted text; the callback must receive the decrypted JSON.
        server.enqueue(new MockResponse().setBody(CryptoUtil.encryptDefault("{\"coins\":50}")));
        JSONObject body = new JSONObject().put("level", 3).put("packageName", "own.name");
        NetWorkHelper.postWithDeviceInfo(context, server.url("/cloud").toString(), body, callback);
        assertEquals("ok {\"coins\":50}", result());

        RecordedRequest request = server.takeRequest();
        // The request carries header "v" set to "3", which matches the "_cloudApiVersion" field
        // added to the params.
        assertEquals("3", request.getHeader("v"));
        // The body is a JSON object whose "params" field holds the encrypted parameters.
        String sent = new JSONObject(request.getBody().readUtf8()).getString("params");
        // Applying log1 and then log returns the sent string unchanged.
        assertEquals(sent, NetWorkHelper.log(NetWorkHelper.log1(sent)));
        JSONObject params = new JSONObject(CryptoUtil.decryptDefault(sent));
        assertEquals(3, params.getInt("level"));
        // The caller's own fields are kept as given; "packageName" is not replaced by the app's
        // package.
        assertEquals("own.name", params.getString("packageName"));
        assertEquals("android", params.getString("platform"));
        assertEquals(3, params.getInt("_cloudApiVersion"));
        assertEquals(DeviceUtil.getUserId(context), params.getString("uId"));
        assertEquals(DeviceUtil.getDeviceId(context), params.getString("dId"));
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), params.getString("idfa"));
        assertFalse(params.getString("mac").isEmpty());
        assertEquals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
                params.getString("versionName"));
        // Under Robolectric, the test app's version code is 1.
        assertEquals(1, params.getInt("versionCode"));
    }
}
