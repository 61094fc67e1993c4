/*
 * Click handler that asks the PaymentActivity it was built with to start checkout with the fixed
 * arguments 12 and 19900.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.PaymentActivity;

public final class PaymentOptionOneClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentOptionOneClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startCheckout(12, 19900);
    }
}
