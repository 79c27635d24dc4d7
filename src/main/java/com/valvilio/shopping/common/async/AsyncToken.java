/*
 * Flags shared between a running request and its caller; volatile, so a cancel from one thread is
 * seen by the delivering thread.
 */
package com.valvilio.shopping.common.async;

public class AsyncToken {

  public volatile boolean finished = false;
  public volatile boolean cancelled = false;

  public static AsyncToken create() {
    return new AsyncToken();
  }

  public boolean isFinished() {
    return finished;
  }

  public void cancel() {
    this.cancelled = true;
  }

}
