// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

import java.util.List;

/**
 * Reads of one location of the tree.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Tells the listener the stored value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.read(getRef(), listener);
    }

    /** Tells the listener the stored value now and again each time it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(getRef(), listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(listener);
    }
}
