/*
 * Keeps a thread's creation time and, after each update call, its latest update time and thread
 * name.
 */
package com.bytedance.apm.d;

public class ThreadSnapshot {

    public long createTime;
    public long updateTime;
    public String threadName;

    public ThreadSnapshot(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Each call overwrites both fields, so only the most recent time and name are kept.
     */
    public void update(long updateTime, String threadName) {
        this.updateTime = updateTime;
        this.threadName = threadName;
    }
}
