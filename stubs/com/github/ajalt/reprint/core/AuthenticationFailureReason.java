// Stand-in for com.github.ajalt.reprint.core.AuthenticationFailureReason (Reprint, which no
// registry serves): why a fingerprint authentication failed.
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE,
    LOCKED_OUT
}
