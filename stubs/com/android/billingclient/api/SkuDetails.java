// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid; only a test's own call adds a purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item for sale, as the store describes it in JSON: the original text (a) and its parse (b).
 */
public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.a = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    /** The product id (getSku). */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type, such as "subs" (getType). */
    public String b() {
        return b.optString("type");
    }

    /** The package name of the app that sells it. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
