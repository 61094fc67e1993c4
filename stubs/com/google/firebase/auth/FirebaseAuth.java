// Stand-in for Firebase Authentication (firebase-auth), which no registry here serves; sign-in is a
// service that is not rebuilt. No one is signed in until signIn is called with a user, as the
// service would after a real sign-in.
package com.google.firebase.auth;

/**
 * Who is signed in on this device.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    /** The signed-in user, or null when no one is signed in. */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs the given user in, as the sign-in service does once a user has proved who they are. */
    public void signIn(FirebaseUser user) {
        currentUser = user;
    }

    public void signOut() {
        currentUser = null;
    }
}
