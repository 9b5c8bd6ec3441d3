// Stand-in for the TapTap payment internals (billing, not served here): the answer codes.
package com.taptap.payment.protocol.bean;

public enum TapPaymentResponseCode {
    OK,
    USER_CANCELED,
    ITEM_UNAVAILABLE,
    ERROR
}
