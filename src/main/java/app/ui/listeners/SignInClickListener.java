/*
 * Starts FirebaseUI sign-in from the main activity with two providers, email/password and phone.
 * It builds each provider config directly, then checks the provider list: it must not be null,
 * must not hold only an anonymous provider and must have no duplicates. An empty list falls back
 * to email. Everything is packed into flow parameters and launched through the library's kickoff
 * screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;

public class SignInClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SignInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Choose authentication providers
        AuthUI.IdpConfig[] providerArray = new AuthUI.IdpConfig[2];
        Bundle emailParams = new Bundle();
        // Throws before any UI appears if the library does not list "password" as a supported
        // provider.
        if (!AuthUI.SUPPORTED_PROVIDERS.contains("password")) {
            throw new IllegalArgumentException("Unknown provider: password");
        }
        providerArray[0] = new AuthUI.IdpConfig("password", emailParams);
        AuthUI.IdpConfig.PhoneBuilder phoneBuilder = new AuthUI.IdpConfig.PhoneBuilder();
        ArrayList<String> whitelisted = phoneBuilder.getParams().getStringArrayList("whitelisted_countries");
        ArrayList<String> blacklisted = phoneBuilder.getParams().getStringArrayList("blacklisted_countries");
        // Only one of the whitelist or blacklist may be set, and setting both throws. Whichever is
        // set is checked by validateInputs, with true for allowed countries and false for blocked
        // ones.
        if (whitelisted != null && blacklisted != null) {
            throw new IllegalStateException("You can either whitelist or blacklist country codes for phone authentication.");
        }
        if (whitelisted != null) {
            phoneBuilder.validateInputs(whitelisted, true);
        } else if (blacklisted != null) {
            phoneBuilder.validateInputs(blacklisted, false);
        }
        providerArray[1] = new AuthUI.IdpConfig(phoneBuilder.getProviderId(), phoneBuilder.getParams());
        List<AuthUI.IdpConfig> providers = Arrays.asList(providerArray);

        // Create and launch sign-in intent
        AuthUI authUi = AuthUI.getInstance();
        // Filled from providers below; any duplicate is rejected.
        ArrayList<AuthUI.IdpConfig> availableProviders = new ArrayList<>();
        Preconditions.checkNotNull(providers, "idpConfigs cannot be null");
        // The list here always has two entries, so this guard cannot trigger. It exists to reject
        // a lone anonymous provider.
        if (providers.size() == 1 && providers.get(0).getProviderId().equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }
        availableProviders.clear();
        for (AuthUI.IdpConfig provider : providers) {
            // contains relies on IdpConfig equality, so a provider equal to one already added
            // throws.
            if (availableProviders.contains(provider)) {
                throw new IllegalArgumentException("Each provider can only be set once. " + provider.getProviderId() + " was set twice.");
            }
            availableProviders.add(provider);
        }
        // Never empty here, because the loop adds both providers. An empty list would get email
        // sign-in as the default.
        if (availableProviders.isEmpty()) {
            Bundle defaultParams = new Bundle();
            if (!AuthUI.SUPPORTED_PROVIDERS.contains("password")) {
                throw new IllegalArgumentException("Unknown provider: password");
            }
            availableProviders.add(new AuthUI.IdpConfig("password", defaultParams));
        }
        Context context = authUi.getApp().getApplicationContext();
        String appName = authUi.getApp().getName();
        int theme = R.style.FirebaseUI;
        // The -1, null and boolean arguments fill the remaining slots in constructor order, so
        // reordering them changes their meaning.
        FlowParameters flowParams = new FlowParameters(appName, availableProviders, theme, -1, null, null, true, true, false,
                false, null, null);
        Intent signInIntent = HelperActivityBase.createBaseIntent(context, KickoffActivity.class, flowParams);
        // The main activity can recognize the sign-in result by request code 100 when it returns.
        activity.startActivityForResult(signInIntent, 100);

    }
}
