/*
 * Passes a failed register request's exception on to the shared create listener's onErrorResponse,
 * but only when it is a VolleyError; any other exception is dropped and nothing else happens.
 */
package com.valvilio.shopping.memberservice.register;

import com.android.volley.VolleyError;
import com.valvilio.shopping.common.async.ErrorListener;

class RegisterErrorListener implements ErrorListener {
    final RegisterFragment fragment;
    final CreateRakutenIdListener listener;

    RegisterErrorListener(RegisterFragment fragment, CreateRakutenIdListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onError(Exception exception) {
        if (exception instanceof VolleyError) {
            VolleyError error = (VolleyError) exception;
            CreateRakutenIdListener createRakutenIdListener = listener;
            createRakutenIdListener.onErrorResponse(error);
        }
    }
}
