package com.valvilio.shopping.fingerprint;

/*
 * Event to identify the success of Fingerprint Auth.
 * */

public class FingerprintAuthenticationSuccessEvent {
    public FingerprintAuthenticationSuccessEvent() {
    }
}
