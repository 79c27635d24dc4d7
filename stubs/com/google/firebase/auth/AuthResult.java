// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth, which no registry serves): the
// user a sign-in gave.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
