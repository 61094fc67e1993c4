// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

/**
 * The answer to one billing call: a response code (a; 0 is OK) and a message (b).
 */
public final class BillingResult {
    public int a;
    public String b;
}
