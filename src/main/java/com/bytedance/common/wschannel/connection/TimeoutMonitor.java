/*
 * Detects an unresponsive channel when the app returns to the foreground. onStateChanged remembers
 * the last AppState. On a background-to-foreground change, it sends a ping through the callback
 * and arms a 5000 ms timer on the Handler. If cancelTimeout does not run before the timer fires,
 * the listener's onTimeout is called. timedOut marks a pending wait: it is set when the timer is
 * armed and cleared when the wait is cancelled or the timer fires.
 */
package com.bytedance.common.wschannel.connection;

import android.os.Handler;

import com.bytedance.common.wschannel.channel.impl.client.callback.ChannelCallback;
import com.bytedance.common.wschannel.connection.base.AppState;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutMonitor
{
  private ChannelCallback callback;
  private AppState currentState;
  private Handler mHandler;
  public TimeoutListener listener;
  private Runnable timeoutRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      MethodCollector.i(45698);
      // getAndSet clears the flag, so each arming reports at most one timeout. A flag already
      // cleared by cancelTimeout suppresses the report.
      if ((TimeoutMonitor.this.timedOut.getAndSet(false)) && (TimeoutMonitor.this.listener != null))
        TimeoutMonitor.this.listener.onTimeout();
      MethodCollector.o(45698);
    }
  };
  public AtomicBoolean timedOut = new AtomicBoolean(false);

  public TimeoutMonitor(TimeoutListener listener, Handler handler)
  {
    MethodCollector.i(45699);
    this.listener = listener;
    this.mHandler = handler;
    MethodCollector.o(45699);
  }

  private boolean isResumingFromBackground(AppState state)
  {
    return (this.currentState == AppState.STATE_BACKGROUND) && (state == AppState.STATE_FOREGROUND);
  }

  private void scheduleTimeout()
  {
    MethodCollector.i(45703);
    this.timedOut.set(true);
    // Removing the pending runnable first keeps a single timer, so a new call restarts the 5 s
    // wait instead of stacking runs.
    this.mHandler.removeCallbacks(this.timeoutRunnable);
    this.mHandler.postDelayed(this.timeoutRunnable, 5000L);
    MethodCollector.o(45703);
  }

  public void cancelTimeout()
  {
    MethodCollector.i(45702);
    this.timedOut.set(false);
    this.mHandler.removeCallbacks(this.timeoutRunnable);
    MethodCollector.o(45702);
  }

  public boolean isTimedOut()
  {
    MethodCollector.i(45701);
    boolean hasTimedOut = this.timedOut.get();
    MethodCollector.o(45701);
    return hasTimedOut;
  }

  public void onStateChanged(AppState state)
  {
    MethodCollector.i(45700);
    // when the app returns to the foreground, probe the channel and wait for the timeout
    if ((!this.timedOut.get()) && (isResumingFromBackground(state)))
    {
      try
      {
        // With no callback set, nothing is sent and no timer is armed.
        if (this.callback != null)
        {
          this.callback.sendPing();
          scheduleTimeout();
        }
      }
      catch (Exception e)
      {
        // If sendPing throws, the exception skips scheduleTimeout, so no timer is armed for that
        // resume.
        e.printStackTrace();
      }
    }
    // Updated on every call. On the first call currentState is still null, so no probe runs.
    this.currentState = state;
    MethodCollector.o(45700);
  }

  public void setCallback(ChannelCallback callback)
  {
    this.callback = callback;
  }

  public static abstract interface TimeoutListener
  {
    public abstract void onTimeout();
  }
}
