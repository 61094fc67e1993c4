// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory tree. Writes apply at once and complete their Task; readers hear on the main
 * thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The tree lives only in this process's memory and starts empty each run, unlike Firebase,
     * where data is kept on the server and shared between clients.
     */
    private final Map<String, Object> root = new HashMap<>();

    private FirebaseDatabase() {
    }

    /** The database (getInstance). */
    public static synchronized FirebaseDatabase a() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the tree (getReference). */
    public DatabaseReference b() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    void read(final DatabaseReference ref, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(ref, valueAt(ref.path));
        mainHandler.post(() -> listener.b(snapshot));
    }

    /** Writes each value of update at its key's path under path ("" being path itself). */
    synchronized Task<Void> write(List<String> path, Map<String, Object> update) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            put(DatabaseReference.append(path, entry.getKey()), normalise(entry.getValue(), now));
        }
        // The Task is complete as soon as it is returned, unlike Firebase, whose write Task
        // completes only when the server has accepted the write.
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new HashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value != null) {
            node.put(last, value);
            return;
        }
        node.remove(last);
        // A location left with no children holds nothing, so it goes too.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            node = parents.get(i);
            node.remove(path.get(i));
        }
    }

    /** The stored form of a written value: numbers as Long or Double, maps copied, the timestamp resolved. */
    private static Object normalise(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value.equals(ServerValue.TIMESTAMP)) {
            return now;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalise(entry.getValue(), now);
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalise(item, now));
            }
            return list.isEmpty() ? null : list;
        }
        // Any other object is refused in this stub, unlike Firebase, which maps a plain Java
        // object to the fields of its getters.
        throw new IllegalArgumentException("Cannot store a value of " + value.getClass().getName());
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }
}
