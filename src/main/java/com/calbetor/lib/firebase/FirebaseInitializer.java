package com.calbetor.lib.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase for the app; MultiCenter calls it once per process.
 */
public class FirebaseInitializer {

    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
