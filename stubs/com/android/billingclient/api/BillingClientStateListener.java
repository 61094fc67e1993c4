// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** Setup finished (onBillingSetupFinished). */
    void a(BillingResult billingResult);

    /** The connection was lost (onBillingServiceDisconnected). */
    void b();
}
