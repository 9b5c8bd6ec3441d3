/*
 * A runnable walkthrough that prints, not a check. It takes the launcher activity from the
 * manifest's launch intent, accepts the privacy page and starts MainActivity with the intent that
 * page sends. It then binds a printing callback, sets the config and drives each component once.
 * Nothing is asserted, so problems show up only as exceptions or missing output.
 */
package com.zalsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zalsavex.alipay.Alipay;
import com.zalsavex.mobileauth.MobileAuth;
import com.zalsavex.seaplugin.R;
import com.zalsavex.taptap.Iap;
import com.zalsavex.taptap.TapAntiAddiction;
import com.zalsavex.taptap.TapLogin;
import com.zalsavex.taptap.TapUpdate;
import com.zalsavex.wechat.WeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Starts the app as Android does, from the manifest's launcher, and plays the game's C# side:
 * mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * volatile because the Alipay result may arrive on another thread while the loop below reads
     * the count.
     */
    private volatile int callbacks;

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // The class comes from the launch intent, so whichever activity the manifest marks as
        // launcher is the one built.
        Activity privacy = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        privacy.findViewById(R.id.privacy_accept_btn).performClick();
        // Robolectric only records the started intent and does not start it, so the next line
        // builds MainActivity from it by hand.
        Intent next = shadowOf(privacy).getNextStartedActivity();
        System.out.println("accept opens: " + next.getComponent().getClassName());
        // MainActivity must be running before binding and config, because NativeManager takes its
        // context from it.
        Robolectric.buildActivity(com.zalsavex.seaplugin.MainActivity.class, next).setup();

        NativeManager.bindNativeCallback((apiName, result) -> {
            System.out.println("callback " + apiName + " " + result);
            callbacks++;
        });
        NativeManager.setConfig(GameHost.CONFIG);

        WeChat weChat = (WeChat) NativeManager.findNativeComponent("WeChat");
        System.out.println("WeChat.isWxAppInstalled: " + weChat.isWxAppInstalled());

        ((MobileAuth) NativeManager.findNativeComponent("MobileAuth")).checkEnvAvailable();
        ((TapLogin) NativeManager.findNativeComponent("TapLogin")).startTapLogin();
        // Answers the TapLogin dialog with the positive button, which TapLoginTest shows leads to
        // a success callback.
        GameHost.press(DialogInterface.BUTTON_POSITIVE);
        ((TapAntiAddiction) NativeManager.findNativeComponent("TapAntiAddiction")).startup("user-1", true);
        ((TapUpdate) NativeManager.findNativeComponent("TapUpdate")).updateGame();
        // Declines the update dialog, which reports a cancel.
        GameHost.press(DialogInterface.BUTTON_NEGATIVE);
        ((Iap) NativeManager.findNativeComponent("Iap")).prepareProductData("gem_60,gem_300");
        // Runs the work queued on the main thread so that the posted callbacks print.
        idle();

        // Alipay refuses a repeated request within a short time; the clock moves on first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        // The count is taken as a snapshot, so the loop waits only for a callback that arrives
        // after payV2.
        int before = callbacks;
        ((Alipay) NativeManager.findNativeComponent("Alipay")).payV2("app_id=2021000000000000&biz_content={}");
        // Polls at most 300 times with 100 ms sleeps, about 30 seconds. The main looper is idled
        // each time in case the result is posted there. The loop stops at the first new callback
        // and does not fail on timeout.
        for (int i = 0; i < 300 && callbacks == before; i++) {
            idle();
            Thread.sleep(100);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
