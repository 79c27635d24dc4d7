// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore, which no
// registry serves): a document that a query returned.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
