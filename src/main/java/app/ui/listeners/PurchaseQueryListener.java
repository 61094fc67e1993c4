/*
 * Purchase-query callback for the payment screen. It sets BibleData.isSubscribed to true only for
 * a non-null, non-empty purchase list, then loads ads into the adView found in
 * host.paymentActivity's layout.
 */
package app.ui.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdView;

import java.util.List;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import sam.bible.kannadafree.R;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final Context context;
    public final PaymentBillingListener host;

    public PurchaseQueryListener(PaymentBillingListener host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void a(BillingResult result, List purchases) {
        PaymentBillingListener host = this.host;
        Context context = this.context;
        BibleData.isSubscribed = purchases != null && purchases.size() > 0;
        // The ad view is found by id in the payment activity's own views, unlike
        // MainPurchaseQueryListener, which uses MainActivity's static ad view.
        AdView adView = (AdView) host.paymentActivity.findViewById(R.id.adView);
        BibleUtils.loadAds(adView, context);
    }

}
