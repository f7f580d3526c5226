/*
 * Receives periodic tick callbacks carrying current wall-clock time in milliseconds.
 */
package com.bytedance.framwork.core.timer;

public interface TimeEventListener
{
    public void onTimeEvent(long currentTimeMillis);
}
