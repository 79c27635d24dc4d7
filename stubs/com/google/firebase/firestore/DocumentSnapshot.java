// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, which no
// registry serves): a document's id and fields as read from the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return get(field) != null;
    }

    /** A field's value, or null; a dotted path reads into nested maps. */
    public Object get(String field) {
        Object value = data;
        for (String segment : field.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && ((DocumentSnapshot) other).reference.equals(reference)
                && Objects.equals(((DocumentSnapshot) other).data, data);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }
}
