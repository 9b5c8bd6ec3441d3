// Stand-in for Aliyun's phone-number auth SDK (carrier sign-in, not served here): whether the
// SDK logs its answers.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean loggerEnable) {
        this.loggerEnable = loggerEnable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
