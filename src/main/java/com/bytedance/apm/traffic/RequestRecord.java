package com.bytedance.apm.traffic;

/**
 * The traffic of one url: its bytes and type at the first request, how often it was requested
 * and when last.
 */
public class RequestRecord {
    public String path;
    public long bytes;
    public String type;
    public int requestCount;
    public long lastAccessTime;

    public RequestRecord(String path, long bytes, String type) {
        this.path = path;
        this.bytes = bytes;
        this.type = type;
        this.requestCount = 1;
        this.lastAccessTime = System.currentTimeMillis();
    }
}
