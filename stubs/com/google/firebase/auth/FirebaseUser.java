// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, which no registry serves):
// the signed-in user's id.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
