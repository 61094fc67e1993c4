package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.firebase.ui.auth.AuthUI;

import java.util.Arrays;
import java.util.List;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;

/**
 * Starts sign-in with two providers, e-mail ("password") and phone, by launching the sign-in
 * flow (KickoffActivity) for a result.
 */
public class SignInClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SignInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Choose authentication providers
        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build(),
                new AuthUI.IdpConfig.PhoneBuilder().build());

        // Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers)
                .setTheme(R.style.FirebaseUI).build();
        // Request code 100 is what MainActivity's result callback receives for this flow, so the
        // two must match.
        activity.startActivityForResult(signInIntent, 100);

    }
}
