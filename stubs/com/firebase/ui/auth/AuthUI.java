// Stand-in for FirebaseUI Auth's AuthUI (com.firebase.ui:firebase-ui-auth), which no registry here
// serves; sign-in is a service that is not rebuilt.
package com.firebase.ui.auth;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AuthUI {
    /** The provider ids that sign-in knows. */
    public static final Set<String> SUPPORTED_PROVIDERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("password", "phone", "anonymous")));
    private static AuthUI instance;

    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    /** The sign-in of the default Firebase app. */
    public static synchronized AuthUI getInstance() {
        if (instance == null) {
            instance = new AuthUI(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** The Firebase app that sign-in is for. */
    public FirebaseApp getApp() {
        return app;
    }

    /** Signs out of the identity providers; no provider keeps a session here, so it is done at once. */
    public Task<Void> signOutIdps(Context context) {
        return Tasks.forResult(null);
    }

    /** The step of sign-out that follows turning off automatic sign-in. */
    public static final class DisableAutoSignInContinuation implements Continuation<Void, Void> {
        public DisableAutoSignInContinuation(AuthUI authUi) {
        }

        /** A failure to turn off automatic sign-in does not stop the sign-out. */
        @Override
        public Void then(Task<Void> task) {
            return null;
        }
    }

    /** The last step of sign-out. */
    public static final class SignOutContinuation implements Continuation<Void, Void> {
        public SignOutContinuation(AuthUI authUi) {
        }

        /** Once the providers are signed out, signs the Firebase user out; a failure is passed on. */
        @Override
        public Void then(Task<Void> task) {
            task.getResult();
            FirebaseAuth.getInstance().signOut();
            return null;
        }
    }

    /** One way of signing in, known by its provider id; the stand-in keeps no settings. */
    public static final class IdpConfig {
        private final String providerId;

        public IdpConfig(String providerId, Bundle params) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdpConfig && providerId.equals(((IdpConfig) other).providerId);
        }

        @Override
        public int hashCode() {
            return providerId.hashCode();
        }

        /** The builder of phone sign-in: its settings and provider id. */
        public static final class PhoneBuilder {
            private final Bundle params = new Bundle();

            public Bundle getParams() {
                return params;
            }

            public String getProviderId() {
                return "phone";
            }

            /**
             * Checks the countries of a whitelist (or, with false, a blacklist): each must be a
             * two-letter region code or a "+" dialling code.
             */
            public void validateInputs(List<String> countries, boolean whitelisted) {
                List<String> regions = Arrays.asList(java.util.Locale.getISOCountries());
                for (String country : new ArrayList<>(countries)) {
                    if (!regions.contains(country.toUpperCase(java.util.Locale.ROOT)) && !country.matches("\\+[0-9]{1,4}")) {
                        throw new IllegalArgumentException("Invalid input: You must provide a valid country code or iso: " + country);
                    }
                }
            }
        }
    }
}
