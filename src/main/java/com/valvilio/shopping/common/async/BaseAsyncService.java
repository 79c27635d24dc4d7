/*
 * Loads requests off the main thread and delivers their outcomes on it. A BaseAsyncRequest's
 * execute creates a token and runs runRequest on the service's executor when called from the main
 * thread, or inline otherwise. runRequest calls load, then posts deliverResult or deliverError to
 * the main thread, and both skip the listener if the token was cancelled by then. An optional
 * latency tracker is registered when set, removed on success and aborted on failure.
 */
package com.valvilio.shopping.common.async;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.valvilio.shopping.common.tracking.FirebaseLatencyTracker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseAsyncService {

  public final Handler mainHandler;
  public final ExecutorService executor;

  public BaseAsyncService() {
    // The default executor has one thread, so the requests of one service load one at a time in
    // submission order.
    this(Executors.newSingleThreadExecutor());
  }

  public BaseAsyncService(ExecutorService executor) {
    mainHandler = new Handler(Looper.getMainLooper());
    this.executor = executor;
  }

  public static void runInBackgroundOf(BaseAsyncService service, Runnable runnable) {
    service.runInBackground(runnable);
  }

  public static void runOnMainThreadOf(BaseAsyncService service, Runnable runnable) {
    service.runOnMainThread(runnable);
  }

  public static Exception unwrapExceptionOf(BaseAsyncService service, Exception exception) {
    return service.unwrapException(exception);
  }

  public final boolean isOnMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public final void runInBackground(Runnable runnable) {
    if (isOnMainThread()) {
      executor.execute(runnable);
    } else {
      // Off the main thread the runnable runs synchronously, so execute called there returns only
      // after load has finished.
      runnable.run();
    }
  }

  public final void runOnMainThread(Runnable runnable) {
    if (!isOnMainThread()) {
      // Posted to the main looper so that listeners always run on the main thread.
      mainHandler.post(runnable);
    } else {
      runnable.run();
    }
  }

  public final Exception unwrapException(Exception exception) {
    // Unwrap the cause of an ExecutionException
    if (exception instanceof ExecutionException) {
      Throwable cause = exception.getCause();
      // A cause that is not an Exception, such as an Error, is not unwrapped; the
      // ExecutionException is returned as it is.
      if (cause instanceof Exception) {
        return ((Exception) cause);
      }
    }

    return exception;
  }

  public abstract class BaseAsyncRequest<DATA> implements AsyncRequest<DATA> {

    public FirebaseLatencyTracker latencyTracker;

    @Nullable
    public ResponseListener<DATA> responseListener;

    @Nullable
    public ErrorListener errorListener;

    public abstract DATA load() throws Exception;

    @Override
    public AsyncToken execute() {
      AsyncToken token = AsyncToken.create();
      runInBackgroundOf(BaseAsyncService.this, () -> this.runRequest(token));
      return token;
    }

    @Override
    public AsyncRequest<DATA> setResponseListener(@Nullable ResponseListener<DATA> responseListener) {
      this.responseListener = responseListener;
      return this;
    }

    @Override
    public AsyncRequest<DATA> setLatencyTracker(FirebaseLatencyTracker tracker) {
      this.latencyTracker = tracker;
      if (tracker != null) {
        // Tracking starts when the tracker is set, not when execute runs; runRequest later removes
        // or aborts it.
        tracker.addTracking();
      }
      return this;
    }

    @Override
    public AsyncRequest<DATA> setErrorListener(@Nullable ErrorListener errorListener) {
      this.errorListener = errorListener;
      return this;
    }

    public final void deliverResult(AsyncToken token, DATA data) {
      token.finished = true;
      // The check runs on the main thread when the post executes, so a cancel made before then
      // suppresses delivery.
      if (!token.cancelled) {
        responseListener.onResponse(data);
      }
    }

    public final void deliverError(AsyncToken token, Exception exception) {
      token.finished = true;
      if (!token.cancelled) {
        errorListener.onError(unwrapExceptionOf(BaseAsyncService.this, exception));
      }
    }

    public final void runRequest(AsyncToken token) {
      try {
        DATA data = load();
        // With no response listener, or a token already finished, the token is marked cancelled
        // instead of delivering.
        if (responseListener != null && !token.isFinished()) {
          runOnMainThreadOf(BaseAsyncService.this, () -> deliverResult(token, data));
        } else {
          token.cancel();
        }
        // Skipped when the tracker was already aborted, so an aborted tracking is not also removed
        // as a success.
        if (latencyTracker != null && !latencyTracker.getAborted()) {
          latencyTracker.removeTracking();
        }
      } catch (Exception exception) {
        // The failure path aborts the tracker whether load threw or a step after it did.
        if (latencyTracker != null) {
          latencyTracker.abort();
        }
        if (errorListener != null && !token.isFinished()) {
          runOnMainThreadOf(BaseAsyncService.this, () -> deliverError(token, exception));
        } else {
          token.cancel();
        }
      }
    }
  }
}
