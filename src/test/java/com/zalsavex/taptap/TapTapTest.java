/*
 * Covers the TapTap components through GameHost. It checks anti-addiction result codes and which
 * codes read the age range, and the update dialog's cancel. For IAP it checks preparing products
 * only once, buying with paid and unpaid outcomes, an unfinished paid purchase coming back on
 * resume, how purchase results map to failures, and retrying after a failed product query. Several
 * tests call component callbacks such as onComplianceResult, onPurchaseUpdated and
 * onProductDetailsResponse directly to feed in results.
 */
package com.zalsavex.taptap;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taptap.payment.iap.impl.TapTapIAPImpl;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.zalsavex.GameHost;
import com.zalsavex.NativeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapTest {

    /**
     * A real-name record of age range 8, which the stand-in does not hold.
     */
    @Implements(TapTapCompliance.class)
    public static class ShadowTapTapCompliance {
        @Implementation
        protected static int getAgeRange() {
            // Any value other than -1 would do: it shows in each callback whether the age range
            // was read.
            return 8;
        }
    }

    @Test
    public void antiAddictionReportsStartupAndExit() {
        GameHost host = new GameHost(GameHost.CONFIG);
        TapAntiAddiction antiAddiction = (TapAntiAddiction) NativeManager.findNativeComponent("TapAntiAddiction");
        antiAddiction.startup("user-1", true);
        // An empty user id is reported with a different code from a valid one, and exit reports a
        // third code.
        antiAddiction.startup("", true);
        antiAddiction.exit();
        // The age range is -1 in all three because none of these codes reads it.
        assertEquals(Arrays.asList("TapAntiAddiction.callback {\"code\":500,\"ageRange\":-1}",
                "TapAntiAddiction.callback {\"code\":1200,\"ageRange\":-1}",
                "TapAntiAddiction.callback {\"code\":1000,\"ageRange\":-1}"), host.take());
    }

    @Test
    @Config(shadows = ShadowTapTapCompliance.class, instrumentedPackages = "com.taptap.sdk.compilance")
    public void onlyCodes500And1030And1050ReadTheAgeRange() {
        GameHost host = new GameHost(GameHost.CONFIG);
        TapAntiAddiction antiAddiction = (TapAntiAddiction) NativeManager.findNativeComponent("TapAntiAddiction");
        for (int code : new int[] {500, 1030, 1050, 1000, 1200}) {
            // Each code is fed straight into the callback with an empty map.
            antiAddiction.onComplianceResult(code, Collections.emptyMap());
        }
        // Only 500, 1030 and 1050 carry 8; 1000 and 1200 keep -1. The age range is therefore read
        // for those three codes alone.
        assertEquals(Arrays.asList("TapAntiAddiction.callback {\"code\":500,\"ageRange\":8}",
                "TapAntiAddiction.callback {\"code\":1030,\"ageRange\":8}",
                "TapAntiAddiction.callback {\"code\":1050,\"ageRange\":8}",
                "TapAntiAddiction.callback {\"code\":1000,\"ageRange\":-1}",
                "TapAntiAddiction.callback {\"code\":1200,\"ageRange\":-1}"), host.take());
    }

    @Test
    public void updateReportsTheCancel() {
        GameHost host = new GameHost(GameHost.CONFIG);
        ((TapUpdate) NativeManager.findNativeComponent("TapUpdate")).updateGame();
        GameHost.press(BUTTON_NEGATIVE);
        // The negative button reports a cancel with an empty JSON object.
        assertEquals(Arrays.asList("TapUpdate.cancel {}"), host.take());
    }

    @Test
    public void prepareListsTheProductsOnce() {
        GameHost host = new GameHost(GameHost.CONFIG);
        Iap iap = (Iap) NativeManager.findNativeComponent("Iap");
        assertTrue(iap.canMakePayments());

        iap.prepareProductData("gem_60,gem_300");
        List<String> prepared = host.take();
        assertEquals(1, prepared.size());
        // The order of the products is not fixed, only their presence. Each product comes back
        // with an empty price.
        assertTrue(prepared.get(0), prepared.get(0).startsWith("Iap.prepareSuccess {\"products\":["));
        assertTrue(prepared.get(0).contains("{\"id\":\"gem_60\",\"price\":\"\"}"));
        assertTrue(prepared.get(0).contains("{\"id\":\"gem_300\",\"price\":\"\"}"));

        // Preparing the same ids again sends nothing, so products are prepared only once.
        iap.prepareProductData("gem_60,gem_300");
        assertEquals(Collections.emptyList(), host.take());
    }

    @Test
    public void buyFailsUnpaidAndForProductsNotPrepared() {
        GameHost host = new GameHost(GameHost.CONFIG);
        Iap iap = (Iap) NativeManager.findNativeComponent("Iap");
        iap.prepareProductData("gem_60");
        host.take();

        // The second argument comes back as vipCardId in a successful purchase, as the next test
        // shows.
        iap.buy("gem_60", 7, 0);
        List<String> unpaid = host.take();
        assertEquals(1, unpaid.size());
        // A purchase that is not paid fails, and the error text has the SDK's result after the
        // fixed prefix.
        assertTrue(unpaid.get(0), unpaid.get(0).startsWith("Iap.buyFail {\"error\":\"payment failed: "));
        iap.buy("gem_300", 7, 0);
        // A product that was never prepared fails with fixed text.
        assertEquals(Arrays.asList("Iap.buyFail {\"error\":\"product not prepared\"}"), host.take());
    }

    @Test
    public void paidPurchaseStaysUnfinishedAndComesBackOnResumeButNotDuringABillingFlow() {
        GameHost host = new GameHost(GameHost.CONFIG);
        Iap iap = (Iap) NativeManager.findNativeComponent("Iap");
        iap.prepareProductData("gem_60");
        host.take();

        // The buy that follows is paid. The later buy in this test fails, so the setting covers
        // one purchase.
        TapTapIAPImpl.setNextPurchasePaid();
        iap.buy("gem_60", 7, 0);
        List<String> paid = host.take();
        assertEquals(1, paid.size());
        // orderId is lowercase hex with dashes, and vipCardId is the 7 given to buy, as a string.
        assertTrue(paid.get(0), paid.get(0).matches("Iap\\.buySuccess \\{\"id\":\"gem_60\",\"orderId\":\"[-0-9a-f]+\",\"vipCardId\":\"7\"\\}"));

        host.controller.pause().resume();
        // The paid purchase was never finished, so pausing and resuming returns the same
        // buySuccess again.
        assertEquals(paid, host.take());

        // The next (unpaid) flow is still open when the game resumes: no query is made.
        iap.buy("gem_60", 7, 0);
        // A resume while the billing flow is open makes no query. Only the flow's own failure
        // arrives, not the earlier paid purchase again.
        iap.onApplicationResume();
        List<String> duringFlow = host.take();
        assertEquals(1, duringFlow.size());
        assertTrue(duringFlow.get(0), duringFlow.get(0).startsWith("Iap.buyFail "));
    }

    @Test
    public void purchaseUpdatesOtherThanOkWithAPurchaseFail() {
        GameHost host = new GameHost(GameHost.CONFIG);
        Iap iap = (Iap) NativeManager.findNativeComponent("Iap");
        // OK with a null purchase still counts as a failure.
        iap.onPurchaseUpdated(new TapPaymentResult(TapPaymentResponseCode.OK, ""), null);
        iap.onPurchaseUpdated(new TapPaymentResult(TapPaymentResponseCode.USER_CANCELED, ""), null);
        iap.onPurchaseUpdated(new TapPaymentResult(TapPaymentResponseCode.ITEM_UNAVAILABLE, "gone"), null);
        // USER_CANCELED gets fixed text, and other codes get TapPaymentResult's toString after the
        // prefix.
        assertEquals(Arrays.asList("Iap.buyFail {\"error\":\"purchase is null\"}",
                "Iap.buyFail {\"error\":\"user cancel\"}",
                "Iap.buyFail {\"error\":\"payment failed: TapPaymentResult{responseCode=ITEM_UNAVAILABLE, debugMessage=gone}\"}"),
                host.take());
    }

    @Test
    public void prepareMayRetryAfterAFailedQuery() {
        GameHost host = new GameHost(GameHost.CONFIG);
        Iap iap = (Iap) NativeManager.findNativeComponent("Iap");
        // A failed query is reported with the result's toString.
        iap.onProductDetailsResponse(new TapPaymentResult(TapPaymentResponseCode.ERROR, "down"), null, null);
        assertEquals(Arrays.asList("Iap.prepareFail {\"error\":\"TapPaymentResult{responseCode=ERROR, debugMessage=down}\"}"),
                host.take());

        // Preparing afterwards still runs, so a failed query does not mark the products as
        // prepared.
        iap.prepareProductData("gem_60");
        assertEquals(Arrays.asList("Iap.prepareSuccess {\"products\":[{\"id\":\"gem_60\",\"price\":\"\"}]}"), host.take());
    }
}
