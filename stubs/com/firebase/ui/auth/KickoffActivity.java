// Stand-in for FirebaseUI Auth's KickoffActivity (com.firebase.ui:firebase-ui-auth), which no
// registry here serves; sign-in is a service that is not rebuilt, so the flow ends at once with no
// user signed in.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in flow's screen. With no sign-in service it finishes as cancelled, carrying no
 * IdpResponse.
 */
public class KickoffActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
