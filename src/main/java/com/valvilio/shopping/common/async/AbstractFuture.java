/*
 * A one-shot Future whose outcome is supplied from outside: set or setException stores a value or
 * an error and opens a single-count latch, and get blocks on that latch before reporting. cancel
 * marks the future and opens the latch, so waiting getters wake up and throw InterruptedException.
 */
package com.valvilio.shopping.common.async;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AbstractFuture<T> implements Future<T> {

  public T result;
  public boolean cancelled = false;
  public Throwable exception;
  /**
   * Count of one: the first of set, setException or cancel opens it, and later countDowns have no
   * effect.
   */
  public final CountDownLatch latch = new CountDownLatch(1);

  public void setException(Throwable exception) {
    this.exception = exception;
    latch.countDown();
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // Returns false once an outcome has already opened the latch, leaving that outcome in place.
    if (latch.getCount() == 0) {
      return false;
    }

    cancelled = true;
    while (latch.getCount() > 0) {
      latch.countDown();
    }
    return true;
  }

  public void set(T result) {
    this.result = result;
    latch.countDown();
  }

  @Override
  public T get() throws InterruptedException, ExecutionException {
    latch.await();
    if (cancelled) {
      // Cancellation is reported as InterruptedException, not CancellationException, so callers
      // must catch that type.
      throw new InterruptedException();
    } else if (exception != null) {
      throw new ExecutionException(exception);
    }
    return result;
  }

  @Override
  public T get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // false means the wait timed out before any outcome was recorded.
    boolean isCountDown = latch.await(timeout, unit);
    if (!isCountDown) {
      throw new TimeoutException();
    } else if (cancelled) {
      throw new InterruptedException();
    } else if (exception != null) {
      throw new ExecutionException(exception);
    }
    return result;
  }

  @Override
  public final boolean isCancelled() {
    return cancelled;
  }

  @Override
  public final boolean isDone() {
    return latch.getCount() == 0L;
  }
}
