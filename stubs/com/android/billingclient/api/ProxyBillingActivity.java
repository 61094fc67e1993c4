// Stand-in for Google Play Billing's ProxyBillingActivity, which shows the store's purchase screen
// for a buy intent: the Play store is not rebuilt, so it ends at once and nothing is bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
