// Stand-in for com.google.firebase.firestore.MetadataChanges (firebase-firestore, which no
// registry serves). The in-memory database has no metadata-only changes, so both act alike.
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
