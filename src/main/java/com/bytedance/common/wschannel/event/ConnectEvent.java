/*
 * Immutable record of one connection state change for a channel: the new state, the event type and
 * the channel id. toString prints all three.
 */
package com.bytedance.common.wschannel.event;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ConnectEvent
{
  public final ConnectionState connectionState;
  public final int mChannelId;
  public final EventType mType;

  public ConnectEvent(ConnectionState connectionState, EventType type, int channelId)
  {
    this.connectionState = connectionState;
    this.mType = type;
    this.mChannelId = channelId;
  }

  @Override
  public String toString()
  {
    MethodCollector.i(45693);
    // Gives text of the form "ConnectEvent{mType=<type>, connectionState=<state>, mChannelId=3}",
    // using each enum's own toString.
    String str = "ConnectEvent{mType=" + this.mType + ", connectionState=" + this.connectionState + ", mChannelId=" + this.mChannelId + '}';
    MethodCollector.o(45693);
    return str;
  }
}
