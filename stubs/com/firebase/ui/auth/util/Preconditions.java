// Stand-in for FirebaseUI Auth's Preconditions (com.firebase.ui:firebase-ui-auth), which no registry
// here serves; sign-in is a service that is not rebuilt.
package com.firebase.ui.auth.util;

public final class Preconditions {
    private Preconditions() {
    }

    /** The value, or an error with the message where it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
