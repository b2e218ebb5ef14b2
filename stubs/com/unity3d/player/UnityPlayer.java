/*
 * Stand-in for the Unity player's Java side: UnitySendMessage is how a plug-in answers its game.
 * There is no game here, so each message is logged and kept for the run to read back.
 */
package com.unity3d.player;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Every message sent so far: game object, method, message. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
        messages.add(new String[]{gameObject, method, message});
    }
}
