/*
 * Billing callback for the main screen. It sets BibleData.isSubscribed from the purchase list,
 * then loads ads into MainActivity's static ad view using the stored context.
 */
package app.ui.listeners;

import android.content.Context;

import java.util.List;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PaymentActivity;

public final class MainPurchaseQueryListener implements PurchasesUpdatedListener {
    public final Context context;

    public MainPurchaseQueryListener(Context context) {
        this.context = context;
    }

    @Override
    public final void a(BillingResult result, List purchases) {
        Context context = this.context;
        String tag = PaymentActivity.TAG;
        // Only the list counts: null or empty gives false, and one or more purchases gives true.
        // The flag is set before loadAds runs.
        BibleData.isSubscribed = purchases != null && purchases.size() > 0;
        BibleUtils.loadAds(MainActivity.adView, context);
    }

}
