package app.ui.listeners;

import com.razorpay.Checkout;

import java.util.Map;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PaymentActivity;
import app.bible.helper.BibleUtils;

/**
 * After payment, stores the subscription details and refreshes the subscription state.
 */
public class PaymentSuccessListener implements c.e.c.m.s {

    public final PaymentActivity activity;
    public final Map map;

    public PaymentSuccessListener(PaymentActivity activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void a(c.e.c.m.c_2 e) {
    }

    @Override
    public void b(c.e.c.m.b_2 e) {

        // Save subscription details to pref while the payment is processed
        map.put("createdDate", "processing...");
        // Both dates hold placeholder text for now. Code reading this pref must accept
        // "processing..." as a date value.
        map.put("renewalDate", "processing...");
        Checkout.clearUserData(activity);
        c.e.d.f_2 gson = new c.e.d.f_2();
        // The caller's map is changed in place and saved as serialized text. This write happens
        // before checkSubscription and onSubscriptionUpdated run.
        BibleUtils.savePref(activity.getString(R.string.pref_subscription), gson.g(map));

        BibleUtils.checkSubscription("handleUI");
        PaymentActivity.onSubscriptionUpdated();

    }
}
