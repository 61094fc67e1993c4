// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

/**
 * A copy of the value at one location, taken when it was read.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /**
     * The value: a String, Long, Double, Boolean, List or Map of those, or null where nothing is
     * stored.
     */
    public Object getValue() {
        return value;
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
