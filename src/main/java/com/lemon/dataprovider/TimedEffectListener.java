package com.lemon.dataprovider;

/**
 * A listener that hears a list update with its update time and the minimum update interval,
 * instead of the type alone.
 */
public abstract class TimedEffectListener extends EffectListenerAdapter {
    public abstract void onListUpdate(int type, long updateTime, long minUpdateInterval);
}
