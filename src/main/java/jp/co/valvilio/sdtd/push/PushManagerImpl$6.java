/*
 * Failure listener for unregistration that builds a message from the delivered exception and
 * passes it nowhere.
 */
package jp.co.valvilio.sdtd.push;

import com.android.volley.Response;

class PushManagerImpl$6 implements Response.Listener {

    final PushManagerImpl manager;
    final PushManager.PushErrorListener listener;

    PushManagerImpl$6(PushManagerImpl manager) {
        this.manager = manager;
        this.listener = null;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast throws ClassCastException if the delivered object is not an Exception.
        Exception exception = (Exception)obj;
        (new StringBuilder("Unregistration failed: ")).append(exception.getMessage());
    }
}
