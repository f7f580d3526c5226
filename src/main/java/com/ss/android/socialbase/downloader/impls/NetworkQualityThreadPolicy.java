/*
 * Maps a base download thread count to one adjusted for network quality, using the enum's
 * declaration order: qualities up to MODERATE get one thread, GOOD gets one fewer, and later
 * qualities keep the base.
 */
package com.ss.android.socialbase.downloader.impls;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.network.NetworkQuality;
import com.ss.android.socialbase.downloader.downloader.ThreadCountAdjuster;

public class NetworkQualityThreadPolicy implements ThreadCountAdjuster {
    @Override
    public int adjustForNetworkQuality(int baseThreadCount, NetworkQuality quality) {
        // Each return branch ends this trace with the matching MethodCollector.o(49373) call.
        MethodCollector.i(49373);
        // Network quality at or below MODERATE is limited to a single thread
        if (quality.ordinal() <= NetworkQuality.MODERATE.ordinal()) {
            MethodCollector.o(49373);
            return 1;
        } else if (quality == NetworkQuality.GOOD) {
            // For example, a base of 4 gives 3.
            int threadCount = baseThreadCount - 1;
            MethodCollector.o(49373);
            return threadCount;
        } else {
            MethodCollector.o(49373);
            return baseThreadCount;
        }
    }
}
