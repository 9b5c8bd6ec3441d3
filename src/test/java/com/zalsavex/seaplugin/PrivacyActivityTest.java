/*
 * Checks the privacy gate. A first start loads the privacy page into a WebView. Accepting starts
 * MainActivity, finishes the gate and stores the choice, so a later start skips the page.
 * Rejecting kills the process and stores nothing.
 */
package com.zalsavex.seaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void acceptOpensMainActivityAndIsRemembered() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // webview and sharedPrefs are read straight from the activity's fields.
        assertEquals(PrivacyActivity.PRIVACY_HTML_URL, shadowOf(privacy.webview).getLastLoadedUrl());

        privacy.findViewById(R.id.privacy_accept_btn).performClick();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        // A later start goes straight on.
        PrivacyActivity later = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        // A null webview shows that the later start never built the page.
        assertNull(later.webview);
    }

    @Test
    public void rejectEndsTheProcessAndStoresNothing() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_reject_btn).performClick();

        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(privacy).getNextStartedActivity());
        // The default of false comes back, so the flag was never written.
        assertFalse(privacy.sharedPrefs.getBoolean(PrivacyActivity.IS_ACCEPT_PRIVACY_KEY, false));
    }
}
