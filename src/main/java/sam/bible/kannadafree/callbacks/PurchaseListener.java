package sam.bible.kannadafree.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.views.MainActivity;

/**
 * The main screen's billing listener: a completed Play purchase is recorded as a subscription,
 * and the ads are loaded again, which hides them.
 */
public final class PurchaseListener implements PurchasesUpdatedListener {
    public static final PurchaseListener INSTANCE = new PurchaseListener();

    @Override
    public final void a(BillingResult billingResult, List<Purchase> purchases) {
        // A failed or cancelled flow reports no purchase and changes nothing.
        if (billingResult.a == 0 && purchases != null && purchases.size() > 0) {
            BibleData.isSubscribed = true;
            BibleUtils.loadAds(MainActivity.adView, MainActivity.appContext);
        }
    }
}
