/*
 * Process-wide singleton that forwards ping and error events to one replaceable StateListener.
 * Each callback reads the field into a local once, so the null check and the call use the same
 * listener even if setListener runs in between. While no listener is set, events are dropped.
 */
package com.bytedance.common.wschannel.connection.state;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StateDispatcher
  implements StateListener
{
  private StateListener listener;

  private StateDispatcher()
  {
  }

  public static StateDispatcher getInstance()
  {
    return Holder.instance;
  }

  /**
   * Replaces any previous listener; passing null stops all forwarding.
   */
  public void setListener(StateListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onError(Throwable throwable)
  {
    MethodCollector.i(45710);
    StateListener listener = this.listener;
    if (listener != null)
      listener.onError(throwable);
    MethodCollector.o(45710);
  }

  @Override
  public void onPingStopped()
  {
    MethodCollector.i(45708);
    StateListener listener = this.listener;
    if (listener != null)
      listener.onPingStopped();
    MethodCollector.o(45708);
  }

  @Override
  public void onPingTimeout()
  {
    MethodCollector.i(45709);
    StateListener listener = this.listener;
    if (listener != null)
      listener.onPingTimeout();
    MethodCollector.o(45709);
  }

  /**
   * Holder idiom: the instance is created when getInstance first touches Holder, and JVM class
   * initialization runs that creation once.
   */
  private static final class Holder
  {
    public static final StateDispatcher instance;

    static
    {
      MethodCollector.i(45707);
      instance = new StateDispatcher();
      MethodCollector.o(45707);
    }
  }
}
