/*
 * Lets the user pay to remove ads and shows the current subscription state.
 * refreshSubscriptionStatus shows a panel of stored Razorpay subscription details, a Google Play
 * management panel, or the payment buttons, and it shows the buttons next to the details when the
 * subscription has expired. It is static and reads views and the activity from static fields, so
 * it works only after onCreate has assigned them. startCheckout stores the chosen interval and
 * amount and opens Razorpay Checkout. onPaymentSuccess sends those values, with the payment and
 * device details, to Firebase Realtime Database and hands the result to PurchaseSuccessListener.
 */
package sam.bible.kannadafree.views;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import com.google.firebase.auth.FirebaseAuth;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.listeners.MainPurchaseQueryListener;
import app.ui.listeners.ManageSubscriptionClickListener;
import app.ui.listeners.PaymentBillingListener;
import app.ui.listeners.PaymentOptionOneClickListener;
import app.ui.listeners.PaymentOptionThreeClickListener;
import app.ui.listeners.PaymentOptionTwoClickListener;
import app.ui.listeners.PurchaseSuccessListener;
import app.ui.listeners.SubscribeClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import sam.bible.kannadafree.R;

public class PaymentActivity extends AppCompatActivity implements PaymentResultWithDataListener {

	public static final String TAG = PaymentActivity.class.getSimpleName();
	/**
	 * Assigned in onCreate; refreshSubscriptionStatus dereferences these, so calling it earlier
	 * throws NullPointerException.
	 */
	public static Activity activity;
	public static LinearLayout subscriptionDetailsLayout;
	public static LinearLayout paymentLayout;
	public static LinearLayout gPlaySubsLayout;
	public static TextView subscriptionDetailsView;
	/**
	 * ANDROID_ID, shown as the order reference and joined into the database record key.
	 */
	public String deviceId;
	public Button monthlyButton, quarterlyButton, halfYearlyButton, yearlyButton;
	public BillingClient billingClient = null;
	public PurchasesUpdatedListener purchaseListener = null;
	public JSONObject orderJson;
	/**
	 * Saved by startCheckout so onPaymentSuccess can record what was bought; amount is in paise
	 * and stays -1 until a checkout starts.
	 */
	public int intervalMonths = 1;
	public int amount = -1;

	public static void refreshSubscriptionStatus() {
		// Hides all three panels first so only the branch below decides what is visible.
		subscriptionDetailsLayout.setVisibility(View.GONE);
		gPlaySubsLayout.setVisibility(View.GONE);
		paymentLayout.setVisibility(View.GONE);
		if (BibleData.subscriptionJson != null) {
			//check if expired
			try {
				subscriptionDetailsLayout.setVisibility(View.VISIBLE);
				// Recomputed on every refresh, so an expiry since the last check shows as expired.
				BibleData.subscriptionActive = BibleUtils.isSubscriptionActive();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Date date;
				Date currentDate;
				String expiryRemark = "";
				try {
					date = simpleDateFormat.parse(BibleData.subscriptionJson.getString("renewalDate"));
					currentDate = new Date();
					long milliseconds = date.getTime() - currentDate.getTime();
					// Long division truncates before rounding: 129,600,000 ms (36 hours) gives 1
					// day, and anything under 86,400,000 ms gives 0, which reads "Expiring
					// today!".
					long days = Math.round(milliseconds / (60 * 60 * 24 * 1000));
					if (days == 0) {
						expiryRemark = "Expiring today!";
					} else {
						expiryRemark = "Expiring in " + days + " " + (days > 1 ? "days" : "day");
					}
				} catch (ParseException e) {
				}
				StringBuffer subscriptionDetails = new StringBuffer("<strong>Subscription Details</strong>");
				// If renewalDate fails to parse, expiryRemark stays empty and an active status
				// shows blank.
				subscriptionDetails.append("<br>Status: " + (BibleData.subscriptionActive ? expiryRemark : "Expired"));
				subscriptionDetails.append("<br>Payment ID: " + BibleData.subscriptionJson.getString("payment_id"));
				subscriptionDetails.append("<br>Order date: " + BibleData.subscriptionJson.getString("createdDate"));
				subscriptionDetails.append("<br>Renewal date: " + BibleData.subscriptionJson.getString("renewalDate"));
				// costInINR is stored in whole rupees by onPaymentSuccess.
				subscriptionDetails.append("<br>Amount paid: \u20B9" + BibleData.subscriptionJson.getString("costInINR") + "/-");
				if (BibleData.subscriptionActive) {
					subscriptionDetails.append("<br><br><strong>Special Note:</strong><br>" + activity.getString(R.string.subscription_msg));
					//Enabled Premium Features message
					subscriptionDetailsView.setText(android.text.Html.fromHtml(subscriptionDetails.toString()));
				} else {
					//Display Renewal Options
					paymentLayout.setVisibility(View.VISIBLE);
					subscriptionDetailsView.setText(android.text.Html.fromHtml(subscriptionDetails.toString()));
				}
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		} else {
			// Without a Razorpay record, the isSubscribed flag decides between the Play management
			// panel and the plan buttons.
			if (BibleData.isSubscribed) {
				gPlaySubsLayout.setVisibility(View.VISIBLE);
				Button btnManageSubs = activity.findViewById(R.id.btnManageSubscription);
				btnManageSubs.setOnClickListener(ManageSubscriptionClickListener.INSTANCE);
			} else {
				paymentLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * interval is in months and amountInPaise in paise; for example, 9900 opens a ₹99 checkout.
	 */
	public void startCheckout(int interval, int amountInPaise) {
		intervalMonths = interval;
		amount = amountInPaise;
		Checkout checkout = new Checkout();
		checkout.setKeyID(getString(R.string.rzp_key_id));
		checkout.setImage(R.drawable.app);

		FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
		try {
			orderJson = new JSONObject();
			orderJson.put("name", "Remove Ads for " + interval + " months");
			orderJson.put("description", "Reference No. #" + deviceId);
			orderJson.put("notes", getString(R.string.rzp_notes));
			orderJson.put("image", "https://images.example/app/logo.png");
			orderJson.put("theme.color", "#3399cc");
			orderJson.put("currency", "INR");
			orderJson.put("amount", "" + amountInPaise);
			// Empty strings are prefilled when no Firebase user is signed in.
			orderJson.put("prefill.email", (firebaseUser != null) ? firebaseUser.getEmail() : "");
			orderJson.put("prefill.contact", (firebaseUser != null) ? firebaseUser.getPhoneNumber() : "");
			JSONObject retryObj = new JSONObject();
			retryObj.put("enabled", true);
			// Checkout allows up to 4 retries of a failed payment.
			retryObj.put("max_count", 4);
			orderJson.put("retry", retryObj);
			checkout.open(this, orderJson);
		} catch (Exception e) {
			// Errors while building or opening the checkout are only logged, and the screen stays
			// as it was.
			Log.e(TAG, "Error in starting Razorpay Checkout", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		activity = this;
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		subscriptionDetailsLayout = findViewById(R.id.subscriptionDetailsCont);
		paymentLayout = findViewById(R.id.paymentContainer);
		gPlaySubsLayout = findViewById(R.id.gPlaySubsCont);
		subscriptionDetailsView = findViewById(R.id.subscriptionDetails);
		monthlyButton = findViewById(R.id.btnMonthly);
		quarterlyButton = (Button) findViewById(R.id.btnQuarterly);
		halfYearlyButton = (Button) findViewById(R.id.btnHalfYearly);
		yearlyButton = (Button) findViewById(R.id.btnYearly);

		monthlyButton.setOnClickListener(new SubscribeClickListener(this));
		quarterlyButton.setOnClickListener(new PaymentOptionTwoClickListener(this));
		halfYearlyButton.setOnClickListener(new PaymentOptionThreeClickListener(this));
		yearlyButton.setOnClickListener(new PaymentOptionOneClickListener(this));

		// Preloading lets the later Checkout.open start faster.
		Checkout.preload(getApplicationContext());
		purchaseListener = new MainPurchaseQueryListener(this);
		// purchaseListener receives Play purchase updates, and the connection result goes to
		// PaymentBillingListener.
		BillingClientImpl billingClientImpl = new BillingClientImpl(null, true, this, purchaseListener);
		billingClient = billingClientImpl;
		billingClientImpl.startConnection(new PaymentBillingListener(this, this));
		// Runs after every static view is assigned, which this method requires.
		refreshSubscriptionStatus();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("Remove Ads");
	}

	@Override
	public void onPaymentSuccess(String s, PaymentData paymentData) {
		try {
			FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
			Map<String, Object> data = new HashMap<>();
			if (firebaseUser != null) {
				data.put("name", firebaseUser.getDisplayName());
			}
			data.put("deviceId", deviceId);
			data.put("app", getPackageName());
			data.put("email", paymentData.getUserEmail());
			data.put("mobile", paymentData.getUserContact());
			data.put("intervalInMonths", "" + intervalMonths);
			// Integer division drops paise: 9950 is stored as "99".
			data.put("costInINR", "" + (amount / 100));
			// Firebase replaces this placeholder with the server's time when the record is
			// written.
			data.put("createdDate", ServerValue.TIMESTAMP);
			data.put("payment_id", paymentData.getPaymentId());
			// The record is addressed by the "subscriptions" string and the rzp_order_prefix
			// string joined with deviceId, so every payment from one device uses the same key.
			DatabaseReference documentReference = FirebaseDatabase.a().b().b("subscriptions").b(getString(R.string.rzp_order_prefix) + deviceId);
			documentReference.d(data)
					.addOnSuccessListener(new PurchaseSuccessListener(this, documentReference, data));
		} catch (Exception e) {
			// Any failure is only printed, so the payment goes unrecorded.
			e.printStackTrace();
		}
	}

	@Override
	public void onPaymentError(int i, String s, PaymentData paymentData) {
	}

	@Override
	public boolean onSupportNavigateUp() {
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
