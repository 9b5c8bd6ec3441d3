// Stand-in for the TapTap payment internals (billing, not served here): a purchase.
package com.taptap.payment.iap.api.bean;

public class Purchase {
    public static final int PURCHASED = 1;

    private final String orderId;
    private final String orderToken;
    private final String purchaseToken;
    private final String productId;
    private final String obfuscatedAccountId;
    private final long purchaseTime;

    public Purchase(String orderId, String orderToken, String purchaseToken, String productId,
                    String obfuscatedAccountId, long purchaseTime) {
        this.orderId = orderId;
        this.orderToken = orderToken;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.purchaseTime = purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * A purchase here exists only once it is paid.
     */
    public int getPurchaseState() {
        return PURCHASED;
    }

    /**
     * Nothing in this build finishes a purchase, so none is acknowledged.
     */
    public boolean getAcknowledged() {
        return false;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getOrderToken() {
        return orderToken;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return 1;
    }
}
