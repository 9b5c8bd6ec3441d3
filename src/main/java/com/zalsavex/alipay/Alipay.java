/*
 * Alipay payment component. payV2 runs the SDK pay call on a newly started thread, so the caller's
 * thread is not held while paying. The returned string map is converted to a JSON object and sent
 * to the game through NativeManager.doNativeCallback under the name "Alipay.payV2". The class
 * holds no state, and its lifecycle methods are empty.
 */
package com.zalsavex.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zalsavex.Logger;
import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付
 */
public class Alipay implements NativeComponent {
    public static final String COMPONENT_NAME = "Alipay";

    /**
     * 调起支付宝发起支付
     * @param orderInfo 订单信息
     */
    public void payV2(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context held by NativeManager must be an Activity for this cast to succeed.
                PayTask alipay = new PayTask((Activity)NativeManager.getContext());
                boolean showLoading = true;
                Map<String, String> result = alipay.payV2(orderInfo, showLoading);
                onPayV2Result(result);
            }
        };

        // A separate thread is started for every payment call; nothing keeps or joins it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void onPayV2Result(Map<String, String> result) {
        String resultJson;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null result still triggers a callback with "{}" as the payload. If JSON encoding
            // fails, the payload is an empty string.
            if (null != result) {
                for (String key: result.keySet()) {
                    jsonObject.put(key, result.get(key));
                }
            }

            resultJson = jsonObject.toString();
        }
        catch (JSONException e) {
            Logger.error("encode result to JSON error.", e);
            resultJson = "";
        }

        NativeManager.doNativeCallback("Alipay.payV2", resultJson);
    }

    /**
     * 实现加载接口
     */
    @Override
    public void load() { }

    /**
     * 实现卸载接口
     */
    @Override
    public void unload() { }

    /**
     * 处理游戏暂停
     */
    @Override
    public void onApplicationPause() { }

    /**
     * 处理游戏恢复
     */
    @Override
    public void onApplicationResume() { }
}
