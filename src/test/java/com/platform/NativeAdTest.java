/*
 * Checks the native ad path. With a fill, the wrapper sends JSWrapper a fixed run of messages,
 * framed by load begin and end carrying the id given to CreateNativeAD, with one message per field
 * and empty text for fields the inventory lacks. The show and click reports reach the loaded ad,
 * which logs them under MobAd. With no fill, only a load error carrying the id is sent.
 */
package com.platform;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    @Test
    public void fieldsSentInOrderAndShowAndClickReachTheAd() throws Exception {
        Ads.inventory("395472.title=Native", "395472.desc=Text", "395472.icon=https://ads.example/i.png",
                "395472.button=Open", "395472.creativeType=7", "395472.interactionType=1");
        Ads.game();
        sdk.CreateNativeAD("n1");
        Ads.idle();
        // List equality compares position by position, so a reordered, missing or extra message
        // fails this check.
        assertEquals(List.of("JSWrapper.OnNativeADLoadBegin(n1)", "JSWrapper.OnDefineNativeADBeginStr()",
                "JSWrapper.OnDefineNativeADID(n1)", "JSWrapper.OnDefineNativeADTitle(Native)",
                "JSWrapper.OnDefineNativeADDesc(Text)", "JSWrapper.OnDefineNativeADIcon(https://ads.example/i.png)",
                "JSWrapper.OnDefineNativeADImageURL()", "JSWrapper.OnDefineNativeADLogo()",
                "JSWrapper.OnDefineNativeADBtnText(Open)", "JSWrapper.OnDefineNativeADCreativeTypeStr(7)",
                "JSWrapper.OnDefineNativeADInteractionTypeStr(1)", "JSWrapper.OnDefineNativeADEndStr()",
                "JSWrapper.OnNativeADLoadEnd(n1)"), Ads.unity());

        sdk.ReportNativeADShow("{}");
        sdk.ReportNativeADClick("{}");
        Ads.idle();
        List<String> reported = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobAd")) {
            reported.add(item.msg);
        }
        // Both log lines name the position and its title, which shows the reports reached the
        // loaded ad.
        assertEquals(List.of("native impression 395472: Native", "native click 395472: Native"), reported);
    }

    @Test
    public void noFillSendsLoadErrorWithTheId() throws Exception {
        Ads.inventory();
        Ads.game();
        sdk.CreateNativeAD("n2");
        Ads.idle();
        assertEquals(List.of("JSWrapper.OnNativeADLoadError(n2)"), Ads.unity());
    }
}
