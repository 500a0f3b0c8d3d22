/* Stand-in for the Unity engine's player (not the engine): see README.md, "Stand-ins". */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /** The engine would hand the message to a script; the stand-in logs it under the tag "Unity". */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
