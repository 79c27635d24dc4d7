// Stand-in for com.github.ajalt.reprint.core.Reprint (a fingerprint library no registry serves).
// This machine has no fingerprint sensor: there is no hardware and no registered fingerprint, and
// an authentication fails at once as a fatal NO_HARDWARE failure.
package com.github.ajalt.reprint.core;

public final class Reprint {
    private Reprint() {
    }

    public static boolean isHardwarePresent() {
        return false;
    }

    public static boolean hasFingerprintRegistered() {
        return false;
    }

    public static void authenticate(AuthenticationListener listener) {
        listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, "No fingerprint hardware", 0, 0);
    }

    public static void cancelAuthentication() {
    }
}
