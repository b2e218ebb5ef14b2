/*
 * Gathers device and app facts for the other helpers: OS version and model, the debuggable flag,
 * network state and type, the wlan0 MAC address, screen size, and two generated identifiers. The
 * user and device IDs are cached in static fields and backed by the private "app_data" preferences
 * under "u_id" and "d_id". Each is created as a random UUID on first use, and the synchronized
 * getters and setter share that state. advertisingId is package-visible so NetWorkHelper can fill
 * and read it, and logDebug combines the debuggable check with the MAC lookup to gate logging.
 */
package com.calbetor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceUtil {

    /**
     * Starts as an empty string rather than null so that setUserId can call equals on it before
     * anything is loaded.
     */
    private static String userId = "";
    /**
     * Null or empty means the value has not yet been loaded from preferences.
     */
    private static String deviceId = null;

    /**
     * Filled lazily by NetWorkHelper.postWithDeviceInfo on a background thread; it stays null
     * until then or when the lookup fails.
     */
    static String advertisingId = null;

    /********************** 操作系统 **********************/
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /********************** 设备型号 **********************/
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /****************** 应用是否可调试 *****************/
    public static boolean isDebuggable(Context ctx) {
        // FLAG_DEBUGGABLE is one bit of the flags mask; a null context counts as not debuggable.
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 当前手机是否开启网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;

        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) return false;

        // With no active network, getActiveNetworkInfo gives null, which counts as unavailable.
        NetworkInfo info =  connectMgr.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /********************** 网络类型 **********************/
    // 返回: 10 wifi, 2/3/4 对应 2g/3g/4g, 1 其他移动网络, 0 其他
    public static int getNetworkType(Activity activity) {
        int result = 0;
        int networkClass = 0;
        ConnectivityManager connectManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager == null)
            return result;
        NetworkInfo network = connectManager.getActiveNetworkInfo();
        if(network == null)
            return result;
        // A disconnected active network, or a type name other than WIFI or MOBILE, leaves
        // networkClass at 0.
        if (network.isConnected()) {
            String type = network.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                networkClass = 10;
            }
            else if (type.equalsIgnoreCase("MOBILE")) {
                // The generation is read from the mobile network's own info rather than the active
                // one; if that info is null, the result is 0.
                NetworkInfo nInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if(nInfo == null)
                    return result;
                switch (nInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        int subType = nInfo.getSubtype();
                        switch (subType) {
                            //2g
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                networkClass = 2;
                                break;
                            //3g
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                networkClass = 3;
                                break;
                            //4g
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                networkClass = 4;
                                break;
                            // Any connected mobile subtype not listed above falls back to 1.
                            default:
                                networkClass = 1;
                                break;
                        }
                        break;
                }
            }
        }
        return networkClass;
    }

    /********************** 用户唯一Id **********************/
    public static synchronized String getUserId(Context context) {
        // Tries the cached field first, then the stored preference, and only then generates a UUID
        // and saves it through setUserId. The ID therefore stays the same across calls and
        // launches while the stored value remains.
        if(TextUtils.isEmpty(DeviceUtil.userId)) {
            SharedPreferences prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
            DeviceUtil.userId = prefs.getString("u_id", "");
            if(TextUtils.isEmpty(DeviceUtil.userId)) {
                // userId is empty at this point, so the equality check in setUserId passes and the
                // new value is both cached and stored.
                DeviceUtil.setUserId(context, UUID.randomUUID().toString());
            }
        }

        return DeviceUtil.userId;
    }

    /********************** 设备唯一Id **********************/
    public static synchronized String getDeviceId(Context context) {
        // Follows the same load-or-create order as getUserId, but writes the new UUID here
        // directly; apply saves it asynchronously.
        if(TextUtils.isEmpty(DeviceUtil.deviceId)) {
            SharedPreferences prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);

            DeviceUtil.deviceId = prefs.getString("d_id", "");
            if(TextUtils.isEmpty(DeviceUtil.deviceId)) {
                DeviceUtil.deviceId = UUID.randomUUID().toString();

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("d_id", DeviceUtil.deviceId);
                editor.apply();
            }
        }

        return DeviceUtil.deviceId;
    }

    public static synchronized void setUserId(Context context, String uId) {
        // Empty IDs and the value already held are ignored, so repeated calls do not rewrite the
        // preferences.
        if(TextUtils.isEmpty(uId) || DeviceUtil.userId.equals(uId)) return;
        DeviceUtil.userId = uId;
        SharedPreferences prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("u_id", DeviceUtil.userId);
        editor.apply();
    }

    public static String getMacAddress() {
        String mac = null;
        String defaultMac = "00000000000";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is considered, and the first match ends the
                // method either way.
                if (nif.getName().equalsIgnoreCase("wlan0") == false) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A missing hardware address returns null, which differs from the default string
                // returned when there is no wlan0 or enumeration throws.
                if (macBytes == null) return null;

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon (for example, 0x0A
                    // gives "0A:"), and the trailing colon is removed below.
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                mac = res1.toString();
                return mac;
            }
        } catch (Exception ex) {
        }

        return defaultMac;
    }

    public static ScreenSize getScreenSize(Activity activity) {
        int shortSide = 0, longSide = 0;
        WindowManager w = activity.getWindowManager();
        Resources r = activity.getResources();
        Display d = w.getDefaultDisplay();
        //获取屏幕的高宽
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        // Sides are assigned by orientation, so shortSide is the width in portrait and the height
        // in landscape; any other orientation leaves both at 0 before the bar is added.
        if(r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前屏幕为横屏
            shortSide = dm.heightPixels;
            longSide = dm.widthPixels;
        } else if(r.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
            //当前屏幕为竖屏
            shortSide = dm.widthPixels;
            longSide = dm.heightPixels;
        }
        //获取虚拟键的高度
        int virtualBarHeight = 0;

        int resourceId = r.getIdentifier("navigation_bar_height", "dimen", "android");

        // The navigation bar height is added to the long side when the platform defines that
        // dimension; for example, 1080x2160 in portrait with a 126 px bar gives 1080 and 2286.
        if (resourceId > 0) {
            virtualBarHeight = r.getDimensionPixelSize(resourceId);
            longSide += virtualBarHeight;
        }
        return new ScreenSize(shortSide, longSide);
    }

    public static void logDebug(Context context, Map<String, String> debugMacAddresses, String tag, String msg) {
        // Logging needs a context, a debuggable app, and the current MAC string present as a key
        // in debugMacAddresses; the map's values are never read.
        if(context == null || !DeviceUtil.isDebuggable(context)
                || !debugMacAddresses.containsKey(DeviceUtil.getMacAddress())) return;

        Log.i(tag, msg);
    }
}
