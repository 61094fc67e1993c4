package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.util.StringBuilderUtil;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PaymentActivity;

public final class PurchaseFlowCallback implements SkuDetailsResponseListener {
    public final PaymentActivity activity;

    public PurchaseFlowCallback(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Context applicationContext;
        String message;
        PaymentActivity paymentActivity = activity;
        Objects.requireNonNull(paymentActivity);
        if (billingResult.getResponseCode() == 0) {
            if (list != null && list.size() > 0) {
                SkuDetails skuDetails = list.get(0);
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                paymentActivity.billingClient.launchBillingFlow(paymentActivity, billingFlowParams);
                BibleUtils.replaceBoolOption("IsTrialUser", false);
                BibleData.isPremiumUser = true;
                BibleUtils.updateUserState(MainActivity.appContext, paymentActivity.getApplicationContext());
                return;
            }
            applicationContext = paymentActivity.getApplicationContext();
            message = "Item not Found";
        } else {
            applicationContext = paymentActivity.getApplicationContext();
            message = StringBuilderUtil.builder(" Error ").append(billingResult.getDebugMessage()).toString();
        }
        Toast.makeText(applicationContext, message, 0).show();
    }
}
