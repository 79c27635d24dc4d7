// Stand-in for com.google.firebase.firestore.SnapshotMetadata (firebase-firestore, which no
// registry serves): writes land in the in-memory database at once, so none is ever pending.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }
}
