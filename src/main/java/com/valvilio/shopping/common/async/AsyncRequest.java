/*
 * A fluent request: each setter returns the request, and execute starts the work and returns a
 * token for checking or cancelling it.
 */
package com.valvilio.shopping.common.async;

import androidx.annotation.Nullable;

import com.valvilio.shopping.common.tracking.FirebaseLatencyTracker;

public interface AsyncRequest<DATA> {

  AsyncToken execute();

  AsyncRequest<DATA> setResponseListener(@Nullable ResponseListener<DATA> responseListener);
  AsyncRequest<DATA> setLatencyTracker(FirebaseLatencyTracker tracker);

  AsyncRequest<DATA> setErrorListener(@Nullable ErrorListener errorListener);

}
