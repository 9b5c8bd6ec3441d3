/*
 * Checks the WeChat component and its two entry activities. It covers an app login answer reaching
 * the game, and the refusal of intents that do not come from WeChat or arrive after the API is
 * detached. It also covers a pay answer against other responses, the QR-code login flow,
 * unloading, and the mapping of QR error codes to names. Answers are built as intents with the
 * SDK's own response classes and extras, so the entry activities run the SDK's real handling on
 * them.
 */
package com.zalsavex.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalsavex.GameHost;
import com.zalsavex.NativeManager;
import com.zalsavex.sea.wxapi.WXEntryActivity;
import com.zalsavex.sea.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /**
     * WeChat's answer: an intent carrying the response with the extras and checksum that WeChat
     * sets, built with the SDK's own classes.
     */
    private static Intent fromWeChat(Class<? extends Activity> activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, which becomes the intent's extras.
        resp.toBundle(bundle);
        // The appid here is the same as the wxAppId in GameHost.CONFIG.
        String content = "weixin://sendresp?appid=wx0123456789abcdef";
        String appPackage = "com.tencent.mm";
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, appPackage)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, appPackage));
    }

    @Test
    public void appLoginAnswerReachesTheGameAndTheEntryActivityFinishes() {
        GameHost host = new GameHost(GameHost.CONFIG);
        WeChat weChat = (WeChat) NativeManager.findNativeComponent("WeChat");
        // Robolectric has no WeChat app installed, so this is false. The requests below are still
        // made.
        assertFalse(weChat.isWxAppInstalled());
        weChat.sendAuthRequest("snsapi_userinfo", "state-1");

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        resp.state = "state-1";
        resp.lang = "zh_CN";
        resp.country = "CN";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();
        // The entry activity finishes itself once it has handled the answer.
        assertTrue(entry.isFinishing());
        assertEquals(Arrays.asList("WeChat.auth {\"errCode\":0,\"code\":\"code-1\",\"state\":\"state-1\",\"lang\":\"zh_CN\",\"country\":\"CN\"}"),
                host.take());

        // Not from WeChat: the SDK refuses it.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // The foreign intent is refused, and the activity still finishes.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, other).setup().get().isFinishing());
        // Handling throws once the SDK's API is detached; the activity still finishes.
        weChat.getApi().detach();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get().isFinishing());
        // Neither the foreign intent nor the detached case reports anything to the game.
        assertEquals(Collections.emptyList(), host.take());
    }

    @Test
    public void payAnswerReachesTheGameAndOtherResponsesDoNot() {
        GameHost host = new GameHost(GameHost.CONFIG);
        WeChat weChat = (WeChat) NativeManager.findNativeComponent("WeChat");
        weChat.sendPayRequest("wx0123456789abcdef", "partner-1", "prepay-1", "Sign=WXPay", "nonce-1", "1700000000", "sign-1");

        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        pay.errStr = "canceled";
        ActivityController<WXPayEntryActivity> entry =
                Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, pay)).setup();
        // ERR_USER_CANCEL shows up in the JSON as -2, next to the errStr that was set.
        assertEquals(Arrays.asList("WeChat.pay {\"errCode\":-2,\"errStr\":\"canceled\"}"), host.take());

        // A second intent to the same activity carries a share response, not a pay response. The
        // activity finishes and reports nothing.
        entry.newIntent(fromWeChat(WXPayEntryActivity.class, new SendMessageToWX.Resp()));
        assertTrue(entry.get().isFinishing());
        assertEquals(Collections.emptyList(), host.take());
    }

    @Test
    public void qrCodeLoginReportsTheImageAndTheFinishAndUnloadGivesAFreshComponent() {
        GameHost host = new GameHost(GameHost.CONFIG);
        List<Runnable> sdkTasks = new ArrayList<>();
        // The SDK's request to WeChat's servers is kept, not sent; the test plays the answers.
        ShadowPausedAsyncTask.overrideExecutor(sdkTasks::add);
        WeChat weChat = (WeChat) NativeManager.findNativeComponent("WeChat");
        weChat.sendQrCodeAuth("snsapi_userinfo", "nonce-1", "1700000000", "signature-1");
        // Each QR request queues exactly one SDK task.
        assertEquals(1, sdkTasks.size());

        // The image bytes are reported as uppercase hex: 0x0a and 0xff become "0AFF".
        weChat.onAuthGotQrcode("https://example.invalid/qr", new byte[] {0x0a, (byte) 0xff});
        weChat.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "code-1");
        assertEquals(Arrays.asList("WeChat.qrCodeAuthImage {\"image\":\"0AFF\"}",
                "WeChat.qrCodeAuthFinish {\"errCode\":0,\"errStr\":\"\",\"code\":\"code-1\"}"), host.take());

        weChat.cancelQrCodeAuth();
        weChat.sendQrCodeAuth("snsapi_userinfo", "nonce-2", "1700000001", "signature-2");
        // After the cancel, a new request queues a second task, and cancelling itself reports
        // nothing.
        assertEquals(2, sdkTasks.size());
        assertEquals(Collections.emptyList(), host.take());

        NativeManager.unloadNativeComponent("WeChat");
        // Unloading detaches the API, so getApi() returns null on the old instance.
        assertNull(weChat.getApi());
        WeChat fresh = (WeChat) NativeManager.findNativeComponent("WeChat");
        // WeChat is not kept across an unload, and the new instance has its own API.
        assertNotSame(weChat, fresh);
        assertTrue(fresh.getApi() != null);
    }

    @Test
    public void everyNamedOAuthErrCodeMapsToItsNameAndTheRestToEmpty() {
        GameHost host = new GameHost(GameHost.CONFIG);
        WeChat weChat = (WeChat) NativeManager.findNativeComponent("WeChat");
        List<String> named = Arrays.asList("NormalErr", "NetworkErr", "JsonDecodeErr", "Cancel", "Timeout", "Auth_Stopped");
        for (OAuthErrCode code : OAuthErrCode.values()) {
            weChat.onAuthFinish(code, null);
            // Strips the common prefix. For example, WechatAuth_Err_Timeout becomes Timeout, which
            // is in the list, so errStr is "Timeout". WechatAuth_Err_OK becomes OK, which is not
            // listed, so errStr is "".
            String suffix = code.name().substring("WechatAuth_Err_".length());
            String expected = named.contains(suffix) ? suffix : "";
            // With a null code, no code field appears in the JSON.
            assertEquals(Arrays.asList("WeChat.qrCodeAuthFinish {\"errCode\":" + code.getCode() + ",\"errStr\":\"" + expected + "\"}"),
                    host.take());
        }
    }
}
