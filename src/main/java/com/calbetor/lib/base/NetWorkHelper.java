/*
 * Sends asynchronous HTTP requests through OkHttp and reports each outcome to a RequestCallback.
 * get and post2 check the context, URL and network, then send the request as given.
 * postWithDeviceInfo works on a new thread: it adds app and device fields from DeviceUtil and the
 * advertising ID, passes the JSON through the native log and wraps it under "params", and runs the
 * response body through log1 before the callback. One lazily created OkHttpClient is shared by all
 * three methods, and the native library "base" is loaded when the class initializes.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NetWorkHelper {

    /**
     * Created by the first request of any of the three methods and reused afterwards.
     */
    private static OkHttpClient httpClient = null;

    // native transforms (libbase) applied to the request params and to the response body
    public static native String log(String params);
    public static native String log1(String response);
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    static {
        // Loading here makes log and log1 callable; if the library cannot be loaded, class
        // initialization fails.
        System.loadLibrary("base");
    }

    public static void get(Context context, String url, final RequestCallback callback) {
        // Failures before sending use code -1 and are reported on the caller's thread, while later
        // results arrive on an OkHttp background thread.
        if(context == null || TextUtils.isEmpty(url)) {
            if(callback != null) callback.onRequestFailed(-1, "unavailable url!");
            return;
        }

        if(!DeviceUtil.isNetworkAvailable(context)) {
            if(callback != null) callback.onRequestFailed(-1, "no network!");
            return;
        }

        if(httpClient == null) {
            httpClient = new OkHttpClient();
        }

        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(callback != null) callback.onRequestFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful body is read fully as a string; otherwise the response is closed
                // unread, and its HTTP code and message go to onRequestFailed.
                if(response.isSuccessful()) {
                    String result = response.body().string();
                    if(callback != null) callback.onRequestSuccess(result);
                } else {
                    response.close();
                    if(callback != null) callback.onRequestFailed(response.code(), response.message());
                }
            }
        });
    }

    public static void post2(Context context, String url, String postBody, final RequestCallback callback) {
        if(context == null || TextUtils.isEmpty(url) || postBody == null) {
            if(callback != null) callback.onRequestFailed(-1, "unavailable params!");
            return;
        }

        // Unlike get, the no-network check applies only when a callback is given; with a null
        // callback the request is still sent.
        if(!DeviceUtil.isNetworkAvailable(context) && callback != null) {
            callback.onRequestFailed(-1, "no network!");
            return;
        }

        if(httpClient == null) {
            httpClient = new OkHttpClient();
        }

        // postBody is sent unchanged with the JSON media type.
        RequestBody body= RequestBody.create(jsonMediaType, postBody);
        Request request = new Request.Builder().url(url).post(body).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(callback != null) callback.onRequestFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()) {
                    String result = response.body().string();
                    if(callback != null) callback.onRequestSuccess(result);
                } else {
                    response.close();
                    // The failure message here is the response's toString, not only its status
                    // message.
                    if(callback != null) callback.onRequestFailed(response.code(), response.toString());
                }
            }
        });
    }

    public static void postWithDeviceInfo(final Context context, final String url, final JSONObject postBody, final RequestCallback callback) {
        if(context == null || TextUtils.isEmpty(url)) {
            if(callback != null) callback.onRequestFailed(-1, "unavailable params!");
            return;
        }

        if(!DeviceUtil.isNetworkAvailable(context) && callback != null) {
            callback.onRequestFailed(-1, "no network!");
            return;
        }

        if(httpClient == null) {
            httpClient = new OkHttpClient();
        }

        // The work runs on a new thread because the advertising ID lookup must not run on the main
        // thread; OkHttp then delivers the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The advertising ID is fetched once and cached in DeviceUtil; a failed lookup
                // leaves it empty, so the next call tries again.
                if(TextUtils.isEmpty(DeviceUtil.advertisingId)) {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        DeviceUtil.advertisingId = adInfo==null?null:adInfo.getId();
                    } catch (Exception e) {}
                }

                // The caller's JSONObject is modified in place, not copied; a null body becomes a
                // new object so the device fields are still sent.
                JSONObject params = postBody;
                if(params == null) {
                    params = new JSONObject();
                }

                PackageInfo pkg = null;
                try {
                    PackageManager manager = context.getPackageManager();
                    pkg = manager.getPackageInfo(context.getPackageName(), 0);
                } catch (Exception e) {}

                // Caller-supplied packageName, platform, _cloudApiVersion, uId and dId are kept.
                // idfa and mac are overwritten, as are the version fields when package info was
                // found. An exception skips the remaining puts, but the request still goes out.
                try {
                    if(!params.has("packageName")) params.put("packageName", context.getPackageName());
                    if(!params.has("platform")) params.put("platform", "android");
                    if(!params.has("_cloudApiVersion")) params.put("_cloudApiVersion", 3);
                    if(!params.has("uId")) params.put("uId", DeviceUtil.getUserId(context));
                    if(!params.has("dId")) params.put("dId", DeviceUtil.getDeviceId(context));

                    params.put("idfa", DeviceUtil.advertisingId);
                    params.put("mac", DeviceUtil.getMacAddress());
                    if(pkg != null) {
                        params.put("versionName", pkg.versionName);
                        params.put("versionCode", pkg.versionCode);
                    }
                } catch (Exception e) {}

                try {
                    // The whole parameter object is stringified, passed through native log, and
                    // sent as {"params": result}; if that step throws, the unwrapped params are
                    // sent instead.
                    JSONObject realBody = new JSONObject();
                    realBody.put("params", log(params.toString()));
                    params = realBody;
                } catch (Exception e) {}

                RequestBody body = RequestBody.create(jsonMediaType, params.toString());
                Request request = new Request.Builder().addHeader("v", "3").url(url).post(body).build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(callback != null) callback.onRequestFailed(-1, e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()) {
                            String result = response.body().string();
                            // Successful bodies go through native log1 first, so callers receive
                            // its output rather than the raw body.
                            result = log1(result);
                            if(callback != null) callback.onRequestSuccess(result);
                        } else {
                            response.close();
                            if(callback != null) callback.onRequestFailed(response.code(), response.message());
                        }
                    }
                });
            }
        }).start();
    }
}
