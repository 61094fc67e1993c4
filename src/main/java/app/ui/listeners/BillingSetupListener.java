package app.ui.listeners;

import sam.bible.kannadafree.views.MainActivity;

/**
 * Once billing setup reports back, queries "subs" purchases, which leads to ads being loaded.
 */
public class BillingSetupListener implements c.a.a.a.d_2 {

    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(c.a.a.a.f_2 billingResult) {
        // Only code 0 starts the query. Any other code ends here, so no ads are loaded on this
        // path.
        int responseCode = billingResult.a;
        // Query subscriptions once billing is ready
        if (responseCode == 0) {
            activity.billingClient.b("subs", new AdsLoadedListener(this));
        }
    }
}
