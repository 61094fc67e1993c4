package app.ui.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.razorpay.Checkout;

import java.util.Map;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PaymentActivity;
import app.bible.helper.BibleUtils;

/**
 * After payment, stores the subscription details and refreshes the subscription state.
 */
public class PaymentSuccessListener implements ValueEventListener {

    public final PaymentActivity activity;
    public final Map map;

    public PaymentSuccessListener(PaymentActivity activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void a(DatabaseError e) {
    }

    @Override
    public void b(DataSnapshot e) {

        // Save subscription details to pref while the payment is processed
        map.put("createdDate", "processing...");
        // Both dates hold placeholder text for now. Code reading this pref must accept
        // "processing..." as a date value.
        map.put("renewalDate", "processing...");
        Checkout.clearUserData(activity);
        Gson gson = new Gson();
        // The caller's map is changed in place and saved as serialized text. This write happens
        // before checkSubscription and refreshSubscriptionStatus run.
        BibleUtils.saveStringPref(activity.getString(R.string.pref_subscription), gson.toJson(map));

        BibleUtils.checkSubscription("handleUI");
        PaymentActivity.refreshSubscriptionStatus();

    }
}
