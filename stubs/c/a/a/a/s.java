// Stand-in for Google Play Billing's internal buy-intent call (c.a.a.a.s, a call run by
// BillingClientImpl.g), named as the app's inlined billing code names it: the Play store is not
// rebuilt and sells nothing, so it always answers that the item is unavailable.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class s implements Callable<Bundle> {
    private final SkuDetails skuDetails;

    public s(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return unavailable(skuDetails);
    }

    /** The store's answer to a buy intent: ITEM_UNAVAILABLE, with no intent to buy. */
    static Bundle unavailable(SkuDetails skuDetails) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 4);
        bundle.putString("DEBUG_MESSAGE", "Item is not available: " + skuDetails.a());
        return bundle;
    }
}
