/*
 * Holds the CPU collection settings: an upload switch plus three intervals that are stored as set
 * but returned by their getters multiplied by 1000.
 */
package com.bytedance.apm.cpu.config;

public class CpuConfig {
    private boolean uploadEnabled;

    /**
     * Raw defaults; read through the getters they come back as 120000, 600000 and 1200000.
     */
    private long frontCollectInterval = 120;
    private long backCollectInterval = 600;
    private long monitorInterval = 1200;

    public CpuConfig() {
    }

    public void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    public void setFrontCollectInterval(long frontCollectInterval) {
        this.frontCollectInterval = frontCollectInterval;
    }

    public void setBackCollectInterval(long backCollectInterval) {
        this.backCollectInterval = backCollectInterval;
    }

    public void setMonitorInterval(long monitorInterval) {
        this.monitorInterval = monitorInterval;
    }

    @Override
    public String toString() {
        // Prints the stored values, not the multiplied ones the getters return.
        return "CpuConfig{" +
                "mFrontCollectInterval=" + frontCollectInterval +
                ", mBackCollectInterval=" + backCollectInterval +
                ", mMonitorInterval=" + monitorInterval +
                ", mEnableUpload=" + uploadEnabled +
                '}';
    }

    public long getFrontCollectInterval() {
        // The product is a long, so a value above Long.MAX_VALUE / 1000 wraps around without an
        // error.
        return frontCollectInterval*1000;
    }

    public long getBackCollectInterval() {
        return backCollectInterval*1000;
    }

    public long getMonitorInterval() {
        return monitorInterval*1000;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }
}
