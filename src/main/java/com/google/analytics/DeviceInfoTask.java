/*
 * Gathers app and device details on the background thread started by Analytics.initialize and
 * writes them into Analytics' package-level static fields. It then decides whether to send a
 * one-time new_device event. A "new_device" flag in the "analysis" preferences stores that
 * decision, so later runs skip the event.
 */
package com.google.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.calbetor.lib.base.DeviceUtil;
import com.calbetor.lib.base.ScreenSize;

import java.util.Locale;

final class DeviceInfoTask implements Runnable {
    final Activity activity;

    DeviceInfoTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Analytics.packageName = activity.getPackageName();
        try {
            // If the lookup fails, version keeps its previous value.
            Analytics.version = activity.getPackageManager().getPackageInfo(Analytics.packageName, 0).versionName;
        } catch (Exception e) {
        }
        try {

            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            // A null info gives null. An exception leaves the earlier value in place.
            Analytics.idfa = idInfo == null ? null : idInfo.getId();
        } catch (Exception e) {
        }
        Analytics.density = activity.getResources().getDisplayMetrics().densityDpi;
        Analytics.manufacturer = Build.MANUFACTURER;
        Analytics.osVersion = DeviceUtil.getOsVersion();
        Analytics.deviceModel = DeviceUtil.getDeviceModel();
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Only Chinese gets the country suffix. For example, zh with CN gives "zh_CN", while en
        // with US stays "en".
        if (language.equals("zh"))
            language = language + "_" + country;
        Analytics.language = language;
        ScreenSize size = DeviceUtil.getScreenSize(activity);
        // The long side is always stored as height and the short side as width, whatever the
        // current orientation.
        Analytics.screenHeight = size.longSide;
        Analytics.screenWidth = size.shortSide;

        //检测是否新设备
        SharedPreferences sp = activity.getSharedPreferences("analysis", Context.MODE_PRIVATE);
        // With no flag stored yet, the device counts as new.
        boolean isNew = sp.getBoolean("new_device", true);
        if (isNew) {
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // 12 * 60 * 60 * 1000 = 43,200,000 ms. An install from 20 hours ago clears the
                // flag with no event. One from 2 hours ago stays new. If getPackageInfo throws,
                // isNew stays true.
                if (System.currentTimeMillis() - packageInfo.firstInstallTime > 12 * 60 * 60 * 1000) {
                    isNew = false;
                    sp.edit().putBoolean("new_device", false).apply();
                }
            } catch (Exception e) {
            }
        }
        if (isNew) {
            // sendEvent drops the event if activityRef is null, but the flag is cleared on the
            // next line either way.
            Analytics.sendEvent("new_device", null);
            sp.edit().putBoolean("new_device", false).apply();
        }
    }
}
