// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    /** The account's purchases of the asked type (onQueryPurchasesResponse). */
    void a(BillingResult billingResult, List<Purchase> purchases);
}
