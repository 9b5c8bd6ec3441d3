// Stand-in for the TapTap payment internals (billing, not served here): what a purchase buys and
// for whom.
package com.taptap.payment.iap.api;

import com.taptap.payment.iap.api.bean.ProductDetails;

public class BillingFlowParams {
    private final ProductDetailsParams productDetailsParams;
    private final String obfuscatedAccountId;

    private BillingFlowParams(ProductDetailsParams productDetailsParams, String obfuscatedAccountId) {
        this.productDetailsParams = productDetailsParams;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public ProductDetailsParams getProductDetailsParams() {
        return productDetailsParams;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private ProductDetailsParams productDetailsParams;
        private String obfuscatedAccountId;

        public Builder setProductDetailsParams(ProductDetailsParams productDetailsParams) {
            this.productDetailsParams = productDetailsParams;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productDetailsParams, obfuscatedAccountId);
        }
    }

    public static class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
