// Stand-in for com.google.firebase.firestore.EventListener (firebase-firestore, which no registry
// serves): told of each new snapshot, or of an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
