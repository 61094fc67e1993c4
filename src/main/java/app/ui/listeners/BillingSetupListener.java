/*
 * Waits for the billing client to finish connecting for the main activity. It then starts a "subs"
 * query whose result goes to an AdsLoadedListener that shares this listener's activity.
 */
package app.ui.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import sam.bible.kannadafree.views.MainActivity;

public class BillingSetupListener implements BillingClientStateListener {

    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so nothing reacts to this callback.
     */
    @Override
    public void b() {
    }

    @Override
    public void a(BillingResult billingResult) {
        int responseCode = billingResult.a;
        // Query subscriptions once billing is ready
        if (responseCode == 0) {
            // Any code other than 0 stops here, so no query runs and no ads load.
            activity.billingClient.b("subs", new AdsLoadedListener(this));
        }
    }
}
