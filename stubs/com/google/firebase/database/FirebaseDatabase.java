// Stand-in for Firebase Realtime Database (not served here): an in-memory JSON tree per process (per running
// Application, so each Robolectric test starts empty). Nodes are immutable maps (String keys) with String, Long,
// Double and Boolean leaves; a write replaces the maps along its path. Value listeners, single reads, get() and
// write completions are delivered on the main looper; a listener fires when it is added and after each write that
// changes the data at its path.
package com.google.firebase.database;

import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Application owner;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase(Application owner) {
        this.owner = owner;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application app = StandIn.app();
        if (instance == null || (app != null && instance.owner != app)) instance = new FirebaseDatabase(app);
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    // ---- paths and the tree ----

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (s.matches(".*[.#$\\[\\]].*")) throw new DatabaseException("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            out.add(s);
        }
        return out;
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return Collections.unmodifiableList(out);
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String s : path) node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        return node;
    }

    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = node instanceof Map ? new HashMap<>(asMap(node)) : new HashMap<>();
        Object child = setIn(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    /** A plain value as a tree node: lists become maps keyed "0", "1"...; nulls and empty maps vanish; whole doubles become longs. */
    private static Object toTree(Object plain) {
        if (plain instanceof List) {
            Map<String, Object> m = new HashMap<>();
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) m.put(String.valueOf(i), list.get(i));
            plain = m;
        }
        if (plain instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                Object child = toTree(e.getValue());
                if (child != null) m.put(String.valueOf(e.getKey()), child);
            }
            return m.isEmpty() ? null : m;
        }
        if (plain instanceof Double) {
            double d = (Double) plain;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E18) return (long) d;
        }
        return plain;
    }

    /** Keys in Firebase order: 32-bit integer keys numerically first, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    static Integer intKey(String k) {
        if (!k.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        try {
            return Integer.parseInt(k);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The value handed to the app: maps as HashMap, array-like maps as ArrayList, whole numbers as Long. */
    static Object export(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = asMap(node);
        int max = -1;
        boolean array = true;
        for (String k : m.keySet()) {
            Integer i = intKey(k);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && 2 * m.size() > max + 1) {
            List<Object> list = new ArrayList<>(Arrays.asList(new Object[max + 1]));
            for (Map.Entry<String, Object> e : m.entrySet()) list.set(Integer.parseInt(e.getKey()), export(e.getValue()));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), export(e.getValue()));
        return out;
    }

    // ---- reads, writes and listeners ----

    synchronized DataSnapshot snapshot(Query query) {
        return query.snapshotOf(nodeAt(root, query.path));
    }

    /** Applies the writes (path -> any value; null removes) in order, then schedules the listeners whose data changed. */
    synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
            Object value = w.getValue();
            if (value instanceof ServerValue) {
                Object now = nodeAt(root, w.getKey());
                value = (now instanceof Number ? ((Number) now).longValue() : 0) + ((ServerValue) value).delta;
            }
            root = setIn(root, w.getKey(), 0, toTree(StandIn.toPlain(value)));
        }
        for (Registration r : registrations) {
            Object now = nodeAt(root, r.query.path);
            if (!Objects.equals(now, r.last)) deliver(r, now);
        }
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        deliver(r, nodeAt(root, query.path));
    }

    private void deliver(Registration r, Object node) {
        r.last = node;
        DataSnapshot snapshot = r.query.snapshotOf(node);
        StandIn.post(() -> {
            boolean active;
            synchronized (this) {
                active = registrations.contains(r);
            }
            if (active) r.listener.onDataChange(snapshot);
        });
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path));
    }
}
