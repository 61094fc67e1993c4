// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public final class ServerValue {
    /** Written as a value, it is stored as the time of the write in milliseconds. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
