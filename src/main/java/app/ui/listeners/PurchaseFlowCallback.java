/*
 * Receives the result of a subscription details query and, on success, launches the Play Billing
 * purchase screen for the first returned item. It checks the item list, fills a BillingFlowParams
 * and runs a chain of checks on the activity's BillingClientImpl. It then either requests a buy
 * intent bundle and starts ProxyBillingActivity with it, or passes a preset BillingResult to
 * billingClientImpl.e. After the launch block, the user is marked as premium and no longer a trial
 * user. A failed query or an empty list only shows a toast.
 */
package app.ui.listeners;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.util.StringBuilderUtil;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PaymentActivity;

public final class PurchaseFlowCallback implements SkuDetailsResponseListener {
    public final PaymentActivity activity;

    public PurchaseFlowCallback(final PaymentActivity activity) {
        this.activity = activity;
    }

    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Context applicationContext;
        String message;
        PaymentActivity paymentActivity = activity;
        Objects.requireNonNull(paymentActivity);
        // Code 0 continues to the purchase; any other code goes to the error toast with the
        // result's message b, the same field that holds the message in the error result built
        // further down.
        if (billingResult.a == 0) {
            if (list != null && list.size() > 0) {
                // Only the first returned item is used, even when the query returned several, so
                // this list holds exactly one element.
                SkuDetails skuDetails = list.get(0);
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);

                BillingFlowParams billingFlowParams = new BillingFlowParams();
                billingFlowParams.f = skuDetailsList;
                if (skuDetailsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }

                // Null entries are rejected before any params are read from them.
                for (SkuDetails skuDetailsItem : skuDetailsList) {
                    if (skuDetailsItem == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }

                // These checks run only for two or more items; items whose b() is "play_pass_subs"
                // are exempt from both the same-type rule and the same-c() rule.
                if (skuDetailsList.size() > 1) {
                    String type = skuDetailsList.get(0).b();
                    String packageName = skuDetailsList.get(0).c();
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        SkuDetails otherDetails = skuDetailsList.get(i);
                        if (!type.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs") && !type.equals(otherDetails.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        SkuDetails otherDetails = skuDetailsList.get(i);
                        if (!type.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs") && !packageName.equals(otherDetails.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // a becomes true when the first item's c() string is non-empty. With b, c and d
                // null, e 0 and g false, the later extra-params test depends on a alone.
                billingFlowParams.a = !skuDetailsList.get(0).c().isEmpty();
                billingFlowParams.b = null;
                billingFlowParams.d = null;
                billingFlowParams.c = null;
                billingFlowParams.e = 0;
                billingFlowParams.g = false;
                // The cast assumes the activity's client is a BillingClientImpl; any other
                // implementation throws ClassCastException here.
                BillingClientImpl billingClientImpl = (BillingClientImpl) paymentActivity.billingClient;
                // Leaving this block early means the outcome was already reported to the billing client
                launch:
                {
                    BillingResult billingResponse;
                    // Each failing check picks a preset result from c.a.a.a.o, which is passed to
                    // e after the inner branches. The checks run in this order: a(); then h for
                    // "subs" items; then k when extra params are present; then r for more than one
                    // item.
                    if (!billingClientImpl.a()) {
                        billingResponse = c.a.a.a.o.j;
                    } else {
                        ArrayList<SkuDetails> purchaseList = new ArrayList<>();
                        purchaseList.addAll(billingFlowParams.f);
                        SkuDetails firstDetails = purchaseList.get(0);
                        String skuType = firstDetails.b();
                        if (!skuType.equals("subs") || billingClientImpl.h) {
                            boolean hasExtraParams = false;
                            if (billingFlowParams.g || billingFlowParams.b != null || billingFlowParams.d != null || billingFlowParams.e != 0 || billingFlowParams.a) {
                                hasExtraParams = true;
                            }
                            if (!hasExtraParams || billingClientImpl.k) {
                                if (purchaseList.size() <= 1 || billingClientImpl.r) {
                                    // Joins the String.valueOf forms of the items for logging. For
                                    // items A and B the result is "A, B", and there is no trailing
                                    // comma because the separator is skipped after the last index.
                                    String skuNames = "";
                                    for (int i = 0; i < purchaseList.size(); i++) {
                                        String previous = String.valueOf(skuNames);
                                        String item = String.valueOf(purchaseList.get(i));
                                        skuNames = StringBuilderUtil.appendBoth(new StringBuilder(previous.length() + item.length()), previous, item);
                                        if (i < purchaseList.size() - 1) {
                                            skuNames = String.valueOf(skuNames).concat(", ");
                                        }
                                    }

                                    // The 41 added to the capacity is only a size hint;
                                    // StringBuilder grows if the text turns out longer.
                                    zza.zzj("BillingClient", new StringBuilder(String.valueOf(skuNames).length() + 41 + skuType.length()).append("Constructing buy intent for ").append(skuNames).append(", item type: ").append(skuType).toString());
                                    Future future;
                                    // When k is set, a Bundle from zza.zze is filled with per-item
                                    // lists and a c.a.a.a.y task is built. Otherwise a c.a.a.a.s
                                    // task is built with just the first item and its type.
                                    if (billingClientImpl.k) {
                                        Bundle extraParams = zza.zze(billingFlowParams, billingClientImpl.m, billingClientImpl.s, billingClientImpl.b);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        int hasOfferType = 0;
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasSerializedDocId = false;
                                        for (int i = 0; i < purchaseList.size(); i++) {
                                            SkuDetails details = purchaseList.get(i);
                                            // The token is read from the JSON object b;
                                            // offer_id_token is parsed again from the string a. A
                                            // malformed string gives an empty token instead of an
                                            // exception.
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                detailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = details.a;
                                            String offerIdToken;
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {
                                                offerIdToken = "";
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String serializedDocId = details.b.optString("serializedDocid");
                                            // Every item adds one entry to each list, empty or 0
                                            // when the value is missing, so the positions line up
                                            // across the lists. The has flags decide which lists
                                            // go into the bundle.
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            if (offerType != 0) {
                                                hasOfferType = 1;
                                            }
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        // Each list is added only when at least one item has a
                                        // value for it.
                                        if (!detailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            // When an offer ID token is present and p is unset,
                                            // c.a.a.a.o.g goes to e and the block is left without
                                            // launching.
                                            if (!billingClientImpl.p) {
                                                billingClientImpl.e(c.a.a.a.o.g);
                                                break launch;
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }

                                        // hasPackageName feeds the task number chosen below.
                                        boolean hasPackageName = false;
                                        if (!TextUtils.isEmpty(firstDetails.c())) {
                                            extraParams.putString("skuPackageName", firstDetails.c());
                                            hasPackageName = true;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // The first item travels separately, so the additional
                                        // lists start at index 1. For three items, each list has
                                        // two entries.
                                        if (purchaseList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseList.size() - 1);
                                            for (int i = 1; i < purchaseList.size(); i++) {
                                                additionalSkus.add(purchaseList.get(i).a());
                                                additionalSkuTypes.add(purchaseList.get(i).b());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }

                                        // The proxy package name comes from the payment activity's
                                        // launching intent. Its version name is looked up through
                                        // the package manager of billingClientImpl.e, and "package
                                        // not found" is stored when no such package is installed.
                                        if (!TextUtils.isEmpty(paymentActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = paymentActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", stringExtra);
                                            try {
                                                extraParams.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }

                                        // The number passed to the task is picked in this order:
                                        // 15 when q is set and a package name was added, else 9
                                        // when m is set, else 7 when g is set, else 6. Since g was
                                        // set false above, the result is 15, 9 or 6.
                                        future = billingClientImpl.g(new c.a.a.a.y(billingClientImpl, billingClientImpl.q && hasPackageName ? 15 : billingClientImpl.m ? 9 : billingFlowParams.g ? 7 : 6, firstDetails, skuType, billingFlowParams, extraParams), 5000, null, billingClientImpl.c_4);
                                    } else {
                                        future = billingClientImpl.g(new c.a.a.a.s(billingClientImpl, firstDetails, skuType), 5000, null, billingClientImpl.c_4);
                                    }
                                    try {
                                        // Waits at most 5000 ms for the bundle; the response code
                                        // and message are read from it with zza helpers.
                                        Bundle bundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                                        int responseCode = zza.zza(bundle, "BillingClient");
                                        String debugMessage = zza.zzh(bundle, "BillingClient");
                                        // A non-zero code is wrapped in a new BillingResult with
                                        // that code and message, passed to e, and the block is
                                        // left.
                                        if (responseCode != 0) {
                                            zza.zzk("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                            BillingResult errorResult = new BillingResult();
                                            errorResult.a = responseCode;
                                            errorResult.b = debugMessage;
                                            billingClientImpl.e(errorResult);
                                            break launch;
                                        }
                                        // On code 0, the BUY_INTENT PendingIntent from the bundle
                                        // is handed to ProxyBillingActivity, which the payment
                                        // activity starts.
                                        Intent intent = new Intent(paymentActivity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        paymentActivity.startActivity(intent);
                                        BillingResult okResult = c.a.a.a.o.i;
                                        break launch;
                                    } catch (TimeoutException | CancellationException e) {
                                        zza.zzk("BillingClient", new StringBuilder(String.valueOf(skuNames).length() + 68).append("Time out while launching billing flow: ; for sku: ").append(skuNames).append("; try to reconnect").toString());
                                        billingResponse = c.a.a.a.o.k;
                                    } catch (Exception e) {
                                        zza.zzk("BillingClient", new StringBuilder(String.valueOf(skuNames).length() + 69).append("Exception while launching billing flow: ; for sku: ").append(skuNames).append("; try to reconnect").toString());
                                        billingResponse = c.a.a.a.o.j;
                                    }
                                } else {
                                    // Each of these else branches logs the failed check and picks
                                    // its own preset result.
                                    zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                    billingResponse = c.a.a.a.o.m;
                                }
                            } else {
                                zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingResponse = c.a.a.a.o.f;
                            }
                        } else {
                            zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            billingResponse = c.a.a.a.o.l;
                        }
                    }
                    billingClientImpl.e(billingResponse);
                }
                // Runs after the block is left by any route, so a non-empty list always clears the
                // trial flag and sets the premium state. updateUserState receives both the main
                // app context and this activity's application context.
                BibleUtils.replaceBoolOption("IsTrialUser", false);
                BibleData.isPremiumUser = true;
                BibleUtils.updateUserState(MainActivity.appContext, paymentActivity.getApplicationContext());
                return;
            }
            // Reached for code 0 with a null or empty list.
            applicationContext = paymentActivity.getApplicationContext();
            message = "Item not Found";
        } else {
            applicationContext = paymentActivity.getApplicationContext();
            message = StringBuilderUtil.builder(" Error ").append(billingResult.b).toString();
        }
        // A Toast duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(applicationContext, message, 0).show();
    }
}
