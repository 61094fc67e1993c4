package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;

/**
 * Starts sign-in by building two providers, "password" and one from a fresh builder, then
 * launching KickoffActivity for a result.
 */
public class SignInClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SignInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Choose authentication providers
        c.d.a.a.e_2.a_2[] providerArray = new c.d.a.a.e_2.a_2[2];
        Bundle emailParams = new Bundle();
        // The "password" id must be in the known set. Otherwise this throws before any screen
        // opens.
        if (!c.d.a.a.e_2.a.contains("password")) {
            throw new IllegalArgumentException("Unknown provider: password");
        }
        providerArray[0] = new c.d.a.a.e_2.a_2("password", emailParams, null);
        c.d.a.a.e_2.a_2.c_2 phoneBuilder = new c.d.a.a.e_2.a_2.c_2();
        ArrayList<String> whitelisted = phoneBuilder.a.getStringArrayList("whitelisted_countries");
        ArrayList<String> blacklisted = phoneBuilder.a.getStringArrayList("blacklisted_countries");
        // A whitelist and a blacklist of countries together are rejected. At most one of them may
        // be set.
        if (whitelisted != null && blacklisted != null) {
            throw new IllegalStateException("You can either whitelist or blacklist country codes for phone authentication.");
        }
        if (whitelisted != null) {
            phoneBuilder.b(whitelisted, true);
        } else if (blacklisted != null) {
            phoneBuilder.b(blacklisted, false);
        }
        providerArray[1] = new c.d.a.a.e_2.a_2(phoneBuilder.b, phoneBuilder.a, null);
        List<c.d.a.a.e_2.a_2> providers = Arrays.asList(providerArray);

        // Create and launch sign-in intent
        c.d.a.a.e_2 authUi = c.d.a.a.e_2.a();
        ArrayList<c.d.a.a.e_2.a_2> availableProviders = new ArrayList<>();
        c.d.a.a.i_2.c(providers, "idpConfigs cannot be null");
        // A list whose only entry is "anonymous" is rejected.
        if (providers.size() == 1 && providers.get(0).a.equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }
        availableProviders.clear();
        // A provider equal to one already added throws instead of being dropped quietly.
        for (c.d.a.a.e_2.a_2 provider : providers) {
            if (availableProviders.contains(provider)) {
                throw new IllegalArgumentException("Each provider can only be set once. " + provider.a + " was set twice.");
            }
            availableProviders.add(provider);
        }
        // An empty list falls back to the "password" provider alone.
        if (availableProviders.isEmpty()) {
            Bundle defaultParams = new Bundle();
            if (!c.d.a.a.e_2.a.contains("password")) {
                throw new IllegalArgumentException("Unknown provider: password");
            }
            availableProviders.add(new c.d.a.a.e_2.a_2("password", defaultParams, null));
        }
        FirebaseApp firebaseApp = authUi.e;
        firebaseApp.a();
        Context context = firebaseApp.d;
        FirebaseApp firebaseAppForName = authUi.e;
        firebaseAppForName.a();
        String appName = firebaseAppForName.e;
        int theme = R.style.FirebaseUI;
        c.d.a.a.k.a.b_2 flowParams = new c.d.a.a.k.a.b_2(appName, availableProviders, theme, -1, null, null, true, true, false,
                false, null, null);
        Intent signInIntent = c.d.a.a.l.c_2.n(context, KickoffActivity.class, flowParams);
        // Request code 100 is what MainActivity's result callback receives for this flow, so the
        // two must match.
        activity.startActivityForResult(signInIntent, 100);

    }
}
