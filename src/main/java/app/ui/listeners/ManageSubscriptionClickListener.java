package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.StringBuilderUtil;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PaymentActivity;

/**
 * Builds the address from the subscription string resource and this app's package name;
 * PaymentActivity.activity must be set when clicked.
 */
public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public static final ManageSubscriptionClickListener INSTANCE = new ManageSubscriptionClickListener();

    @Override
    public final void onClick(View view) {
        // Opens the Play Store page for managing this app's subscription
        PaymentActivity.activity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(StringBuilderUtil.builder("https://play.google.com/store/account/subscriptions?sku=")
                .append(PaymentActivity.activity.getString(R.string.subscription)).append("&package=")
                .append(PaymentActivity.activity.getPackageName()).toString())));
    }
}
