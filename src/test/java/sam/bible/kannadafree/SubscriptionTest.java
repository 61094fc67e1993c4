/*
 * Checks how subscription state decides whether ads show and what the remove-ads screen offers,
 * across the paths that can set it: a stored checkout record, a backend record for a signed-in
 * user, a failed checkout and a store purchase. reset runs before and after every test and clears
 * the static BibleData flags, the test purchases and the signed-in user. Most tests store data
 * first, build MainActivity with startMain, then open PaymentActivity through the drawer with
 * openRemoveAds. The assertions read view visibility, the details text and the static flags.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.ui.listeners.PurchaseFlowCallback;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PaymentActivity;

/** Remove ads, sign-in header and ads. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * The application context, so preferences and strings can be read without an activity.
     */
    Context context = RuntimeEnvironment.getApplication();

    /** Leaves no subscription, purchase, user or record behind for this class's or other tests. */
    @Before
    @After
    public void reset() {
        // These are static, so they are cleared by hand to keep one test's subscription out of the
        // next.
        BibleData.subscriptionJson = null;
        BibleData.subscriptionActive = false;
        BibleData.isSubscribed = false;
        BillingClient.clearTestPurchases();
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.a().b().d(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a Razorpay subscription renewing daysAhead days from today, as a paid checkout leaves it. */
    void storeSubscription(int daysAhead) {
        // The renewal date is today plus daysAhead in dd-MM-yyyy form; 10 puts it ten days ahead,
        // while -1 gives yesterday, which reads as expired.
        Calendar renewal = Calendar.getInstance();
        renewal.add(Calendar.DAY_OF_MONTH, daysAhead);
        String json = "{\"payment_id\":\"pay_1\",\"createdDate\":\"01-01-2024\",\"costInINR\":\"49\",\"renewalDate\":\""
                + new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(renewal.getTime()) + "\"}";
        // commit writes at once, so the record is there when MainActivity starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_subscription), json).commit();
    }

    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens "remove ads" from the drawer, as the user does. */
    PaymentActivity openRemoveAds(MainActivity main) {
        // Drawer row 7 opens the remove-ads screen; the assertion fails early if any other
        // activity was started.
        main.drawerList.performItemClick(null, 7, 7);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        idle();
        return payment;
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activeSubscriptionShowsItsDetailsAndHidesAds() {
        // A renewal ten days away counts as active: the main banner is hidden, and the payment
        // screen shows the details and hides the plans.
        storeSubscription(10);
        MainActivity main = startMain();
        assertEquals(View.GONE, visibility(main, R.id.adView));

        PaymentActivity payment = openRemoveAds(main);
        String details = text(payment, R.id.subscriptionDetails);
        assertTrue(details, details.contains("Status: Expiring in "));
        assertTrue(details, details.contains("Payment ID: pay_1"));
        assertEquals(View.VISIBLE, visibility(payment, R.id.subscriptionDetailsCont));
        assertEquals(View.GONE, visibility(payment, R.id.paymentContainer));
        assertEquals(View.GONE, visibility(payment, R.id.adView));
    }

    @Test
    public void expiredSubscriptionShowsExpiredAndThePlans() {
        // Yesterday's renewal date counts as expired: the ads stay and the plans are offered.
        storeSubscription(-1);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, visibility(main, R.id.adView));

        PaymentActivity payment = openRemoveAds(main);
        assertTrue(text(payment, R.id.subscriptionDetails).contains("Status: Expired"));
        assertEquals(View.VISIBLE, visibility(payment, R.id.paymentContainer));
        assertEquals(View.VISIBLE, visibility(payment, R.id.adView));
    }

    @Test
    public void signedInUsersBackendSubscriptionIsStoredAtStart() {
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ravi", "ravi@example.com", null, null));
        Map<String, Object> record = new HashMap<>();
        record.put("payment_id", "pay_2");
        record.put("costInINR", "49");
        record.put("intervalInMonths", "3");
        record.put("createdDate", System.currentTimeMillis());
        // The record is keyed by the order prefix followed by this device's Android ID, the key
        // the app must look up at start for the record to be found.
        String order = context.getString(R.string.rzp_order_prefix)
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseDatabase.a().b().d(
                Collections.singletonMap("subscriptions", Collections.singletonMap(order, record)));

        MainActivity main = startMain();
        // The expected renewal is createdDate plus intervalInMonths: a record created now with 3
        // months gives today's date three months on, in dd-MM-yyyy form.
        Calendar renewal = Calendar.getInstance();
        renewal.add(Calendar.MONTH, 3);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(renewal.getTime()),
                BibleData.subscriptionJson.optString("renewalDate"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_subscription), "").contains("pay_2"));
        assertTrue(BibleData.subscriptionActive);
        assertEquals(View.GONE, visibility(main, R.id.adView));
    }

    @Test
    public void checkoutAndPlayFlowLeaveTheUserUnsubscribed() throws Exception {
        MainActivity main = startMain();
        PaymentActivity payment = openRemoveAds(main);
        assertEquals(View.VISIBLE, visibility(payment, R.id.paymentContainer));

        // Each Razorpay plan opens checkout, which reports a payment error and stores nothing.
        for (int id : new int[]{R.id.btnQuarterly, R.id.btnHalfYearly, R.id.btnYearly}) {
            payment.findViewById(id).performClick();
            idle();
        }
        // Nothing was kept either in memory or under the preference key.
        assertNull(BibleData.subscriptionJson);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context)
                .contains(context.getString(R.string.pref_subscription)));

        // The Play plan asks the store for the subscription, which it does not sell.
        payment.findViewById(R.id.btnMonthly).performClick();
        idle();
        // The toast the app shows when the store returns no details for the product.
        assertEquals("Item not Found", ShadowToast.getTextOfLatestToast());

        // Were the store to offer it, the purchase flow ends in an error and buys nothing.
        SkuDetails sku = new SkuDetails("{\"productId\":\"" + payment.getString(R.string.subscription)
                + "\",\"type\":\"subs\",\"packageName\":\"" + payment.getPackageName() + "\"}");
        while (shadowOf(payment).getNextStartedActivity() != null) ;
        // The started-activity queue was drained just above, so the null check after this call
        // shows that the callback started nothing.
        new PurchaseFlowCallback(payment).onSkuDetailsResponse(c.a.a.a.o.i, Collections.singletonList(sku));
        idle();
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertFalse(BibleData.isSubscribed);
        assertEquals(View.VISIBLE, visibility(main, R.id.adView));
        assertEquals(View.VISIBLE, visibility(payment, R.id.adView));
    }

    @Test
    public void playPurchaseMarksTheUserSubscribed() throws Exception {
        MainActivity main = startMain();
        openRemoveAds(main);
        assertEquals(View.VISIBLE, visibility(main, R.id.adView));

        // The running activity picks up the monthly test purchase; after idle the user counts as
        // subscribed and the main banner hides.
        BillingClient.addTestPurchase("subs", new Purchase("{\"productId\":\"remove_ads_monthly\"}", "signature"));
        idle();
        assertTrue(BibleData.isSubscribed);
        assertEquals(View.GONE, visibility(main, R.id.adView));

        // Reopening shows the store-subscription section in place of the plans.
        PaymentActivity again = openRemoveAds(main);
        assertEquals(View.VISIBLE, visibility(again, R.id.gPlaySubsCont));
        assertEquals(View.GONE, visibility(again, R.id.paymentContainer));
    }

    @Test
    public void headerShowsSignInThenTheSignedInUser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        // With no user, the header shows the sign-in button and hides the user block.
        assertEquals(View.VISIBLE, visibility(main, R.id.btnSignInContainer));
        assertEquals(View.GONE, visibility(main, R.id.userInfo));

        // Sign-in opens the sign-in flow, which ends with no user; the header stays.
        main.findViewById(R.id.btnSignIn).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());
        ActivityController<KickoffActivity> kickoff = Robolectric.buildActivity(KickoffActivity.class, signIn).setup();
        // The sign-in activity finishes at once; its result code and intent go back to main
        // through receiveResult, as they would once it closed.
        assertTrue(kickoff.get().isFinishing());
        shadowOf(main).receiveResult(signIn, shadowOf(kickoff.get()).getResultCode(), shadowOf(kickoff.get()).getResultIntent());
        assertEquals(View.VISIBLE, visibility(main, R.id.btnSignInContainer));

        // A signed-in user is shown by name when the screen comes back, and gets a user record.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ravi", "ravi@example.com", null, null));
        // Pausing and resuming makes MainActivity read the user again, so the header shows the
        // name and email and the doItOnce flag is set.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, visibility(main, R.id.btnSignInContainer));
        assertEquals(View.VISIBLE, visibility(main, R.id.userInfo));
        assertEquals("Ravi", text(main, R.id.userName));
        assertEquals("ravi@example.com", text(main, R.id.userEmail));
        assertTrue(AppPrefs.prefs.getBoolean("doItOnce", false));
    }
}
