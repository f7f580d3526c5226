/*
 * Holds one aggregated timing entry for an id at a call depth: how often it occurred, its summed
 * duration and the start time it was created with.
 */
package com.bytedance.apm.block.trace;

public class BlockRecord {
    public int blockId;
    public int totalDuration;
    /**
     * Starts at 1 because construction records the first occurrence; addDuration adds one for each
     * later occurrence.
     */
    public int count = 1;
    public int depth;
    public long startTime;

    public BlockRecord(int blockId, int totalDuration, long startTime, int depth) {
        this.blockId = blockId;
        this.totalDuration = totalDuration;
        this.depth = depth;
        this.startTime = startTime;
    }

    public void addDuration(long duration) {
        count++;
        totalDuration += duration;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlockRecord) {
            BlockRecord target = (BlockRecord) o;
            // Only id and depth decide equality; count, duration and start time are ignored.
            return target.blockId == blockId && target.depth == depth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return depth + "," + blockId + "," + count + "," + totalDuration + "," + startTime;
    }
}
