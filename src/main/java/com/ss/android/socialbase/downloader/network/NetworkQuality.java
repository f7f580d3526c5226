package com.ss.android.socialbase.downloader.network;

/**
 * Bandwidth levels that NetworkQualityMonitor sorts its kbps average into, from worst to best;
 * UNKNOWN stands for no samples yet.
 */
public enum NetworkQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
