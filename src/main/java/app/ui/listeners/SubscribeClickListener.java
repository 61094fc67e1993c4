/*
 * Starts the subscription purchase when its view is clicked. If the activity's billing client
 * passes a() and the preset result has code 0, it queries details for the single SKU named by
 * R.string.subscription as type "subs". A PurchaseFlowCallback receives the answer and goes on to
 * launch the purchase. When the query can't be submitted, the callback is called at once with a
 * preset result and a null list.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.concurrent.Future;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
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

        if (activity.billingClient.a()) {
            ArrayList<String> skuList = new ArrayList<>();
            // The list always holds this one SKU; skuIds is a copy that the query loop reads.
            skuList.add(activity.getString(R.string.subscription));

            ArrayList<String> skuIds = new ArrayList<>(skuList);

            BillingResult billingResponse;
            // The cast assumes the client is a BillingClientImpl and throws ClassCastException
            // otherwise.
            BillingClientImpl billingClientImpl = (BillingClientImpl) activity.billingClient;
            if (!billingClientImpl.a()) {
                billingResponse = c.a.a.a.o.j;
            } else {
                // h chooses between o.i and o.g; a result whose code a is non-zero ends the click
                // without any message.
                billingResponse = billingClientImpl.h ? c.a.a.a.o.i : c.a.a.a.o.g;
            }
            if (billingResponse.a != 0) {
                return;
            }
            BillingClient billingClient = activity.billingClient;
            PurchaseFlowCallback callback = new PurchaseFlowCallback(activity);
            BillingClientImpl queryClient = (BillingClientImpl) billingClient;
            if (!queryClient.a()) {
                // A null list with a non-zero result makes PurchaseFlowCallback show its error
                // toast.
                callback.onSkuDetailsResponse(c.a.a.a.o.j, null);
            } else if (TextUtils.isEmpty("subs")) {
                zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                callback.onSkuDetailsResponse(c.a.a.a.o.e, null);
            } else {
                final ArrayList<c.a.a.a.p> skuParams = new ArrayList<>();
                for (String sku : skuIds) {
                    // An empty SKU string, such as an empty string resource, throws
                    // IllegalArgumentException out of onClick.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuParams.add(new c.a.a.a.p(sku));
                }

                // The query task is handed to g with 30000, a c.a.a.a.w built on the same
                // callback, and d().
                Future future = queryClient.g(
                        new c.a.a.a.t(queryClient,
                                "subs",
                                skuParams,
                                callback
                        ),
                        30000,
                        new c.a.a.a.w(callback),
                        queryClient.d());
                // When g returns null, the callback is called directly with f()'s result and no
                // list.
                if (future == null) {
                    callback.onSkuDetailsResponse(queryClient.f(), null);
                }
            }

        }
    }
}
