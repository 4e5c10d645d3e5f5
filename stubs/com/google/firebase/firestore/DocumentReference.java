// Stand-in for Cloud Firestore (not served here): one document of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.StandIn;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with the object's fields (a bean or a map). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Object plain = StandIn.toPlain(data);
        if (!(plain instanceof Map)) throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        return db.write(collection, id, (Map<String, Object>) plain);
    }

    /** Sets the given fields of an existing document; fails with NOT_FOUND if there is none. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (db) {
            Map<String, Object> old = db.documents(collection).get(id);
            if (old == null) {
                return StandIn.task(null, new FirebaseFirestoreException("No document to update: " + collection + "/" + id,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> fields = new LinkedHashMap<>(old);
            fields.put(field, StandIn.toPlain(value));
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                fields.put((String) moreFieldsAndValues[i], StandIn.toPlain(moreFieldsAndValues[i + 1]));
            }
            return db.write(collection, id, fields);
        }
    }
}
