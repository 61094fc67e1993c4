// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

import java.util.List;

/**
 * Which items a SKU details query asks for.
 */
public final class SkuDetailsParams {
    private final String skuType;

    private SkuDetailsParams(String skuType) {
        this.skuType = skuType;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String skuType;
        /** The store here sells nothing, so which items are asked for changes no answer. */
        public Builder setSkusList(List<String> skusList) {
            return this;
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skuType);
        }
    }
}
