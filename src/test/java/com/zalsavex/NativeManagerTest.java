/*
 * Checks NativeManager's shared plumbing through GameHost. It covers MainActivity registering
 * itself as the context and running tasks on its UI thread, and lifecycle events reaching every
 * loaded component even past one that throws. It also covers components being created and cached
 * by name, results reaching the bound callback, empty toasts being skipped, config parsing and the
 * APK signature digest.
 */
package com.zalsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.zalsavex.seaplugin.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeManagerTest {

    /**
     * Records the resume and pause it is told of; with fail set it throws instead.
     */
    private static class RecordingComponent implements NativeComponent {
        /**
         * One list is shared by all instances in a test, so it records the order of events across
         * components.
         */
        final List<String> events;
        final boolean fail;

        RecordingComponent(List<String> events, boolean fail) {
            this.events = events;
            this.fail = fail;
        }

        public void load() { }

        public void unload() { }

        public void onApplicationPause() {
            if (fail) throw new IllegalStateException("pause");
            events.add("pause");
        }

        public void onApplicationResume() {
            if (fail) throw new IllegalStateException("resume");
            events.add("resume");
        }
    }

    @Test
    public void mainActivityHandsOverItselfAndItsThreadAndForwardsResumeAndPause() {
        GameHost host = new GameHost(GameHost.CONFIG);
        MainActivity activity = host.controller.get();
        // getContext returns the activity instance itself.
        assertSame(activity, NativeManager.getContext());
        List<String> ran = new ArrayList<>();
        // The test runs on the main thread and the list is filled without idling the looper, so
        // runOnUiThread must run the task at once there.
        NativeManager.runOnUiThread(() -> ran.add("ran"));
        assertEquals(Arrays.asList("ran"), ran);

        List<String> events = new ArrayList<>();
        // Components are put straight into the table, with the broken one between the two good
        // ones.
        GameHost.components().put("A", new RecordingComponent(events, false));
        GameHost.components().put("Broken", new RecordingComponent(events, true));
        GameHost.components().put("B", new RecordingComponent(events, false));
        host.controller.pause().resume();

        // Two pauses, then two resumes. Broken throws each time, yet A and B are still told, so
        // one failing component must not stop the others.
        assertEquals(Arrays.asList("pause", "pause", "resume", "resume"), events);
    }

    @Test
    public void componentsAreMadeOncePerNameAndOnlyNonSingletonsUnload() {
        new GameHost(GameHost.CONFIG);
        // An unknown name gives null instead of throwing.
        assertNull(NativeManager.findNativeComponent("Unknown"));

        NativeComponent alipay = NativeManager.findNativeComponent("Alipay");
        assertSame(alipay, NativeManager.findNativeComponent("Alipay"));
        NativeManager.unloadNativeComponent("Alipay");
        // Alipay is not kept across an unload: the next lookup builds a new instance.
        assertNotSame(alipay, NativeManager.findNativeComponent("Alipay"));

        // These four survive an unload: the same instance comes back afterwards.
        for (String name : new String[] {"TapAntiAddiction", "TapUpdate", "TapLogin", "Iap"}) {
            NativeComponent singleton = NativeManager.findNativeComponent(name);
            NativeManager.unloadNativeComponent(name);
            // The name is the assertion message, so a failure shows which component was rebuilt.
            assertSame(name, singleton, NativeManager.findNativeComponent(name));
        }
    }

    @Test
    public void callbacksReachTheBoundCallbackWithNullAsEmpty() {
        GameHost host = new GameHost(GameHost.CONFIG);
        // A null result is delivered as an empty string. GameHost joins the two with a space,
        // which gives "Test.empty " with a trailing space.
        NativeManager.doNativeCallback("Test.empty", null);
        NativeManager.doNativeCallback("Test.value", "{}");
        assertEquals(Arrays.asList("Test.empty ", "Test.value {}"), host.take());

        // A failing handler never reaches the component that called.
        NativeManager.bindNativeCallback((apiName, result) -> { throw new IllegalStateException(apiName); });
        // Nothing is asserted after this call. The test passes only if doNativeCallback swallows
        // the handler's exception.
        NativeManager.doNativeCallback("Test.throws", "");
    }

    @Test
    public void showToastShowsEachMessageAndIgnoresEmptyOnes() {
        new GameHost(GameHost.CONFIG);
        NativeManager.showToast("first");
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        NativeManager.showToast("");
        NativeManager.showToast(null);
        // The empty and the null message show no toast, so the count is still 1 after three calls.
        assertEquals(1, ShadowToast.shownToastCount());
        NativeManager.showToast("second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setConfigReachesConstantsAndMalformedJsonChangesNothing() {
        new GameHost("{\"tapClientId\":\"id\",\"tapClientToken\":\"token\",\"tapTapRegion\":1,"
                + "\"wxAppId\":\"wx\",\"mobileAuthSecret\":\"secret\"}");
        // The malformed JSON is ignored, so every value from the constructor's config survives.
        // Region 1 shows the key was really read, because the default would be 0.
        NativeManager.setConfig("not json");

        assertEquals("id", Constants.getTapClientId());
        assertEquals("token", Constants.getTapClientToken());
        assertEquals(1, Constants.getTapTapRegion());
        assertEquals("wx", Constants.getWxAppId());
        assertEquals("secret", Constants.getMobileAuthSecret());
    }

    @Test
    public void apkSignatureIsTheMd5OfTheFirstSignerOrEmpty() throws Exception {
        new GameHost(GameHost.CONFIG);
        String packageName = NativeManager.getContext().getPackageName();
        // The bytes are arbitrary. Only the first of the two signatures should be digested.
        byte[] certificate = {0x30, 0x0a, (byte) 0xff, 0x01};
        shadowOf(NativeManager.getContext().getPackageManager()).getInternalMutablePackageInfo(packageName).signatures =
                new Signature[] {new Signature(certificate), new Signature(new byte[] {2})};

        // Expected value: the MD5 of the first certificate as uppercase hex with two digits per
        // byte, so 16 bytes give 32 characters.
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(certificate)) {
            expected.append(String.format("%02X", b));
        }
        assertEquals(expected.toString(), NativeManager.getApkSignature());

        // With no signatures at all, the result is an empty string, not null or an exception.
        shadowOf(NativeManager.getContext().getPackageManager()).getInternalMutablePackageInfo(packageName).signatures = null;
        assertEquals("", NativeManager.getApkSignature());
    }
}
