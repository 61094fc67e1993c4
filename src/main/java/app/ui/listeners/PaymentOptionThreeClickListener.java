/*
 * Click handler that holds its PaymentActivity and forwards one fixed checkout request to it. The
 * activity handles everything after startCheckout, and this class keeps no other state.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.PaymentActivity;

public final class PaymentOptionThreeClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentOptionThreeClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Option three passes 6 and 9900 to startCheckout.
        activity.startCheckout(6, 9900);
    }
}
