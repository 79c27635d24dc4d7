/*
 * Android bound service whose binder comes from an AccountAuthenticator built with this service as
 * its context.
 */
package com.valvilio.shopping.memberservice.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import authenticator.AccountAuthenticator;

public class GMAuthenticatorService extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Each onBind call creates a new authenticator and returns its binder.
        return new AccountAuthenticator(this).getIBinder();
    }
}
