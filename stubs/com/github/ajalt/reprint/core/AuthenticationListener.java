// Stand-in for com.github.ajalt.reprint.core.AuthenticationListener (Reprint, which no registry
// serves): told of a fingerprint authentication's outcome.
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {
    void onSuccess(int moduleTag);

    void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage,
                   int moduleTag, int errorCode);
}
