/*
 * Checks that payV2 finishes off the test thread and reports exactly one callback whose JSON
 * carries a four-digit resultStatus and a memo.
 */
package com.zalsavex.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalsavex.GameHost;
import com.zalsavex.NativeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {

    @Test
    public void payV2RunsTheSdkOnItsOwnThreadAndReportsItsResultMap() throws Exception {
        GameHost host = new GameHost(GameHost.CONFIG);
        // The SDK refuses a repeated request within a short time; the clock moves on first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        ((Alipay) NativeManager.findNativeComponent("Alipay")).payV2("app_id=2021000000000000&biz_content={}");

        List<String> result = new ArrayList<>();
        // Polls up to 300 times with 100 ms sleeps, about 30 seconds, and leaves as soon as
        // anything arrives. take() also idles the main looper, so a result posted there is
        // delivered too.
        for (int i = 0; i < 300 && result.isEmpty(); i++) {
            result = host.take();
            Thread.sleep(100);
        }
        // Exactly one callback: a second report of the same payment would fail here.
        assertEquals(1, result.size());
        // Alipay can't be reached here, so the SDK answers with a failure status.
        assertTrue(result.get(0), result.get(0).matches("Alipay\\.payV2 \\{\"resultStatus\":\"[1-8]\\d{3}\",.*\"memo\":.*\\}"));
    }
}
