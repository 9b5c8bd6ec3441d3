/*
 * Drives the MobileAuth component through GameHost. It covers the environment check's three
 * outcomes, the login-token page whose positive and negative buttons give a token or a cancel
 * failure, and unloading, which closes the page and discards the instance. It also checks that
 * each callback is named after the request currently running.
 */
package com.zalsavex.mobileauth;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalsavex.GameHost;
import com.zalsavex.NativeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MobileAuthTest {

    /**
     * Looked up each time instead of kept in a field, so after an unload or a new GameHost the
     * current instance is used.
     */
    private static MobileAuth mobileAuth() {
        return (MobileAuth) NativeManager.findNativeComponent("MobileAuth");
    }

    @Test
    public void checkEnvNeedsAReadySimAndASecret() {
        GameHost host = new GameHost(GameHost.CONFIG);
        mobileAuth().checkEnvAvailable();
        // Robolectric's default SIM state passes the check, and CONFIG sets mobileAuthSecret, so
        // the check succeeds.
        assertEquals(Arrays.asList("MobileAuth.checkEnv {\"success\":true}"), host.take());

        TelephonyManager telephony = (TelephonyManager) NativeManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // With the secret still set, only the absent SIM can cause this failure.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        mobileAuth().checkEnvAvailable();
        assertEquals(Arrays.asList("MobileAuth.checkEnv {\"success\":false,\"errorCode\":\"600007\",\"msg\":\"no ready SIM card\"}"),
                host.take());

        // "{}" leaves mobileAuthSecret empty, and the new GameHost clears the table, so a fresh
        // MobileAuth fails the check with its own code.
        host = new GameHost("{}");
        mobileAuth().checkEnvAvailable();
        assertEquals(Arrays.asList("MobileAuth.checkEnv {\"success\":false,\"errorCode\":\"600017\",\"msg\":\"no auth SDK secret set\"}"),
                host.take());
    }

    @Test
    public void loginTokenComesFromTheAuthPageAndCancelFails() {
        GameHost host = new GameHost(GameHost.CONFIG);
        mobileAuth().getLoginToken(5000);
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(page.isShowing());
        // Nothing is reported while the page is still open.
        assertEquals(Collections.emptyList(), host.take());

        GameHost.press(BUTTON_POSITIVE);
        List<String> token = host.take();
        assertEquals(1, token.size());
        // On success the token is a run of lowercase hex digits and dashes.
        assertTrue(token.get(0), token.get(0).matches("MobileAuth\\.token \\{\"success\":true,\"token\":\"[-0-9a-f]+\"\\}"));
        // Confirming also closes the page.
        assertFalse(page.isShowing());

        mobileAuth().getLoginToken(5000);
        // The negative button reports a failure instead of a token.
        GameHost.press(BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("MobileAuth.token {\"success\":false,\"errorCode\":\"700000\",\"msg\":\"user canceled login\"}"),
                host.take());
    }

    @Test
    public void unloadClosesThePageAndTheNextLookupBuildsAFreshOne() {
        new GameHost(GameHost.CONFIG);
        MobileAuth first = mobileAuth();
        first.getLoginToken(5000);
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();

        // Unloading closes a page that is still open, so no dialog outlives its component.
        NativeManager.unloadNativeComponent("MobileAuth");
        assertFalse(page.isShowing());
        // MobileAuth is not one of the kept components, so the next lookup builds a new instance.
        assertNotSame(first, mobileAuth());
    }

    @Test
    public void callbacksCarryTheLatestRequestAndAFailureThatIsNotJsonStillFires() {
        GameHost host = new GameHost(GameHost.CONFIG);
        mobileAuth().checkEnvAvailable();
        mobileAuth().getLoginToken(5000);
        mobileAuth().onTokenFailed("not json");
        mobileAuth().checkEnvAvailable();
        assertEquals(Arrays.asList("MobileAuth.checkEnv {\"success\":true}", "MobileAuth.token {}",
                "MobileAuth.checkEnv {\"success\":true}"), host.take());
    }
}
