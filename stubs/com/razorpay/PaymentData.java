// Stand-in for Razorpay Checkout (com.razorpay:checkout): the payment service is not rebuilt, so a
// checkout never succeeds; it reports a payment error to the activity.
package com.razorpay;

/**
 * What a checkout knows of the payment and the payer.
 */
public class PaymentData {
    private final String paymentId;
    private final String userEmail;
    private final String userContact;

    PaymentData(String paymentId, String userEmail, String userContact) {
        this.paymentId = paymentId;
        this.userEmail = userEmail;
        this.userContact = userContact;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserContact() {
        return userContact;
    }
}
