// Stand-in for Google Play Billing's internal helper (com.google.android.gms.internal.play_billing
// .zza, the library's BillingHelper), named as the app's inlined billing code names it: its log
// lines and the Bundles of a buy intent. The Play billing service is not rebuilt.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;
import java.util.Collections;

public final class zza {
    private zza() {
    }

    /** Logs a verbose line. */
    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** The extra params of a buy intent. */
    public static Bundle zze(BillingFlowParams params, boolean newerBuyIntent, boolean enablePendingPurchases, String versionName) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", versionName);
        if (params.e != 0) {
            bundle.putInt("prorationMode", params.e);
        }
        if (!TextUtils.isEmpty(params.b)) {
            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(params.b)));
        }
        if (!TextUtils.isEmpty(params.c)) {
            bundle.putString("accountId", params.c);
        }
        if (!TextUtils.isEmpty(params.d)) {
            bundle.putString("obfuscatedProfileId", params.d);
        }
        if (params.g) {
            bundle.putBoolean("vr", true);
        }
        if (enablePendingPurchases) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        return bundle;
    }

    /** The response code in a store's answer; 6 (ERROR) where it holds none. */
    public static int zza(Bundle bundle, String tag) {
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected response code in the store's answer: " + code);
        return 6;
    }

    /** The debug message in a store's answer, or "". */
    public static String zzh(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
