/*
 * Static front end that sends app events, custom parameters and user properties to an analytics
 * SDK through the activity passed to initialize. Call initialize first. It keeps a weak reference
 * to the activity, reads the user and device IDs, and starts a background DeviceInfoTask that
 * fills the package-level static fields below. sendEvent adds language and ad ID to new_session
 * events and package name and user ID to every other event. onPause and onResume measure time away
 * to start new sessions. onDestroy clears the reference, after which events are dropped and other
 * calls fail inside their catch blocks.
 */
package com.google.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.calbetor.lib.base.DeviceUtil;
import com.thinking.analyselibrary.y;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 数据统计的静态入口，事件通过统计 SDK 上报
 */
public final class Analytics {

    /**
     * Starts empty, is replaced by initialize and by setUserId, and is sent as "uId" on every
     * event except new_session.
     */
    private static String userId = "";

    public static void initialize(Activity activity, String key, String pub) {
        y.a(activity, key, pub);
        activityRef = new WeakReference<>(activity);
        userId = DeviceUtil.getUserId(activity);
        channel = DeviceUtil.getDeviceId(activity);
        // The fields are filled on another thread, so events sent right after initialize may still
        // carry the empty defaults.
        new Thread(new DeviceInfoTask(activity)).start();
    }


    /**
     * 添加自定义数据
     *
     * @param key  数据key
     * @param data 数据
     */
    public static void addNumberParam(String key, Number data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, data);
            // After onDestroy, activityRef is null and this call throws a NullPointerException,
            // which the catch below swallows.
            y sdk = y.a(activityRef.get());
            if (sdk != null)
                sdk.a(key, data);
        } catch (Exception e) {
        }
    }

    /**
     * 添加String类型的自定义数据
     *
     * @param key  数据key
     * @param data 数据
     */
    public static void addStringParam(String key, String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, data);
            y sdk = y.a(activityRef.get());
            if (sdk != null)
                sdk.a(jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Weak, so this class does not keep the activity alive. It is null before initialize and after
     * onDestroy.
     */
    private static WeakReference<Activity> activityRef;

    public static void onDestroy() {
        activityRef = null;
    }

    /**
     * Volatile so other threads see the latest write. Because it starts at 0, the first onResume
     * sees a gap far above 30 minutes and sends new_session.
     */
    private volatile static long lastPauseTime = 0;

    public static void onPause() {
        lastPauseTime = System.currentTimeMillis();
    }

    //离开超过30分钟后回到前台视为新会话
    public static void onResume() {
        // 30 * 60 * 1000 = 1,800,000 ms, which fits in an int. Pausing at t and resuming at t +
        // 1,800,000 or later starts a new session.
        if ((System.currentTimeMillis() - lastPauseTime) >= 30 * 60 * 1000) {
            sendEvent("new_session", null);
        }
    }

    public static void sendEvent(String eventName, String data) {
        if (!TextUtils.isEmpty(eventName) && activityRef != null) {
            JSONObject jsonObject = null;
            try {
                // A null or non-JSON data string makes the constructor throw, so the event falls
                // back to an empty object.
                jsonObject = new JSONObject(data);
            } catch (Exception e) {
                jsonObject = new JSONObject();
            }
            // new_session events get lan and idfa and no other event does; every other event gets
            // pn and uId.
            if ("new_session".equals(eventName)) {
                try {
                    jsonObject.put("lan", language);
                    jsonObject.put("idfa", idfa);
                } catch (Exception e) {
                }
            }else{
                try {
                    jsonObject.put("pn", packageName);
                    jsonObject.put("uId", userId);
                }catch(Exception e){}
            }
            try {

                y sdk = y.a(activityRef.get());
                if (sdk != null)
                    sdk.a(eventName, jsonObject);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike the other setters, this has no try block, so exceptions reach the caller. It also
     * updates the uId sent with later events.
     */
    public static void setUserId(Activity activity, String id) {
        y.a(activity).b(id);
        userId = id;
    }

    /**
     * 设置用户属性
     *
     * @param key  key
     * @param data value
     */
    public static void setUserProperty(String key, String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, data);
            y sdk = y.a(activityRef.get());
            if (sdk != null)
                sdk.b(jsonObject);
        } catch (Exception e) {
        }

    }

    //几个基础的数据
    static String packageName = "";//app包名
    /**
     * These fields are written by DeviceInfoTask on its background thread. sendEvent reads
     * packageName, idfa and language.
     */
    static String version = "";//app的版本名
    static String idfa = "";//广告ID
    static String language = "";//语言
    static String manufacturer = "";
    static String osVersion = "";
    static int density = 0;
    static int screenHeight = 0;//高
    static int screenWidth = 0;//宽
    static String deviceModel = "";
    /**
     * Holds the value of DeviceUtil.getDeviceId, set in initialize.
     */
    private static String channel = "";

}
