// Stand-in for Firebase Realtime Database (not served here): a path in the in-memory tree of FirebaseDatabase.
// Writes apply at once; their Task / CompletionListener completes on the main looper after the value events.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, Collections.unmodifiableList(path), null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.concat(path, FirebaseDatabase.split(pathString)));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        db.write(Collections.singletonMap(path, value));
        return StandIn.task(null, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        db.write(Collections.singletonMap(path, value));
        StandIn.post(() -> listener.onComplete(null, this));
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }

    /** Each key is a path below this one ("a/b" allowed); each value replaces the data there. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(FirebaseDatabase.concat(path, FirebaseDatabase.split(e.getKey())), e.getValue());
        }
        db.write(writes);
        return StandIn.task(null, null);
    }
}
