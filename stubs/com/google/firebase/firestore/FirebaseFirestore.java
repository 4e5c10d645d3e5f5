// Stand-in for Cloud Firestore (not served here): documents kept in memory per process (per running Application,
// so each Robolectric test starts empty) as plain field maps. Query results, write completions and snapshot
// listeners (fired when added and after each write that changes their result) arrive on the main looper.
package com.google.firebase.firestore;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.StandIn;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final Application owner;
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<QueryDocumentSnapshot> last;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }

    private FirebaseFirestore(Application owner) {
        this.owner = owner;
    }

    public static synchronized FirebaseFirestore getInstance() {
        Application app = StandIn.app();
        if (instance == null || (app != null && instance.owner != app)) instance = new FirebaseFirestore(app);
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of a collection by id (a copy). */
    synchronized TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        return docs == null ? new TreeMap<>() : new TreeMap<>(docs);
    }

    /** Stores (or with null deletes) a document, then schedules the listeners whose result changed. */
    synchronized Task<Void> write(String collection, String id, Map<String, Object> fields) {
        TreeMap<String, Map<String, Object>> docs = collections.computeIfAbsent(collection, k -> new TreeMap<>());
        if (fields == null) docs.remove(id);
        else docs.put(id, fields);
        for (Registration r : registrations) {
            if (r.query.collection.equals(collection)) deliver(r);
        }
        return StandIn.task(null, null);
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        deliver(r);
        return r;
    }

    private void deliver(Registration r) {
        QuerySnapshot snapshot = r.query.run();
        if (r.last != null && r.last.equals(snapshot.documents)) return;
        r.last = snapshot.documents;
        StandIn.post(() -> {
            boolean active;
            synchronized (this) {
                active = registrations.contains(r);
            }
            if (active) r.listener.onEvent(snapshot, null);
        });
    }
}
