/*
 * Presses each button of the dialog that YinsiActivity shows and checks the outcome: positive
 * stores YinSiConfig and starts the game, negative closes without storing or starting anything,
 * and neutral opens DSwebViewActivity with a url extra while staying open.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private YinsiActivity press(int button) {
        // setupActivity runs the lifecycle through resume, so the dialog must already be showing
        // for getLatestDialog to find it.
        YinsiActivity consent = Robolectric.setupActivity(YinsiActivity.class);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Runs anything the click posted before the test reads the outcome.
        Ads.idle();
        return consent;
    }

    @Test
    public void acceptStoresTheFlagAndStartsTheGame() {
        YinsiActivity consent = press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SharedPreferencesUtils.getBooleanData("YinSiConfig"));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void refuseClosesAndStoresNothing() {
        YinsiActivity consent = press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(consent.isFinishing());
        // getBooleanData gives false for a key that was never set, so this covers a refusal that
        // writes nothing.
        assertFalse(SharedPreferencesUtils.getBooleanData("YinSiConfig"));
        assertNull(shadowOf(consent).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        YinsiActivity consent = press(AlertDialog.BUTTON_NEUTRAL);
        Intent page = shadowOf(consent).getNextStartedActivity();
        assertEquals(DSwebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://game.example", page.getStringExtra("url"));
        assertFalse(consent.isFinishing());
    }
}
