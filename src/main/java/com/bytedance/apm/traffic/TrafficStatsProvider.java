package com.bytedance.apm.traffic;

/**
 * Contract for a traffic counter: it is set up with init, told the app's foreground state, and
 * reports byte totals split by network, app state and direction.
 */
public interface TrafficStatsProvider {
    void init();
    long getTotalBytes();
    long getWifiBytes();
    long getMobileBytes();
    long getForegroundBytes();
    long getBackgroundBytes();

    long getSentBytes();

    long getReceivedBytes();


    void setForeground(boolean isForeground);

}
