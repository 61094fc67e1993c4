// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

/**
 * The answer to one billing call: a BillingClient.BillingResponseCode and a message.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
