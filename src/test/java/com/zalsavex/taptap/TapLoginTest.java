/*
 * Walks one TapLogin instance through its states in a single test. It first fails before the SDK
 * starts. It then succeeds through the login dialog once a config is set and TapUpdate is looked
 * up. While signed in it answers at once, and after logout it cancels through the dialog.
 */
package com.zalsavex.taptap;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalsavex.GameHost;
import com.zalsavex.NativeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Runs alone in its class: the TapTap SDK starts once per process, and this test begins before.
 */
@RunWith(RobolectricTestRunner.class)
public class TapLoginTest {

    @Test
    public void loginFailsBeforeTheSdkStartsThenSucceedsCancelsAndForgetsOnLogout() {
        // Without a client id the SDK does not start.
        GameHost host = new GameHost("{}");
        TapLogin tapLogin = (TapLogin) NativeManager.findNativeComponent("TapLogin");
        tapLogin.startTapLogin();
        List<String> error = host.take();
        assertEquals(1, error.size());
        // Only the start of the error JSON is fixed; the rest is not compared.
        assertTrue(error.get(0), error.get(0).startsWith("TapLogin.error {\"message\":\"fail\",\"code\":0,"));

        NativeManager.setConfig(GameHost.CONFIG);
        // The lookup is made only for its side effect: the test relies on it to start the SDK now
        // that a client id is set.
        NativeManager.findNativeComponent("TapUpdate");
        tapLogin.startTapLogin();
        GameHost.press(BUTTON_POSITIVE);
        List<String> success = host.take();
        assertEquals(1, success.size());
        // kid and mac_key are lowercase hex with dashes, and the other two fields are fixed
        // strings.
        assertTrue(success.get(0), success.get(0).matches("TapLogin\\.success \\{\"kid\":\"[-0-9a-f]+\",\"token_type\":\"mac\","
                + "\"mac_key\":\"[-0-9a-f]+\",\"mac_algorithm\":\"hmac-sha-1\"\\}"));

        // Signed in: the same account answers at once.
        tapLogin.startTapLogin();
        // The same string as the first success with no dialog pressed, so the signed-in account is
        // reported directly.
        assertEquals(success, host.take());

        tapLogin.logout();
        tapLogin.startTapLogin();
        GameHost.press(BUTTON_NEGATIVE);
        // A cancel carries an empty result, hence the trailing space.
        assertEquals(Arrays.asList("TapLogin.cancel "), host.take());
    }
}
