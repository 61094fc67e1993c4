// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

/**
 * Why a read was cancelled. The in-memory tree refuses no read, so it reports none.
 */
public final class DatabaseError {
    private DatabaseError() {
    }
}
