/*
 * Connects the WeChat OpenSDK to the app's native callback channel. Login and payment requests go
 * out through an IWXAPI instance, and QR-code login goes through a DiffDev OAuth object. Each
 * result becomes a small JSON string passed to NativeManager.doNativeCallback under a "WeChat.*"
 * key. load must run before any send method, because it alone creates api and qrCodeAuth, and
 * unload clears both. Responses reaching onResp and QR-code progress reaching the OAuthListener
 * methods are handled by this same object.
 */
package com.zalsavex.wechat;

import com.zalsavex.Constants;
import com.zalsavex.Logger;
import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;
import com.zalsavex.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChat implements NativeComponent, IWXAPIEventHandler, OAuthListener {

	public final static String COMPONENT_NAME = "WeChat"; 

	// IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Created in load. cancelQrCodeAuth stops it but keeps the reference, so a later
     * sendQrCodeAuth reuses this object; only unload drops it.
     */
    IDiffDevOAuth qrCodeAuth;

	@Override
	public void load() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(NativeManager.getContext(), Constants.getWxAppId());
        // Registers the same app id that the instance above was created with.
        api.registerApp(Constants.getWxAppId());

        qrCodeAuth = DiffDevOAuthFactory.getDiffDevOAuth();
    }

	@Override
	public void unload() {
		api = null;
		// Passing true also nulls qrCodeAuth, so no send method may be called after unload until
		// load runs again.
		unloadQrCodeAuth(true);
	}

    /**
     * Removes listeners before stopping so stopAuth produces no further callbacks here. Any
     * Throwable is logged instead of thrown, and the finally block clears the field only when
     * setNull is true, even if cleanup failed.
     */
    private void unloadQrCodeAuth(boolean setNull) {
        try {
            if (qrCodeAuth != null) {
                qrCodeAuth.removeAllListeners();
                qrCodeAuth.stopAuth();
                qrCodeAuth.detach();
            }
        } catch (Throwable ex) {
            Logger.error("unload wechat qrcode auth error.", ex);
        } finally {
            if (setNull) {
                qrCodeAuth = null;
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth and pay responses are forwarded; any other type is dropped without a callback.
        int type = baseResp.getType();

        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast is sound only because the type check above matched the auth command.
            onReceiveAuthResponse((SendAuth.Resp) baseResp);
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            onPayResponse((PayResp) baseResp);
        }
    }

    private void onReceiveAuthResponse(SendAuth.Resp resp) {
        // Stays null if any put throws, so the callback below still fires, with null data.
        String data = null;
        try {
            JSONObject json = new JSONObject();
            json.put("errCode", resp.errCode);
            json.put("errStr", resp.errStr);
            json.put("code", resp.code);
            json.put("state", resp.state);
            json.put("lang", resp.lang);
            json.put("country", resp.country);
            data = json.toString();
        } catch (JSONException e) {
            Logger.error("json error.", e);
        }

        NativeManager.doNativeCallback("WeChat.auth", data);
    }

    public boolean isWxAppInstalled() {
		// Returns false before load or after unload rather than failing.
		if (api == null) return false;
    	return api.isWXAppInstalled();
    }

	/**
	 * Requires load to have run, since api is dereferenced without a null check.
	 */
	public void sendAuthRequest(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
	    api.sendReq(req);
    }

    public IWXAPI getApi() {
        return api;
    }

    public void sendQrCodeAuth(String scope, String nonceStr, String timestamp, String signature) {
	    // Passes this as the listener, so progress arrives in onAuthGotQrcode and the result in
	    // onAuthFinish.
	    qrCodeAuth.auth(Constants.getWxAppId(), scope, nonceStr, timestamp, signature, this);
    }

    public void cancelQrCodeAuth() {
        // Stops the authorization via the current session.
        // no callback
        unloadQrCodeAuth(false);
    }

    @Override
    public void onQrcodeScanned() {
    }

    @Override
    public void onAuthGotQrcode(String qrcodeUrl, byte[] qrCodeBytes) {
        String data = null;
        try {
            JSONObject json = new JSONObject();
            // The raw image bytes are turned into a hex string by Utils so they fit in a JSON
            // string value; qrcodeUrl is not forwarded.
            json.put("image", Utils.ConvertBytesToHexString(qrCodeBytes));
            data = json.toString();
        } catch (JSONException e) {
            Logger.error("json error.", e);
        }

        NativeManager.doNativeCallback("WeChat.qrCodeAuthImage", data);
    }

    /**
     * Any code not listed in the switch maps to the empty string.
     */
    private String getOAuthErrorStr(OAuthErrCode errCode) {
	    String errorMessage = "";
        switch (errCode) {
            case WechatAuth_Err_NormalErr:
                errorMessage = "NormalErr";
                break;
            case WechatAuth_Err_NetworkErr:
                errorMessage = "NetworkErr";
                break;
            case WechatAuth_Err_JsonDecodeErr:
                errorMessage = "JsonDecodeErr";
                break;
            case WechatAuth_Err_Cancel:
                errorMessage = "Cancel";
                break;
            case WechatAuth_Err_Timeout:
                errorMessage = "Timeout";
                break;
            case WechatAuth_Err_Auth_Stopped:
                errorMessage = "Auth_Stopped";
                break;
        }
        return errorMessage;
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        String data = null;
        try {
            JSONObject json = new JSONObject();
            // Sends the SDK's numeric code together with its short name, so the receiver can match
            // either one.
            json.put("errCode", errCode.getCode());
            json.put("errStr", getOAuthErrorStr(errCode));
            json.put("code", authCode);
            data = json.toString();
        } catch (JSONException e) {
            Logger.error("json error.", e);
        }

        NativeManager.doNativeCallback("WeChat.qrCodeAuthFinish", data);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onApplicationResume() {

    }

    @Override
    public void onApplicationPause() {

    }

    /**
     * Requires load to have run; all values are copied into the request unchanged.
     */
    public void sendPayRequest(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        //应用ID
        req.appId =appId;
        //商户号
        req.partnerId =partnerId;
        //预支付交易会话ID
        req.prepayId =prepayId;
        //随机字符串
        req.nonceStr =nonceStr;
        //时间戳
        req.timeStamp =timeStamp;
        //签名
        req.sign =sign;
        // packageValue is set apart from the other fields but is sent in the same request.
        req.packageValue = packageValue;
        api.sendReq(req);
    }

    private void onPayResponse(PayResp resp) {
        String data = null;
        try {
            JSONObject json = new JSONObject();
            // Only errCode and errStr are reported for a payment; any other fields of the response
            // are not forwarded.
            json.put("errCode", resp.errCode);
            json.put("errStr", resp.errStr);
            data = json.toString();
        } catch (JSONException e) {
            Logger.error("json error.", e);
        }

        NativeManager.doNativeCallback("WeChat.pay", data);
    }
}
