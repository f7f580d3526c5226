/*
 * Records a request's start and end times, status code and action-hit flag through setters, and
 * derives the duration from the two times.
 */
package com.bytedance.frameworks.baselib.network.timing;

final class RequestTiming {
    private long startTime = -1;
    private long endTime = -1;

    private boolean mActionHit;
    private int statusCode = -1;

    /**
     * @return duration | -1
     */
    public long getDuration() {
        // Both timestamps start at -1, meaning unset, so -1 is returned when either is unset or
        // start comes after end; start 100 and end 250 give 150.
        if (startTime < 0 || endTime < 0 || startTime > endTime) {
            return -1;
        }

        return endTime - startTime;
    }

    public boolean getActionHit() {
        return this.mActionHit;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setActionHit(boolean mActionHit) {
        this.mActionHit = mActionHit;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
