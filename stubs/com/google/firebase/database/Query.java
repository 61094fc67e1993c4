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

    /** Tells the listener the stored value once (addListenerForSingleValueEvent). */
    public void a(ValueEventListener listener) {
        database.read(new DatabaseReference(database, path), listener);
    }
}
