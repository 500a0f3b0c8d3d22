/*
 * Launch screen that initialises the ad SDK, asks for runtime permissions, shows a landscape
 * splash ad and then leaves through goMainActivity. Control runs from onCreate to SDK init, then
 * to the permission check on API 23 and up, then to fetchSplashAd. An init failure, a denied
 * required permission, an exception while creating the ad or an ad failure each jump straight to
 * goMainActivity. The mCanJump flag is shared by onResume, onPause and next, and it makes a
 * dismissal wait until the activity is in the foreground. goMainActivity picks sdk.StartYinsi or
 * sdk.StartUnity from a stored preference and finishes this activity.
 */
package com.calvanor;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.platform.SharedPreferencesUtils;
import com.platform.sdk;
import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.List;

public class LandSplashActivity extends Activity implements ISplashAdListener {

    private static final String TAG = "PlatformSDK";

    /**
     * Echoed back in onRequestPermissionsResult, which ignores results carrying any other code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Passed to SplashAdParams as the fetch timeout for the splash request.
     */
    private static final int FETCH_TIME_OUT = 3000;
    private static final String APP_ID = "30643517";
    private static final String LAND_SPLASH_POS_ID = "395462";

    private static final String APP_TITLE = "HEYTAP广告联盟";
    private static final String APP_DESC = "让天下没有难做的广告";

    private LandSplashAd mLandSplashAd;
    /**
     * Collects only the permissions that are not yet granted, so the dialog asks for nothing
     * already held.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * True means a jump may happen now. next() only arms the flag when it is false. Example: the
     * ad is dismissed while paused, so onPause has set it false; next() sets it true, and the
     * following onResume sees true and calls next() again, which jumps.
     */
    private boolean mCanJump = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The cutout mode is set before super.onCreate and setContentView so the first layout
        // already extends into the short-edge cutout area. The field exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Hides the status and navigation bars and lays content out behind them. Sticky immersive
        // mode lets the bars reappear only briefly after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        }

        //調試阶段设置初始化参数中的isDebug字段设置为true，上线前记得将此值设置为false；
        InitParams initParams = new InitParams.Builder().setDebug(true).build();
        Log.i(TAG, "Init sdk: " + APP_ID);

        // The permission check and the ad request start only from the success callback, so nothing
        // ad-related runs before the SDK is initialised.
        MobAdManager.getInstance().init(this, APP_ID, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                // 初始化成功之后，再去进行检查和权限获取；
                Log.d(TAG, "IInitListener onSuccess");
                // LOLLIPOP_MR1 is API 22, so runtime permissions are checked only on API 23 and
                // up, where the platform has them. Older devices fetch the ad directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    checkAndRequestPermissions();
                } else {
                    fetchSplashAd();
                }
            }

            @Override
            public void onFailed(String s) {
                Log.d(TAG, "IInitListener onFailed");
                // An init failure skips the ad entirely.
                goMainActivity();
            }
        });
    }

    // 开始请求广告
    private void fetchSplashAd() {
        try {
            SplashAdParams params = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            Log.i(TAG, "create splash: " + LAND_SPLASH_POS_ID);
            // 此处需要传this：this对应ISplashAdListener
            mLandSplashAd = new LandSplashAd(this, LAND_SPLASH_POS_ID, this, params);
        } catch (Exception e) {
            // Any exception while building params or the ad skips straight to the next screen.
            Log.w(TAG, "", e);
            goMainActivity();
        }
    }

    // 开屏页跳转下一页的方式
    private void next() {
        // Jumps only when the activity is resumed. Otherwise it arms the flag for onResume.
        if (mCanJump) {
            goMainActivity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdShow(String s) {
        Log.d(TAG, "onAdShow:" + s);
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdFailed(int code, String msg){
        Log.d(TAG, "onAdFailed code:" + code + ",msg:" + msg);
        // A failure leaves at once, without waiting on mCanJump.
        goMainActivity();
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        // Dismissal goes through next(), so it waits for the activity to be in the foreground.
        next();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // mCanJump is true here only if next() ran while paused, because onPause clears it. On the
        // first resume it is false, and it is simply set to true.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Clearing the flag means a dismissal that arrives while the activity is in the background
        // only arms it and does not jump.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the back key from leaving the splash before the ad finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is requested only below API 29 (Q). hasNecessaryPMSGranted skips it at
        // the same boundary.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With every permission already granted, the ad is fetched without showing a dialog.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE decides this, so denying storage or location still fetches the
            // ad.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                goMainActivity();
            }
        }
    }

    /**
     * If the "YinSiConfig" preference is false it starts sdk.StartYinsi, otherwise sdk.StartUnity.
     */
    public void goMainActivity() {
        boolean isAgree = SharedPreferencesUtils.getBooleanData("YinSiConfig");
        if(!isAgree) {
            sdk.StartYinsi(this);
        } else {
            sdk.StartUnity(this);
        }
        // finish removes the splash from the back stack, so back does not return to it.
        finish();
    }

    private boolean hasNecessaryPMSGranted() {
        // Returns true on Q and above regardless of grants. Below Q it requires READ_PHONE_STATE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
