/* Stand-in for the Unity engine's game activity (not the engine): see README.md, "Stand-ins". */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {
    /** The running game, which the ad wrappers draw over. */
    public static UnityPlayerActivity inst;

    /**
     * Unlike Unity's activity, whose onCreate creates the player view and sets it as content, this
     * one does not.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inst = this;
        Log.i("Unity", "game started");
    }
}
