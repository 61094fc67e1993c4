// Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves:
// an in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The in-memory tree. Writes apply at once, complete their Task and tell the value listeners of
 * every location whose value they changed; listeners hear on the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> root = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private static final class Watch {
        final DatabaseReference ref;
        final ValueEventListener listener;

        Watch(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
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
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    synchronized void watch(DatabaseReference ref, ValueEventListener listener) {
        watches.add(new Watch(ref, listener));
        read(ref, listener);
    }

    synchronized void unwatch(ValueEventListener listener) {
        for (Watch watch : new ArrayList<>(watches)) {
            if (watch.listener == listener) {
                watches.remove(watch);
            }
        }
    }

    /** Writes each value of update at its key's path under path ("" being path itself). */
    synchronized Task<Void> write(List<String> path, Map<String, Object> update) {
        Map<Watch, Object> before = new HashMap<>();
        for (Watch watch : watches) {
            before.put(watch, valueAt(watch.ref.path));
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            put(DatabaseReference.append(path, entry.getKey()), normalise(entry.getValue(), now));
        }
        for (Watch watch : new ArrayList<>(watches)) {
            Object after = valueAt(watch.ref.path);
            if (!Objects.equals(before.get(watch), after)) {
                final ValueEventListener listener = watch.listener;
                final DataSnapshot snapshot = new DataSnapshot(watch.ref, after);
                mainHandler.post(() -> listener.onDataChange(snapshot));
            }
        }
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
