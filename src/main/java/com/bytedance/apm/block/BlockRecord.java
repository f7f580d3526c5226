/*
 * Mutable state for one block: timing, stacks, context and JSON snapshots. restart reuses the
 * object for a new begin time and tag. reset clears the remaining state. copy makes a shallow
 * snapshot.
 */
package com.bytedance.apm.block;

import org.json.JSONObject;

class BlockRecord {
    /**
     * -1 marks a time not yet set; restart puts endTime back to -1.
     */
    long beginTime = -1;
    long endTime = -1;
    /**
     * volatile so a write from one thread is seen by others; reset clears it, but copy does not
     * carry it over, so a copy starts with false.
     */
    volatile boolean interrupted;
    String tag;
    boolean foreground;
    boolean sampled;
    boolean stopped;
    boolean dumped;
    boolean dumpFailed;
    boolean blocking;
    boolean completed;
    long currentTime;
    long cpuTime;
    long pauseTime;
    StackTraceElement[] mainStack;
    StackTraceElement[] dumpStack;
    String scene;
    String uuid;
    String page;
    JSONObject cpuInfo;
    JSONObject memInfo;
    JSONObject extraInfo;
    JSONObject batteryInfo;
    /**
     * 当前的Record是否是有效
     */
    boolean isValid = true;

    BlockRecord(long beginTime, String tag) {
        this.beginTime = beginTime;
        this.tag = tag;
    }

    void restart(long beginTime, String tag) {
        this.beginTime = beginTime;
        this.tag = tag;
        this.endTime = -1;
        // restart marks the record invalid and keeps every other field; only reset returns isValid
        // to true.
        this.isValid = false;
    }

    BlockRecord copy() {
        BlockRecord record = new BlockRecord(this.beginTime, this.tag);
        record.endTime = this.endTime;
        record.isValid = this.isValid;
        record.sampled = this.sampled;
        record.stopped = this.stopped;
        record.dumped = this.dumped;
        record.dumpFailed = this.dumpFailed;
        record.currentTime = this.currentTime;
        record.foreground = this.foreground;
        record.blocking = this.blocking;
        record.cpuTime = this.cpuTime;
        record.pauseTime = this.pauseTime;
        // Stacks and JSON objects are shared by reference, so changes made to them through one
        // record show in the copy.
        record.mainStack = this.mainStack;
        record.dumpStack = this.dumpStack;
        record.scene = this.scene;
        record.uuid = this.uuid;
        record.page = this.page;
        record.cpuInfo = this.cpuInfo;
        record.memInfo = this.memInfo;
        record.extraInfo = this.extraInfo;
        record.batteryInfo = this.batteryInfo;
        record.completed = this.completed;
        return record;
    }

    /**
     * beginTime, endTime and tag are left as they are.
     */
    void reset() {
        this.isValid = true;
        this.sampled = false;
        this.stopped = false;
        this.dumped = false;
        this.dumpFailed = false;
        this.currentTime = 0;
        this.foreground = false;
        this.interrupted = false;
        this.blocking = false;
        this.completed = false;
        this.cpuTime = 0;
        this.pauseTime = 0;
        this.mainStack = null;
        this.dumpStack = null;
        this.scene = null;
        this.uuid = null;
        this.page = null;
        this.cpuInfo = null;
        this.memInfo = null;
        this.extraInfo = null;
        this.batteryInfo = null;
    }
}
