// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
