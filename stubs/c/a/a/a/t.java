// Stand-in for Google Play Billing's internal SKU details query (c.a.a.a.t, a call run by
// BillingClientImpl.g), named as the app's inlined billing code names it: the Play store is not
// rebuilt and sells no item, so the query finds none.
package c.a.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class t implements Callable<Void> {
    private final BillingClientImpl client;
    private final List<p> skus;
    private final SkuDetailsResponseListener listener;

    public t(BillingClientImpl client, String skuType, List<p> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skus = skus;
        this.listener = listener;
    }

    /** Tells the listener, on the main thread, the details of the asked items that are for sale: none. */
    @Override
    public Void call() {
        final List<SkuDetails> found = new ArrayList<>(skus.size());
        client.c_4.post(() -> listener.onSkuDetailsResponse(o.i, found));
        return null;
    }
}
