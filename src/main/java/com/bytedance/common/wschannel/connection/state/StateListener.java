/*
 * Receives connection state events: errors, a stopped ping wait, and a ping reply timeout.
 */
package com.bytedance.common.wschannel.connection.state;

public abstract interface StateListener
{
  public abstract void onError(Throwable throwable);

  public abstract void onPingStopped();

  public abstract void onPingTimeout();
}
