// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, which no registry serves):
// the documents of one collection, ordered by fields, after a cursor, up to a limit; answered
// from the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;
    private final DocumentSnapshot startAfter;
    private final List<String> equalFields;
    private final List<Object> equalValues;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1, null, new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<String> orderFields,
                  List<Direction> orderDirections, long limit, DocumentSnapshot startAfter,
                  List<String> equalFields, List<Object> equalValues) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
        this.startAfter = startAfter;
        this.equalFields = equalFields;
        this.equalValues = equalValues;
    }

    /** Only the documents whose field equals value. */
    public Query whereEqualTo(String field, Object value) {
        List<String> fields = new ArrayList<>(equalFields);
        List<Object> values = new ArrayList<>(equalValues);
        fields.add(field);
        values.add(value);
        return new Query(firestore, collectionPath, orderFields, orderDirections, limit, startAfter, fields, values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(firestore, collectionPath, fields, directions, limit, startAfter, equalFields, equalValues);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, orderFields, orderDirections, limit, startAfter, equalFields, equalValues);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, orderFields, orderDirections, limit, snapshot, equalFields, equalValues);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = run();
        return Tasks.forResult(new QuerySnapshot(documents, DocumentChange.between(null, documents)));
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    /** Documents lacking an ordered field are left out, as Firestore does; ties go by document id. */
    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : firestore.readCollection(collectionPath)) {
            boolean hasFields = true;
            for (String field : orderFields) {
                hasFields &= document.contains(field);
            }
            for (int i = 0; i < equalFields.size(); i++) {
                hasFields &= UserData.compare(document.get(equalFields.get(i)), equalValues.get(i)) == 0;
            }
            if (hasFields) {
                result.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = this::compare;
        result.sort(order);
        if (startAfter != null) {
            result.removeIf(document -> compare(document, startAfter) <= 0);
        }
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int result = UserData.compare(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
            if (result != 0) {
                return orderDirections.get(i) == Direction.DESCENDING ? -result : result;
            }
        }
        Direction last = orderDirections.isEmpty() ? Direction.ASCENDING : orderDirections.get(orderDirections.size() - 1);
        int byId = a.getId().compareTo(b.getId());
        return last == Direction.DESCENDING ? -byId : byId;
    }
}
