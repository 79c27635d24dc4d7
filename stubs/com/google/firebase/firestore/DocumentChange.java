// Stand-in for com.google.firebase.firestore.DocumentChange (firebase-firestore, which no registry
// serves): a document added to, changed in or removed from a query's result.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentChange {
    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    /** Removals first, then additions and changes in the new result's order. */
    static List<DocumentChange> between(List<DocumentSnapshot> before, List<DocumentSnapshot> after) {
        Map<String, DocumentSnapshot> old = new HashMap<>();
        if (before != null) {
            for (DocumentSnapshot document : before) {
                old.put(document.getId(), document);
            }
        }
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, DocumentSnapshot> remaining = new HashMap<>(old);
        for (DocumentSnapshot document : after) {
            remaining.remove(document.getId());
        }
        for (DocumentSnapshot document : remaining.values()) {
            changes.add(new DocumentChange(Type.REMOVED, (QueryDocumentSnapshot) document));
        }
        for (DocumentSnapshot document : after) {
            DocumentSnapshot previous = old.get(document.getId());
            if (previous == null) {
                changes.add(new DocumentChange(Type.ADDED, (QueryDocumentSnapshot) document));
            } else if (!previous.equals(document)) {
                changes.add(new DocumentChange(Type.MODIFIED, (QueryDocumentSnapshot) document));
            }
        }
        return changes;
    }
}
