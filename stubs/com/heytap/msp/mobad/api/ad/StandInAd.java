/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * What the stand-in ads share. The local inventory, a properties file named by the system
 * property mobad.ads, stands for the ad server: a position is filled when it has
 * "&lt;posId&gt;.title". Every callback is posted to the main looper and dropped once the ad is
 * destroyed.
 */
abstract class StandInAd {
    static final int NO_FILL = 1001;

    final Context mContext;
    final String mPosId;
    private Properties mInventory;
    /** A plain view: the ad's title and a close control. */
    LinearLayout mView;
    private boolean mDestroyed;

    StandInAd(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    /** Asks the inventory for this position; true when it is filled. */
    boolean fetch() {
        mInventory = new Properties();
        String path = System.getProperty("mobad.ads");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                mInventory.load(in);
            } catch (IOException e) {
                mInventory.clear();
            }
        }
        return get("title") != null;
    }

    String get(String key) {
        return mInventory.getProperty(mPosId + "." + key);
    }

    int number(String key, int otherwise) {
        return Integer.parseInt(mInventory.getProperty(mPosId + "." + key, String.valueOf(otherwise)));
    }

    /** How long a splash shows or a video plays. */
    long seconds() {
        return number("seconds", 5);
    }

    String noFill() {
        return "no fill for " + mPosId;
    }

    void post(Runnable callback) {
        postDelayed(callback, 0);
    }

    void postDelayed(Runnable callback, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!mDestroyed) {
                callback.run();
            }
        }, millis);
    }

    /** Fills mView; a click on it posts onClick, its close control removes it and posts onClose. */
    void fill(Runnable onClick, Runnable onClose) {
        if (mView == null) {
            mView = new LinearLayout(mContext);
        }
        mView.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        title.setTextColor(Color.BLACK);
        title.setText(get("title"));
        TextView close = new TextView(mContext);
        close.setTextColor(Color.RED);
        close.setText("Close");
        mView.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mView.addView(close);
        mView.setOnClickListener(v -> post(onClick));
        close.setOnClickListener(v -> {
            removeView();
            post(onClose);
        });
    }

    /** Fills mView and puts it over the activity's content. */
    void show(Runnable onClick, Runnable onClose) {
        fill(onClick, onClose);
        ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).addView(mView);
    }

    boolean isShown() {
        return mView != null && mView.getParent() != null;
    }

    void removeView() {
        if (isShown()) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    boolean isDestroyed() {
        return mDestroyed;
    }

    /** Its view goes, and nothing more is sent. */
    public void destroyAd() {
        mDestroyed = true;
        removeView();
    }
}
