// Stand-in for Razorpay Checkout (com.razorpay:checkout): the payment service is not rebuilt, so a
// checkout never succeeds; it reports a payment error to the activity.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
