/*
 * Holds the heartbeat's ping interval and reply timeout, both in milliseconds. defaultConfig
 * returns a new instance with interval -1 and timeout 5000. HeartbeatTask replaces a -1 interval
 * with a value from the handshake through the package-private setter.
 */
package com.bytedance.common.wschannel.connection.heartbeat;

import com.bytedance.common.wschannel.connection.base.TaskConfig;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PingConfig
  implements TaskConfig<PingConfig>
{
  private long pingInterval;
  private long timeout;

  /**
   * Both fields keep Java's default of 0.
   */
  public PingConfig()
  {
  }

  public PingConfig(long pingInterval, long timeout)
  {
    this.pingInterval = pingInterval;
    this.timeout = timeout;
  }

  public PingConfig defaultConfig()
  {
    MethodCollector.i(45711);
    DefaultConfig defaultConfig = new DefaultConfig();
    MethodCollector.o(45711);
    return defaultConfig;
  }

  public long getPingInterval()
  {
    return this.pingInterval;
  }

  public long getTimeout()
  {
    return this.timeout;
  }

  /**
   * Package-private, so only classes in the heartbeat package can change the interval.
   */
  void setPingInterval(long pingInterval)
  {
    this.pingInterval = pingInterval;
  }

  // an interval of -1 means it is taken from the handshake response
  private static class DefaultConfig extends PingConfig
  {
    private DefaultConfig()
    {
      // 5000 ms is the reply timeout.
      super(-1L, 5000L);
    }
  }
}
