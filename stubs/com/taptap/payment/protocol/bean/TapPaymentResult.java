// Stand-in for the TapTap payment internals (billing, not served here): an answer code with its
// message.
package com.taptap.payment.protocol.bean;

public class TapPaymentResult {
    private final TapPaymentResponseCode responseCode;
    private final String debugMessage;

    public TapPaymentResult(TapPaymentResponseCode responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public TapPaymentResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "TapPaymentResult{responseCode=" + responseCode + ", debugMessage=" + debugMessage + "}";
    }
}
