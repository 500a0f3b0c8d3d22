/*
 * Checks DSwebViewActivity: it loads its url extra, its WebViewClient loads followed links in the
 * same WebView, and its close control finishes it. Also checks that ViewUtils.getString gives an
 * empty string for a resource name that does not exist and the resource text otherwise.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PolicyPageTest {
    @Test
    public void showsTheAddressKeepsLinksInsideAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSwebViewActivity.class)
                .putExtra("url", "https://game.example/privacy");
        DSwebViewActivity page = Robolectric.buildActivity(DSwebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://game.example/privacy", web.getLastLoadedUrl());

        // true means the client handled the link itself, and the next assertion shows it was
        // loaded into the same view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://game.example/terms"));
        assertEquals("https://game.example/terms", web.getLastLoadedUrl());

        page.findViewById(R.id.web_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void getStringGivesEmptyForAMissingName() {
        assertEquals("", ViewUtils.getString(RuntimeEnvironment.getApplication(), "no_such_string"));
        // app_name exists, so this gives its text rather than the empty fallback.
        assertEquals("绝地传说", ViewUtils.getString(RuntimeEnvironment.getApplication(), "app_name"));
    }
}
