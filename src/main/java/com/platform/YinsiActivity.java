/*
 * Asks for consent to the terms and privacy policy in a dialog that cannot be cancelled before the
 * game starts. Rejecting closes the activity, and the policy button opens a web page through
 * ViewUtils.startWeb. Accepting stores the "YinSiConfig" flag as true and starts Unity through
 * sdk. onResume and a switch to landscape build a new dialog whenever the current one is not
 * showing. For example, after the user returns from the policy page, the dialog was already
 * dismissed by the button press and is shown again.
 */
package com.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.unity3d.player.R;

public class YinsiActivity extends Activity {
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yinsi);
        ShowDialog();

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape shows the dialog again; a change to portrait leaves it as it
        // is.
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            if (!alertDialog.isShowing()){
                ShowDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, the dialog from onCreate is already showing, so no second dialog is
        // created.
        if (!alertDialog.isShowing()){
            ShowDialog();
        }
    }

    private void ShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setMessage("《绝地传说》是一款免费单机游戏。点击确定接受我们的条款和隐私保护政策。");
        // Back and touches outside the dialog cannot dismiss it, so one of the three buttons must
        // be pressed.
        builder.setCancelable(false);
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNeutralButton("隐私政策", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("打开隐私政策的地方", "打开隐私政策");
                ViewUtils.startWeb(YinsiActivity.this, "https://game.example");
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                YinsiActivity.this.finish();
                SharedPreferencesUtils.setBooleanData("YinSiConfig", true);

                sdk.StartUnity(YinsiActivity.this);
            }
        });

        // Each call builds a new dialog and replaces the reference that the isShowing checks read.
        alertDialog = builder.create();
        alertDialog.show();
    }
}
