/*
 * Callback pair for a request's outcome: onSuccess with no data, or onError carrying the server
 * error.
 */
package com.valvilio.shopping.appsettings;

import com.valvilio.shopping.common.network.GMServerError;

public interface FragmentRequestHandler {
    void onSuccess();

    void onError(GMServerError error);
}
