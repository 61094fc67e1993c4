// Stand-in for Razorpay Checkout (com.razorpay:checkout): the payment service is not rebuilt, so a
// checkout never succeeds; it reports a payment error to the activity.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * One checkout. open() checks the options and then reports to the activity, which must be a
 * PaymentResultWithDataListener, that the payment could not be made.
 */
public class Checkout {
    public static final int NETWORK_ERROR = 2;
    public static final int INVALID_OPTIONS = 3;

    private String keyId;

    public Checkout() {
    }

    /** Nothing to fetch ahead: there is no payment page here. */
    public static void preload(Context context) {
    }

    /** The stand-in keeps no payer data between checkouts, so there is nothing to clear. */
    public static void clearUserData(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int resId) {
    }

    public void open(Activity activity, JSONObject options) {
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final PaymentData data = new PaymentData(null, options.optString("prefill.email"), options.optString("prefill.contact"));
        final int code;
        final String description;
        if (keyId == null || keyId.isEmpty() || options.optInt("amount", 0) <= 0) {
            code = INVALID_OPTIONS;
            description = "Checkout needs a key and a positive amount.";
        } else {
            code = NETWORK_ERROR;
            description = "The payment service could not be reached.";
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(code, description, data));
    }
}
