package com.bytedance.apm.traffic;

import android.net.TrafficStats;
import android.os.Process;

/**
 * The bytes this app has received and sent over the network since boot.
 */
public class NetworkStats {
    private static final NetworkStats INSTANCE = new NetworkStats();

    public static NetworkStats getInstance() {
        return INSTANCE;
    }

    public long getRxBytes() {
        return TrafficStats.getUidRxBytes(Process.myUid());
    }

    public long getTxBytes() {
        return TrafficStats.getUidTxBytes(Process.myUid());
    }
}
