/*
 * Success listener for a registration request: onResponse ignores the response, and the
 * constructor leaves the listener field null.
 */
package jp.co.valvilio.sdtd.push;

import com.android.volley.Response;

class PushManagerImpl$2 implements Response.Listener {

    final PushManagerImpl manager;
    final PushManager.PushRegistrationListener listener;

    PushManagerImpl$2(PushManagerImpl manager) {
        this.manager = manager;
        this.listener = null;
    }

    @Override
    public final void onResponse(Object obj) {
        // The successful response needs no handling
    }
}
