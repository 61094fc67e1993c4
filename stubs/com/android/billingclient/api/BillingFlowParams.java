// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * What a purchase flow sells (f) and how: whether the SKU names its package (a), the old SKU and
 * the obfuscated account and profile ids (b, c, d), the proration mode (e) and the VR flag (g).
 */
public class BillingFlowParams {
    public boolean a;
    public String b, c, d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
