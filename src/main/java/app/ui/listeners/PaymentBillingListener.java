/*
 * Once the billing client reports code 0 for the payment screen, queries "subs" purchases. The
 * result goes to a PurchaseQueryListener built with this listener and its context.
 */
package app.ui.listeners;

import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import sam.bible.kannadafree.views.PaymentActivity;

public class PaymentBillingListener implements BillingClientStateListener {

    public final PaymentActivity paymentActivity;
    public final Context context;

    public PaymentBillingListener(PaymentActivity paymentActivity, Context context) {
        this.paymentActivity = paymentActivity;
        this.context = context;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(BillingResult billingResult) {
        int responseCode = billingResult.a;
        // Any other code ends here without a query.
        if (responseCode == 0) {
            paymentActivity.billingClient.b("subs", new PurchaseQueryListener(this, context));
        }
    }
}
