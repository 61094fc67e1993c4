/*
 * Holds the PaymentActivity it was built with and, on each click, forwards a fixed checkout
 * request to it. All billing work happens inside startCheckout.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.PaymentActivity;

public final class PaymentOptionTwoClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentOptionTwoClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Option two passes 3 and 4900 to startCheckout.
        activity.startCheckout(3, 4900);
    }
}
