// Stand-in for the TapTap payment internals (billing, not served here): a product. With no
// catalogue server here, no product has a one-time offer, so none has a price.
package com.taptap.payment.iap.api.bean;

public class ProductDetails {
    private final String productId;

    public ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static class OneTimePurchaseOfferDetails {
        private String formatterPrice;

        public String getFormatterPrice() {
            return formatterPrice;
        }
    }
}
