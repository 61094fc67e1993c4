package app.ui.listeners;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PaymentActivity;

public final class SubscribeClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public SubscribeClickListener(final PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity activity = this.activity;

        if (activity.billingClient.isReady()) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(activity.getString(R.string.subscription));

            ArrayList<String> skuIds = new ArrayList<>(skuList);

            BillingResult billingResponse = activity.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (billingResponse.getResponseCode() != 0) {
                return;
            }
            BillingClient billingClient = activity.billingClient;
            PurchaseFlowCallback callback = new PurchaseFlowCallback(activity);
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuIds).setType("subs").build(), callback);

        }
    }
}
