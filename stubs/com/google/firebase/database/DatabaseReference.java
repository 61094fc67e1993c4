// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One location of the tree, by its path from the root.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    static List<String> append(List<String> path, String pathString) {
        List<String> result = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /** The location at the path under this one (child). */
    public DatabaseReference b(String pathString) {
        return new DatabaseReference(database, append(path, pathString));
    }

    /** Replaces the value here; null removes it (setValue). */
    public Task<Void> d(Object value) {
        return database.write(path, Collections.singletonMap("", value));
    }

    /** Sets each child path given as a key to its value, leaving other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        return database.write(path, update);
    }
}
