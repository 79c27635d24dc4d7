/*
 * Success listener for an unregistration request: onResponse ignores the response, and the
 * constructor leaves the listener field null.
 */
package jp.co.valvilio.sdtd.push;

import com.android.volley.Response;

class PushManagerImpl$5 implements Response.Listener {

    final PushManagerImpl manager;
    final PushManager.PushUnregistrationListener listener;

    PushManagerImpl$5(PushManagerImpl manager) {
        this.manager = manager;
        this.listener = null;
    }

    @Override
    public final void onResponse(Object obj) {
        // The successful response needs no handling
    }
}
