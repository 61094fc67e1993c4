// Stand-in for Google Play Billing (com.android.billingclient:billing): the Play billing service is
// not rebuilt. It answers unpaid: setup reports OK, purchase queries find no purchase and SKU
// queries find no item. Only a test's own call, addTestPurchase, adds a purchase.
package com.android.billingclient.api;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A connection to the store; BillingClientImpl is the one kind. Members keep the names that the
 * callers use.
 */
public abstract class BillingClient {

    /** The account's purchases by SKU type; only addTestPurchase adds any. */
    static final Map<String, List<Purchase>> purchases = new HashMap<>();
    static final List<WeakReference<BillingClientImpl>> connectedClients = new ArrayList<>();

    /** Whether the client is connected (isReady). */
    public abstract boolean a();

    /** Tells the listener the account's purchases of skuType (queryPurchasesAsync). */
    public abstract void b(String skuType, PurchasesResponseListener listener);

    /** Connects to the store, then tells the listener (startConnection). */
    public abstract void c(BillingClientStateListener listener);

    /**
     * Test only: records a purchase on the account, as a completed purchase flow would, and tells
     * each connected client's purchases listener.
     */
    public static void addTestPurchase(String skuType, Purchase purchase) {
        synchronized (purchases) {
            if (!purchases.containsKey(skuType)) {
                purchases.put(skuType, new ArrayList<>());
            }
            purchases.get(skuType).add(purchase);
        }
        List<BillingClientImpl> clients = new ArrayList<>();
        synchronized (connectedClients) {
            for (WeakReference<BillingClientImpl> reference : connectedClients) {
                if (reference.get() != null) {
                    clients.add(reference.get());
                }
            }
        }
        for (BillingClientImpl client : clients) {
            client.tell(c.a.a.a.o.i, Collections.singletonList(purchase));
        }
    }

    /** Test only: removes every purchase that addTestPurchase recorded. */
    public static void clearTestPurchases() {
        synchronized (purchases) {
            purchases.clear();
        }
    }
}
