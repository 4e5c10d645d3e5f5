// Stand-in for Cloud Firestore (not served here): the fields of one document when it was read.
package com.google.firebase.firestore;

import com.google.firebase.database.StandIn;
import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> fields;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> fields) {
        this.reference = reference;
        this.fields = fields;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return fields != null;
    }

    /** The fields mapped onto the class by its setters/public fields; null if the document does not exist. */
    @SuppressWarnings("unchecked")
    public <T> T toObject(Class<T> valueType) {
        return fields == null ? null : (T) StandIn.convert(fields, valueType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && getId().equals(((DocumentSnapshot) o).getId())
                && Objects.equals(fields, ((DocumentSnapshot) o).fields);
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
