/*
 * Runs after a Firebase task succeeds. It builds a PaymentSuccessListener from the stored
 * PaymentActivity and sku map and passes it to the stored database reference's a method; the Void
 * result is ignored.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.Map;

import sam.bible.kannadafree.views.PaymentActivity;

public final class PurchaseSuccessListener implements OnSuccessListener<Void> {
    public final PaymentActivity activity;
    public final DatabaseReference task;
    public final Map skus;

    public PurchaseSuccessListener(PaymentActivity activity, DatabaseReference task, Map skus) {
        this.activity = activity;
        this.task = task;
        this.skus = skus;
    }

    @Override
    public final void onSuccess(Void it) {
        PaymentActivity activity = this.activity;
        // The field is typed as Query here, since DatabaseReference extends Query.
        Query task = this.task;
        Map skus = this.skus;
        task.a(new PaymentSuccessListener(activity, skus));
    }
}
