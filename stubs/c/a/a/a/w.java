// Stand-in for Google Play Billing's internal time-out of a SKU details query (c.a.a.a.w), named
// as the app's inlined billing code names it: the Play billing service is not rebuilt.
package c.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class w implements Runnable {
    private final SkuDetailsResponseListener listener;

    public w(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(o.k, null);
    }
}
