// Stand-in for Google Play Billing's internal table of fixed results (c.a.a.a.o), named as the
// app's inlined billing code names it: the Play billing service is not rebuilt.
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public final class o {
    /** An empty SKU type (DEVELOPER_ERROR). */
    public static final BillingResult e = result(5, "SKU type can't be empty.");
    /** Extra params for a buy intent are not supported. */
    public static final BillingResult f = result(-2, "Client does not support extra params.");
    /** The feature is not supported. */
    public static final BillingResult g = result(-2, "Client does not support the feature.");
    /** OK. */
    public static final BillingResult i = result(0, "");
    /** The service is not connected. */
    public static final BillingResult j = result(-1, "Service connection is disconnected.");
    /** The service did not answer in time. */
    public static final BillingResult k = result(-3, "Timeout communicating with service.");
    /** Subscriptions are not supported. */
    public static final BillingResult l = result(-2, "Client does not support subscriptions.");
    /** Several items in one purchase are not supported. */
    public static final BillingResult m = result(-2, "Client does not support multi-item purchases.");

    private o() {
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        BillingResult billingResult = new BillingResult();
        billingResult.a = responseCode;
        billingResult.b = debugMessage;
        return billingResult;
    }
}
