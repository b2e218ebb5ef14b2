/*
 * Stand-in for the analytics service's SDK. It keeps what it is given (the set-up, each event
 * with the properties that hold for it, the user id and user properties) so that a run can read
 * it back, and logs each event; it sends nothing.
 */
package com.thinking.analyselibrary;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class y {
    private static y instance;

    private final Context app;
    public final String appId;
    public final String serverUrl;
    /** Each event as {"event": name, "properties": {...}}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProperties = new JSONObject();
    public volatile String userId;

    private y(Context app, String appId, String serverUrl) {
        this.app = app;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    /** Set-up with the app's key and the server's address, once per running application. */
    public static synchronized void a(Context context, String appId, String serverUrl) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new y(app, appId, serverUrl);
    }

    /** The running application's instance, or null before set-up. */
    public static synchronized y a(Context context) {
        return instance != null && instance.app == context.getApplicationContext() ? instance : null;
    }

    /** An event: its own properties over those set for later events. */
    public synchronized void a(String eventName, JSONObject properties) {
        try {
            JSONObject all = new JSONObject(superProperties.toString());
            merge(properties, all);
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", all);
            events.add(event);
            Log.i("analytics", event.toString());
        } catch (Exception e) {
            Log.e("analytics", "event dropped: " + eventName, e);
        }
    }

    /** A property for later events. */
    public synchronized void a(String key, Number value) {
        try {
            superProperties.put(key, value);
        } catch (Exception e) {
        }
    }

    /** Properties for later events. */
    public synchronized void a(JSONObject properties) {
        merge(properties, superProperties);
    }

    /** The user id. */
    public void b(String id) {
        userId = id;
    }

    /** User properties. */
    public synchronized void b(JSONObject properties) {
        merge(properties, userProperties);
    }

    private static void merge(JSONObject from, JSONObject into) {
        if (from == null) return;
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.get(key));
            }
        } catch (Exception e) {
        }
    }
}
