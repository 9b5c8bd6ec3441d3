/*
 * Phone-number one-tap authentication built on PhoneNumberAuthHelper. load creates and configures
 * the helper on the UI thread. checkEnvAvailable and getLoginToken each register this object as
 * the listener, record the request kind in requestBy and start the SDK call. The SDK answers
 * through onTokenSuccess or onTokenFailed, which build a JSON payload and send it to the game as
 * "MobileAuth." followed by requestBy. Both requests share requestBy, so callbacks are named after
 * whichever request was started last, and load must have run before either request.
 */
package com.zalsavex.mobileauth;

import com.zalsavex.Constants;
import com.zalsavex.Logger;
import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动认证SDK
 */
public class MobileAuth implements NativeComponent, TokenResultListener {
    public static final String COMPONENT_NAME = "MobileAuth";

    // 检查环境是否可用
    public static final String REQUEST_BY_CHECK_ENV = "checkEnv";

    /**
     * Joined to "MobileAuth." to form the callback name for login-token results
     * ("MobileAuth.token"), just as REQUEST_BY_CHECK_ENV gives "MobileAuth.checkEnv".
     */
    public static final String REQUEST_BY_GET_LOGIN_TOKEN = "token";

    // 认证SDK接口
    private PhoneNumberAuthHelper authHelper;

    // 谁发起的请求
    private String requestBy;

    /**
     * 加载
     */
    @Override
    public void load() {
        // The setup is posted to the UI thread, so when load is called from another thread
        // authHelper stays null until the runnable runs. This object is handed to getInstance as
        // the token listener.
        NativeManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 获取一键登录实例
                authHelper = PhoneNumberAuthHelper.getInstance(NativeManager.getContext(), MobileAuth.this);
                // 设置日志可调试（调试阶段建议打开，release版本建议关闭）
                authHelper.getReporter().setLoggerEnable(true);
                // 设置sdk秘钥信息
                authHelper.setAuthSDKInfo(Constants.getMobileAuthSecret());
                authHelper.setAuthPageUseDayLight(true);
                authHelper.expandAuthPageCheckedScope(true);
            }
        });
    }

    /**
     * 卸载
     */
    @Override
    public void unload() {
        NativeManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check lets unload run even if load never completed. The helper is
                // closed and detached before the reference is cleared, so any later request needs
                // a new load.
                if (null != authHelper) {
                    authHelper.hideLoginLoading();
                    authHelper.quitLoginPage();
                    authHelper.setAuthListener(null);
                }
                authHelper = null;
            }
        });
    }

    /**
     * 获取token成功
     * @param ret 成功的返回值
     */
    @Override
    public void onTokenSuccess(final String ret) {
        Logger.debug("MobileAuth.onTokenSuccess: " + ret);

        // Results are handled on the UI thread. Any Throwable, for example from parsing ret, is
        // logged, and no callback is sent.
        NativeManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Code 600001 produces no callback. 600000 reports success with the token and
                    // closes the page. 600024 reports success without a token and leaves the page
                    // open. Any other code is ignored.
                    if (!"600001".equals(tokenRet.getCode())) {
                        if ("600000".equals(tokenRet.getCode())) {
                            Logger.debug("获取token成功：" + ret);

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("success", true);
                                jsonObject.put("token", tokenRet.getToken());
                            } catch (JSONException e) {
                                Logger.error("json exception.", e);
                            }

                            String nativeResponse = jsonObject.toString();
                            // 回调给原生
                            NativeManager.doNativeCallback("MobileAuth." + requestBy, nativeResponse);

                            // The listener is detached after the result is reported, so the next
                            // request must register it again.
                            authHelper.setAuthListener(null);
                            authHelper.quitLoginPage(); // 关闭授权页面
                        }
                        else if ("600024".equals(tokenRet.getCode())) {
                            Logger.debug("checkEnvAvailable成功: " + ret);

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("success", true);
                            } catch (JSONException e) {
                                Logger.error("json exception.", e);
                            }

                            String nativeResponse = jsonObject.toString();
                            // 回调给原生
                            NativeManager.doNativeCallback("MobileAuth." + requestBy, nativeResponse);

                            authHelper.setAuthListener(null);
                        }
                    }
                }
                catch (Throwable e) {
                    Logger.error("onTokenSuccess error.", e);
                }
            }
        });
    }

    /**
     * 获取token失败
     * @param ret 错误的返回值
     */
    @Override
    public void onTokenFailed(final String ret) {
        Logger.debug("MobileAuth.onTokenFailed: " + ret);

        NativeManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐藏loading页面
                authHelper.hideLoginLoading();
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);

                // 返回结果
                JSONObject jsonObject = new JSONObject();
                // If ret cannot be parsed, the payload keeps only the fields put before the error:
                // it can be just {"success":false}, or "{}" when parsing fails outright.
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    jsonObject.put("success", false);
                    jsonObject.put("errorCode", tokenRet.getCode());
                    jsonObject.put("msg", tokenRet.getMsg());
                }
                catch (Throwable e) {
                    Logger.error("construct json response error.", e);
                }

                String nativeResponse = jsonObject.toString();
                // 回调给原生
                NativeManager.doNativeCallback("MobileAuth." + requestBy, nativeResponse);
            }
        });
    }

    /**
     * 检测当前环境是否可用
     */
    public void checkEnvAvailable() {
        NativeManager.runOnUiThread(new Runnable() {
            public void run() {
                // 设置回调监听
                authHelper.setAuthListener(MobileAuth.this);

                int checkType = 2;
                // requestBy is set before the SDK call starts, so the callback name is already in
                // place when the listener fires.
                requestBy = REQUEST_BY_CHECK_ENV;

                // 检测当前环境是否可用
                authHelper.checkEnvAvailable(checkType);
            }
        });
    }

    /**
     * 获取登录token
     * @param totalTimeoutMilliSeconds 总的超时时长
     */
    public void getLoginToken(final int totalTimeoutMilliSeconds) {
        NativeManager.runOnUiThread(new Runnable() {
            public void run() {
                // The listener is registered again on every request, because each success or
                // failure path detaches it.
                authHelper.setAuthListener(MobileAuth.this);
                requestBy = REQUEST_BY_GET_LOGIN_TOKEN;
                // 调起授权页
                authHelper.getLoginToken(NativeManager.getContext(), totalTimeoutMilliSeconds);
            }
        });
    }

    /**
     * 处理游戏暂停
     */
    @Override
    public void onApplicationPause() {

    }

    /**
     * 处理游戏恢复
     */
    @Override
    public void onApplicationResume() {

    }
}
