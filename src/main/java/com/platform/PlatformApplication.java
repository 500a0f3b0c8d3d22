/*
 * Runs once per process, before any activity, and hands SharedPreferencesUtils the application
 * context that every later flag read or write needs.
 */
package com.platform;

import android.app.Application;

/**
 * Named by the manifest, so that SharedPreferencesUtils has a Context before LandSplashActivity
 * reads the consent flag.
 */
public class PlatformApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtils.init(this);
    }
}
