// Stand-in for Google Play Billing's client (com.android.billingclient:billing): the Play billing
// service is not rebuilt. It answers unpaid: setup reports OK, purchase queries find no purchase
// and the store sells no item. Only a test's own call, BillingClient.addTestPurchase, adds a
// purchase.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The client, with the fields and members that the app's inlined billing code reads. Answers
 * reach the listeners on the main thread.
 */
public class BillingClientImpl extends BillingClient {
    /** The library version sent with a purchase's extra params. */
    public final String b;
    /** The app's context. */
    public final Context e;
    /** The main-thread handler that answers are posted to. */
    public final Handler c_4 = new Handler(Looper.getMainLooper());
    /**
     * What the connected store supports: subscriptions (h), extra params (k), several items in
     * one purchase (r) and the newer buy intents (m, p, q).
     */
    public boolean h, k, m, p, q, r;
    /** Whether pending purchases are enabled. */
    public final boolean s;
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    public BillingClientImpl(String versionName, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.b = versionName != null ? versionName : "4.0.0";
        this.s = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return connected;
    }

    @Override
    public void b(String skuType, final PurchasesResponseListener listener) {
        final BillingResult billingResult = connected ? c.a.a.a.o.i : c.a.a.a.o.j;
        final List<Purchase> found = new ArrayList<>();
        if (connected) {
            synchronized (purchases) {
                if (purchases.containsKey(skuType)) {
                    found.addAll(purchases.get(skuType));
                }
            }
        }
        c_4.post(() -> listener.a(billingResult, found));
    }

    @Override
    public void c(final BillingClientStateListener listener) {
        if (!connected) {
            connected = true;
            h = k = m = p = q = r = true;
            synchronized (connectedClients) {
                connectedClients.add(new WeakReference<>(this));
            }
        }
        c_4.post(() -> listener.a(c.a.a.a.o.i));
    }

    public void startConnection(BillingClientStateListener listener) {
        c(listener);
    }

    /** The handler that answers are posted to. */
    public Handler d() {
        return c_4;
    }

    /** Tells the purchases listener that a purchase flow ended with this result and no purchase. */
    public void e(BillingResult billingResult) {
        tell(billingResult, null);
    }

    /** The result when a call could not be run. */
    public BillingResult f() {
        return c.a.a.a.o.j;
    }

    /**
     * Runs a call to the store (executeAsync). The store here answers at once, so the call is
     * done when this returns and its time-out never comes.
     */
    public Future<?> g(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(call);
        future.run();
        return future;
    }

    void tell(final BillingResult billingResult, final List<Purchase> purchases) {
        c_4.post(() -> listener.a(billingResult, purchases));
    }
}
