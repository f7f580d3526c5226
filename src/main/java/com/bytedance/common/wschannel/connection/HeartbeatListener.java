/*
 * Receives the heartbeat's two signals: a ping is due now, or a reply did not arrive in time.
 */
package com.bytedance.common.wschannel.connection;

public abstract interface HeartbeatListener
{
  public abstract void onPingDue();

  public abstract void onTimeout();
}
