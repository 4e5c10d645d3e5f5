// Stand-in for Cloud Firestore (not served here): equality filters and one ordering over a collection's documents
// (documents without the ordered field are left out; ties and unordered results by document id).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.StandIn;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each orderBy call here replaces the earlier ordering, whereas Firestore keeps the orderings
 * already given and adds the new field as a further sort key.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters;
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore db, String collection, List<Object[]> filters, String orderField, Direction direction) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, StandIn.toPlain(value)});
        return new Query(db, collection, more, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(db, collection, filters, field, direction);
    }

    public Task<QuerySnapshot> get() {
        return StandIn.task(run(), null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : db.documents(collection).entrySet()) {
            Map<String, Object> fields = doc.getValue();
            boolean match = orderField == null || fields.containsKey(orderField);
            for (Object[] f : filters) {
                Object v = fields.get((String) f[0]);
                match &= fields.containsKey((String) f[0]) && (v instanceof Number && f[1] instanceof Number
                        ? StandIn.compareValues(v, f[1]) == 0 : Objects.equals(v, f[1]));
            }
            if (match) out.add(new QueryDocumentSnapshot(new DocumentReference(db, collection, doc.getKey()), fields));
        }
        if (orderField != null) {
            out.sort((a, b) -> {
                int c = StandIn.compareValues(a.fields.get(orderField), b.fields.get(orderField));
                if (c == 0) c = a.getId().compareTo(b.getId());
                return direction == Direction.DESCENDING ? -c : c;
            });
        }
        return new QuerySnapshot(out);
    }
}
