// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid: setup reports OK, purchase queries find no purchase and SKU
// queries find no item. Only a test's own call, addTestPurchase, adds a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A connection to the store. Answers reach the listeners on the main thread.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    /** The account's purchases by SKU type; only addTestPurchase adds any. */
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();
    private static final List<WeakReference<BillingClient>> connectedClients = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (!ready) {
            ready = true;
            synchronized (connectedClients) {
                connectedClients.add(new WeakReference<>(this));
            }
        }
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return result(BillingResponseCode.OK, "");
        }
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported: " + feature);
    }

    /** Tells the listener the account's purchases of skuType. */
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final BillingResult billingResult;
        final List<Purchase> found = new ArrayList<>();
        if (!ready) {
            billingResult = disconnected();
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            synchronized (purchases) {
                if (purchases.containsKey(skuType)) {
                    found.addAll(purchases.get(skuType));
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(billingResult, found));
    }

    /** Tells the listener the store's details of the asked items; the store here sells none. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult billingResult;
        final List<SkuDetails> found;
        if (!ready) {
            billingResult = disconnected();
            found = null;
        } else if (params.getSkuType() == null || params.getSkuType().isEmpty()) {
            billingResult = result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
            found = null;
        } else {
            billingResult = result(BillingResponseCode.OK, "");
            found = new ArrayList<>();
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(billingResult, found));
    }

    /**
     * Starts buying the item. No store is here to sell it, so the flow ends at once and the
     * purchases listener hears why.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult billingResult = ready
                ? result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available: " + params.getSkuDetails().getSku())
                : disconnected();
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(billingResult, null));
        return billingResult;
    }

    /**
     * Test only: records a purchase on the account, as a completed purchase flow would, and tells
     * each connected client's purchases listener.
     */
    public static void addTestPurchase(String skuType, final Purchase purchase) {
        synchronized (purchases) {
            if (!purchases.containsKey(skuType)) {
                purchases.put(skuType, new ArrayList<>());
            }
            purchases.get(skuType).add(purchase);
        }
        List<BillingClient> clients = new ArrayList<>();
        synchronized (connectedClients) {
            for (WeakReference<BillingClient> reference : connectedClients) {
                if (reference.get() != null) {
                    clients.add(reference.get());
                }
            }
        }
        for (final BillingClient client : clients) {
            client.mainHandler.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
    }

    /** Test only: removes every purchase that addTestPurchase recorded. */
    public static void clearTestPurchases() {
        synchronized (purchases) {
            purchases.clear();
        }
    }
}
