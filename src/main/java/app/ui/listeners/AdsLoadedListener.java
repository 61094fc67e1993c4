/*
 * Handles the reply to the "subs" query that BillingSetupListener starts. It records whether any
 * purchase came back, then loads ads into the main activity's ad view.
 */
package app.ui.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.ads.AdView;

import java.util.List;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;

public final class AdsLoadedListener implements PurchasesResponseListener {

    public final BillingSetupListener listener;

    public AdsLoadedListener(BillingSetupListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(BillingResult billingResult, List purchasesList) {
        // A null or empty list leaves isSubscribed false, and one or more entries make it true.
        // The flag is set before loadAds is called.
        BibleData.isSubscribed = purchasesList != null && purchasesList.size() > 0;
        BibleUtils.loadAds(listener.activity.findViewById(R.id.adView), MainActivity.appContext);
    }
}
