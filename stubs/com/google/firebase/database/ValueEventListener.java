// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

public interface ValueEventListener {
    /** The read was refused (onCancelled). */
    void a(DatabaseError error);

    /** The value that was read (onDataChange). */
    void b(DataSnapshot snapshot);
}
