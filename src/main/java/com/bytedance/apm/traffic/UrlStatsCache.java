/*
 * Tracks how often each URL path is requested, in two tiers, with every mutating call
 * synchronized. A path first enters pendingUrls, which holds at most maxPendingUrls entries and
 * evicts the least recently accessed one when full. A pending path requested often enough moves to
 * hotUrls, which is capped at maxHotUrls by evicting a stale, rarely used entry. Hits on hot paths
 * also raise maxRequestCount. clear drops both maps and resets the counters.
 */
package com.bytedance.apm.traffic;

import java.util.HashMap;
import java.util.Map;

public class UrlStatsCache {

    public int maxPendingUrls = 50;
    public Map<String, RequestRecord> pendingUrls;


    public int maxHotUrls = 20;
    public Map<String, RequestRecord> hotUrls;


    // 从 pendingUrls 升级到 hotUrls 的计数阈值
    public int promoteWindow = 50;
    /**
     * Evaluates to min(3, 50 / 2 = 25) = 3 when the object is built; changing promoteWindow later
     * does not update it.
     */
    public int promoteThreshold = Math.min(3, promoteWindow / 2);
    public long lastResetTime;

    private int maxRequestCount = 0;

    public static UrlStatsCache getInstance() {
        return UrlStatsCache.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final UrlStatsCache INSTANCE = new UrlStatsCache();
    }

    public synchronized void record(long bytes, String url, String type) {
        if (hotUrls == null) {
            hotUrls = new HashMap<>();
        }
        // hotUrls is checked first, so once a path is hot it never returns to pendingUrls unless
        // it is evicted.
        if (hotUrls.containsKey(url)) {
            RequestRecord record = hotUrls.get(url);
            record.requestCount ++;
            record.lastAccessTime = System.currentTimeMillis();

            // Only hits on hot paths can raise this maximum.
            if (record.requestCount > maxRequestCount) {
                maxRequestCount = record.requestCount;
            }

        } else {
            // 先存储到pendingUrls
            if (pendingUrls != null) {
                if (pendingUrls.containsKey(url)) {
                    RequestRecord record = pendingUrls.get(url);
                    int preRequestCount = record.requestCount;
                    record.requestCount ++;
                    record.lastAccessTime = System.currentTimeMillis();

                    // 检查是否可以升别
                    if (preRequestCount > promoteThreshold) {

                        pendingUrls.remove(url);
                        // 检查hotUrl的长度
                        if (hotUrls.size() >= maxHotUrls) {
                            // This is the midpoint between the last reset and now. Example:
                            // lastResetTime 1000 and now 3000 give 2000. Only hot entries last
                            // accessed before that midpoint can be evicted.
                            long timeThreshold = lastResetTime + (System.currentTimeMillis() - lastResetTime) / 2;
                            long minReqCount = Long.MAX_VALUE;
                            String min = null;
                            for (Map.Entry<String, RequestRecord> recordEntry : hotUrls.entrySet()) {
                                if (recordEntry.getValue().lastAccessTime < timeThreshold) {
                                    if (recordEntry.getValue().requestCount < minReqCount) {
                                        min = recordEntry.getValue().path;
                                        minReqCount = recordEntry.getValue().requestCount;
                                    }
                                }
                            }
                            // If no hot entry is older than the midpoint, nothing is removed, and
                            // the promoted path is still added.
                            if (min != null) {
                                hotUrls.remove(min);
                            }

                        }

                        hotUrls.put(url, record);
                    }
                } else {
                    // When pending is full, the entry with the oldest lastAccessTime is removed
                    // before the new path is inserted.
                    if (pendingUrls.size() >= maxPendingUrls) {
                        long minTime = Long.MAX_VALUE;
                        String min = null;
                        for (Map.Entry<String, RequestRecord> recordEntry : pendingUrls.entrySet()) {
                            if (recordEntry.getValue().lastAccessTime < minTime) {
                                minTime = recordEntry.getValue().lastAccessTime;
                                min = recordEntry.getValue().path;
                            }
                        }
                        if (min != null) {
                            pendingUrls.remove(min);
                        }
                    }
                    RequestRecord record = new RequestRecord(url, bytes, type);
                    pendingUrls.put(url, record);
                }

            } else {
                // The first recorded path creates the map, and no size check is needed.
                pendingUrls = new HashMap<>();
                RequestRecord requestRecord = new RequestRecord(url, bytes, type);
                pendingUrls.put(url, requestRecord);
            }
        }
    }

    /**
     * Synchronized, like record and getHotUrls, so it cannot interleave with a concurrent
     * record.
     */
    public synchronized void clear() {
        // lastResetTime is set to 0, not to the current time.
        lastResetTime = 0;
        maxRequestCount = 0;
        if (pendingUrls != null) {
            pendingUrls.clear();
            pendingUrls = null;
        }

        if (hotUrls != null) {
            hotUrls.clear();
            hotUrls = null;
        }

    }

    /**
     * Returns the live map rather than a copy, and it is null before the first record or after
     * clear.
     */
    public synchronized Map<String, RequestRecord> getHotUrls() {
        return hotUrls;
    }

    public int getMaxRequestCount() {
        return maxRequestCount;
    }
}
