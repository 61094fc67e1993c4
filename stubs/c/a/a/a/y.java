// Stand-in for Google Play Billing's internal buy-intent call with extra params (c.a.a.a.y, a call
// run by BillingClientImpl.g), named as the app's inlined billing code names it: the Play store is
// not rebuilt and sells nothing, so it always answers that the item is unavailable.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class y implements Callable<Bundle> {
    private final SkuDetails skuDetails;

    public y(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams params, Bundle extraParams) {
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return s.unavailable(skuDetails);
    }
}
