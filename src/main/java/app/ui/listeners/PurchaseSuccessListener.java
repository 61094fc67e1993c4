package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

import sam.bible.kannadafree.views.PaymentActivity;

public final class PurchaseSuccessListener implements OnSuccessListener<Void> {
    public final PaymentActivity activity;
    public final c.e.c.m.g_2 task;
    public final Map skus;

    public PurchaseSuccessListener(PaymentActivity activity, c.e.c.m.g_2 task, Map skus) {
        this.activity = activity;
        this.task = task;
        this.skus = skus;
    }

    @Override
    public final void onSuccess(Void it) {
        PaymentActivity activity = this.activity;
        c.e.c.m.n task = this.task;
        Map skus = this.skus;
        // Runs only after the first task succeeds, then hands the activity and sku map to
        // PaymentSuccessListener.
        task.a(new PaymentSuccessListener(activity, skus));
    }
}
