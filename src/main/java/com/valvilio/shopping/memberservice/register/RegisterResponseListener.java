/*
 * Forwards a successful register response, unchanged and untyped, to the shared create listener,
 * so success and errors both end at that one object.
 */
package com.valvilio.shopping.memberservice.register;

import com.valvilio.shopping.common.async.ResponseListener;

class RegisterResponseListener implements ResponseListener<Object> {
    final RegisterFragment fragment;
    final CreateRakutenIdListener listener;

    RegisterResponseListener(RegisterFragment fragment, CreateRakutenIdListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        listener.onResponse(response);
    }
}
