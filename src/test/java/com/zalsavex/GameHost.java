/*
 * Test harness shared by the component tests. The constructor clears the component table, builds
 * and starts MainActivity through Robolectric, binds itself as the native callback and applies the
 * given config, in that order. Callbacks collect in a list until take() runs the main looper and
 * drains them. press() clicks a button on the latest dialog and then runs the looper, so that the
 * click's handlers finish before the test reads the results.
 */
package com.zalsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.zalsavex.seaplugin.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the game's C# side in tests: starts MainActivity, binds a NativeCallback that records
 * each callback as "apiName result", and sets the config.
 */
public class GameHost implements NativeCallback {
    /**
     * Default config with every key set. Tests pass "{}" instead when they need all settings
     * empty.
     */
    public static final String CONFIG = "{\"tapClientId\":\"tap-client\",\"tapClientToken\":\"tap-token\","
            + "\"tapTapRegion\":0,\"wxAppId\":\"wx0123456789abcdef\",\"mobileAuthSecret\":\"auth-secret\"}";

    private final List<String> callbacks = new ArrayList<>();
    public final ActivityController<MainActivity> controller;

    public GameHost(String config) {
        // The component table is static and a test class's methods share it: each test starts
        // with none loaded.
        components().clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        NativeManager.bindNativeCallback(this);
        NativeManager.setConfig(config);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, NativeComponent> components() {
        try {
            // Reflection reads the static nativeComponents field directly. get(null) works because
            // the field is static. If the field is renamed or removed, every test fails here with
            // an AssertionError.
            Field field = NativeManager.class.getDeclaredField("nativeComponents");
            field.setAccessible(true);
            return (Map<String, NativeComponent>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public synchronized void nativeCallback(String apiName, String result) {
        callbacks.add(apiName + " " + result);
    }

    /**
     * Runs what waits on the main looper, then hands over the callbacks made since the last take.
     */
    public synchronized List<String> take() {
        shadowOf(Looper.getMainLooper()).idle();
        // A copy is returned, so callbacks arriving later cannot change a list the test is still
        // asserting on.
        List<String> taken = new ArrayList<>(callbacks);
        callbacks.clear();
        return taken;
    }

    /**
     * Presses a button of the dialog on screen, as the player would.
     */
    public static void press(int whichButton) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(whichButton).performClick();
        // Idling after the click lets any work the click posted to the main thread run before the
        // test takes callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
