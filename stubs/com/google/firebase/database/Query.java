// Stand-in for Firebase Realtime Database (not served here): reads and listeners at a path, with orderByChild and
// limitToLast applied to the children of the data there (ties and unordered data by key).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each orderByChild or limitToLast call here replaces the earlier setting, whereas Firebase throws
 * when a query is given a second orderBy or a second limit.
 */
public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final List<String> orderChild;
    private final int limitLast;

    Query(FirebaseDatabase db, List<String> path, List<String> orderChild, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String path) {
        return new Query(db, this.path, FirebaseDatabase.split(path), limitLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(db, path, orderChild, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = db.snapshot(this);
        StandIn.post(() -> listener.onDataChange(snapshot));
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(path, listener);
    }

    public Task<DataSnapshot> get() {
        return StandIn.task(db.snapshot(this), null);
    }

    DataSnapshot snapshotOf(Object node) {
        if ((orderChild == null && limitLast == 0) || !(node instanceof Map)) return new DataSnapshot(getRef(), node, null);
        Map<String, Object> children = FirebaseDatabase.asMap(node);
        List<String> keys = new ArrayList<>(children.keySet());
        keys.sort((a, b) -> {
            int c = orderChild == null ? 0 : StandIn.compareValues(
                    FirebaseDatabase.nodeAt(children.get(a), orderChild), FirebaseDatabase.nodeAt(children.get(b), orderChild));
            return c != 0 ? c : FirebaseDatabase.KEY_ORDER.compare(a, b);
        });
        if (limitLast > 0 && keys.size() > limitLast) keys = new ArrayList<>(keys.subList(keys.size() - limitLast, keys.size()));
        Map<String, Object> selected = new HashMap<>();
        for (String k : keys) selected.put(k, children.get(k));
        return new DataSnapshot(getRef(), selected, keys);
    }
}
