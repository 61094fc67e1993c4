// Stand-in for FirebaseUI Auth's IdpResponse (com.firebase.ui:firebase-ui-auth), which no registry
// here serves; sign-in is a service that is not rebuilt.
package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;

/**
 * The outcome of a sign-in flow, carried back in its result Intent. The stand-in's flow ends
 * without a user, so its result carries none.
 */
public final class IdpResponse implements Serializable {
    static final String EXTRA_IDP_RESPONSE = "com.firebase.ui.auth.extra.IDP_RESPONSE";

    private IdpResponse() {
    }

    /** The response in a sign-in flow's result, or null when the flow ended without one. */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        return (IdpResponse) resultIntent.getSerializableExtra(EXTRA_IDP_RESPONSE);
    }
}
