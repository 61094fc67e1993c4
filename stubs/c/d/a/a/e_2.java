// Stand-in for FirebaseUI Auth's AuthUI (com.firebase.ui.auth.AuthUI), under the shrunk name the
// callers use (c.d.a.a.e_2); FirebaseUI is not served by a registry here and sign-in is a service
// that is not rebuilt.
package c.d.a.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class e_2 {
    /** The provider ids that sign-in knows (SUPPORTED_PROVIDERS). */
    public static final Set<String> a = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("password", "phone", "anonymous")));
    private static e_2 instance;

    /** The Firebase app that sign-in is for. */
    public final FirebaseApp e;

    private e_2(FirebaseApp app) {
        this.e = app;
    }

    /** The sign-in of the default Firebase app (getInstance). */
    public static synchronized e_2 a() {
        if (instance == null) {
            instance = new e_2(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** Signs out of the identity providers; no provider keeps a session here, so it is done at once. */
    public Task<Void> b(Context context) {
        return Tasks.forResult(null);
    }

    /** One way of signing in (IdpConfig), known by its provider id (a); the stand-in keeps no settings. */
    public static final class a_2 {
        public final String a;

        public a_2(String providerId, Bundle params, Object unused) {
            this.a = providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && a.equals(((a_2) other).a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        /** The builder of phone sign-in (IdpConfig.PhoneBuilder): its settings (a) and provider id (b). */
        public static final class c_2 {
            public final Bundle a = new Bundle();
            public final String b = "phone";

            /**
             * Checks the countries of a whitelist (or, with false, a blacklist): each must be a
             * two-letter region code or a "+" dialling code.
             */
            public void b(List<String> countries, boolean whitelisted) {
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
