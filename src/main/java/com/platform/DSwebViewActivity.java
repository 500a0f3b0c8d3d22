/*
 * Shows a web page in a WebView, using the URL from the intent's "url" extra, which
 * ViewUtils.startWeb supplies. The layout and views are looked up by name through ViewUtils
 * instead of generated R ids. Both the close image and the back key end the activity.
 */
package com.platform;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DSwebViewActivity extends Activity {
    private WebView webview;//显示webview
    private ImageView web_close;//关闭webview

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();//初始化控件
        initData();//添加数据
    }

    private void initData() {
        String url= getIntent().getStringExtra("url");
        // When the extra is missing, url is null, and that value is passed to loadUrl unchanged.
        webview.loadUrl(url);
    }

    private void initView() {

        setContentView(ViewUtils.getLayout(DSwebViewActivity.this,"activity_ds_webview"));
        webview=ViewUtils.find(DSwebViewActivity.this,"id","webview");
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading the link in the same view and returning true keeps navigation inside this
        // WebView instead of passing it to another app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        web_close=ViewUtils.find(DSwebViewActivity.this,"id","web_close");
        web_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
