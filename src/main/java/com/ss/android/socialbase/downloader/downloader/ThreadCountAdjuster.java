package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.network.NetworkQuality;

/**
 * Adjusts the number of download threads to the measured network quality.
 */
public interface ThreadCountAdjuster {
    int adjustForNetworkQuality(int baseThreadCount, NetworkQuality quality);
}
