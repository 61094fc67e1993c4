// Stand-in for FirebaseUI Auth's GoogleApiUtils (com.firebase.ui:firebase-ui-auth), which no registry
// here serves; sign-in is a service that is not rebuilt.
package com.firebase.ui.auth.util;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleApiUtils {
    private GoogleApiUtils() {
    }

    /** The device's saved sign-in credentials. */
    public static CredentialsClient getCredentialsClient(Context context) {
        return new CredentialsClient();
    }

    /** Saved credentials; none are saved here, so there is no automatic sign-in to turn off. */
    public static final class CredentialsClient {
        public Task<Void> disableAutoSignIn() {
            return Tasks.forResult(null);
        }
    }
}
