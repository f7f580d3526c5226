/*
 * Base for block monitors that tracks a blocked flag: markBlocked sets it, onBlockEnd clears it,
 * and onBlockStart leaves it unchanged.
 */
package com.bytedance.apm.block;

public abstract class BlockMonitor {
    private boolean blocked;

    public void onBlockStart(String scene, long frameTimeMs, long sampleTime) {

    }

    public void onBlockEnd(long frameTimeMs, long startTime, long endTime, long sampleCnt, boolean inScene) {
        this.blocked = false;
    }

    public void markBlocked(String scene) {
        this.blocked = true;
    }

    public boolean isBlocked() {
        return blocked;
    }

}
