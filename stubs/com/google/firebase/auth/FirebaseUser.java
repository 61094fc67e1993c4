// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth), which no registry here
// serves; sign-in is a service that is not rebuilt.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * A signed-in account's profile.
 */
public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final Uri photoUrl;

    public FirebaseUser(String uid, String displayName, String email, String phoneNumber, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
    }

    /** The user's id. */
    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
