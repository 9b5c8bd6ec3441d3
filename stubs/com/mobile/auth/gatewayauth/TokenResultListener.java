// Stand-in for Aliyun's phone-number auth SDK (carrier sign-in, not served here): receives the
// SDK's answers as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
