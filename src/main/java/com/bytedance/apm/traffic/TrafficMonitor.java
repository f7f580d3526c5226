/*
 * Counts network traffic. After start, network events reach recordRequest, which reads sent and
 * received byte counts from the event's request_log response and adds them to a running total. It
 * keeps requests above slowThreshold in a 30-slot ring buffer and passes the bytes to accumulate
 * and to UrlStatsCache. accumulate groups bytes by consume type into several bizTag-keyed maps: a
 * total map, an overall map, one map per Wi-Fi/mobile and foreground/background pairing, and one
 * map per registered scenario. In each map, a UsageEntry splits the bytes by query-stripped URL.
 * The maps are plain HashMaps created lazily on first use.
 */
package com.bytedance.apm.traffic;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.apm.ApmConfig;
import com.bytedance.apm.event.dispatch.EventDispatcher;
import com.bytedance.apm.event.dispatch.EventListener;
import com.bytedance.apm.event.dispatch.ImageDispatcher;
import com.bytedance.apm.event.dispatch.ImageListener;
import com.bytedance.apm.log2.MonitorLogger;
import com.bytedance.apm.util.NetworkUtils;
import com.bytedance.apm.util.RingBuffer;
import com.bytedance.services.ServiceLocator;
import com.bytedance.services.lifecycle.AppLifecycleManager;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于采集流量
 */
public class TrafficMonitor {

    /**
     * Byte limit, 100 * 1024 = 102400, above which recordRequest stores a request in slowRequests;
     * setSlowThreshold changes it.
     */
    private double slowThreshold = 100 * 1024;

    private double largeThreshold = 100 * 1024;

    /**
     * Reset to 0 by clear.
     */
    private volatile long totalBytes; // 统计总流量（上行 + 下行）

    /* 根据业务场景分类 */
    private Map<String, UsageEntry> totalUsage;
    /**
     * Receives the same additions as totalUsage, but clear does not empty it, so it keeps growing
     * across clears.
     */
    private Map<String, UsageEntry> overallUsage;
    /**
     * Each accumulate call adds to exactly one of these four maps, chosen by the network type and
     * foreground state at the moment of the call.
     */
    private Map<String, UsageEntry> wifiBackgroundUsage;
    private Map<String, UsageEntry> wifiForegroundUsage;
    private Map<String, UsageEntry> mobileBackgroundUsage;
    private Map<String, UsageEntry> mobileForegroundUsage;
    /**
     * Scenario name to its own bizTag map; every accumulate call adds to every registered
     * scenario, and clear leaves these maps untouched.
     */
    private Map<String, Map<String, UsageEntry>> scenarioUsage;

    /**
     * Null until the first request above slowThreshold arrives.
     */
    private RingBuffer<RequestRecord> slowRequests;

    private boolean enabled;

    /**
     * This is the flag that the listeners and recordRequest check; nothing is recorded while it is
     * false.
     */
    public boolean mEnable = false;

    private void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Also switches MonitorLogger on or off together with this monitor.
     */
    private void applyEnable(boolean enable) {
        this.enabled = enable;
        MonitorLogger.setEnable(enable);
    }

    private TrafficMonitor() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * makes that thread-safe without locking.
     */
    public static TrafficMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        public static final TrafficMonitor INSTANCE = new TrafficMonitor();
    }

    /**
     * 启动流量统计
     */
    public void start() {
        // Flags are set before the listeners are added, so the first dispatched event is not
        // dropped. Each call adds another pair of listeners, so calling start twice would record
        // every event twice.
        setEnable(true);
        applyEnable(true);
        registerNetworkListener();
        registerImageListener();
    }

    // 监听network
    private void registerNetworkListener() {
        EventDispatcher.getInstance().addListener(new EventListener() {
            @Override
            public void onEvent(String url, JSONObject jsonObject) {
                if (!mEnable) {
                    return;
                }
                recordRequest(url, jsonObject);
            }
        });
    }

    // 监听image
    private void registerImageListener() {
        ImageDispatcher.getInstance().addListener(new ImageListener() {
            @Override
            public void onImage(String url, String apiName, JSONObject jsonObject) {
                if (!mEnable) {
                    return;
                }
                // Only image events whose api name is "image_monitor_v2" are forwarded.
                if ("image_monitor_v2".equals(apiName)) {
                    onImageMonitor(jsonObject);
                }
            }
        });
    }

    @Deprecated
    public void onImageMonitor(JSONObject jsonObject) {
    }

    // 按业务统计
    public void accumulate(String bizTag, long usage, String simpleUrl) {
        // Usage without a tag is dropped entirely and appears in no map.
        if (TextUtils.isEmpty(bizTag)) {
            return;
        }

        // Network and foreground state are read now, when the bytes are added, not when the
        // request was made.
        boolean isWifi = NetworkUtils.isWifi(ApmConfig.getContext());
        boolean isForeground = false;
        // If no AppLifecycleManager service is registered, the usage is counted as background.
        AppLifecycleManager appLifecycleManager = ServiceLocator.getService(AppLifecycleManager.class);
        if (appLifecycleManager != null) {
            isForeground = appLifecycleManager.isForeground();
        }

        if (totalUsage == null) {
            totalUsage = new HashMap<>();
        }

        if (wifiBackgroundUsage == null) {
            wifiBackgroundUsage = new HashMap<>();
        }

        if (wifiForegroundUsage == null) {
            wifiForegroundUsage = new HashMap<>();
        }

        if (mobileBackgroundUsage == null) {
            mobileBackgroundUsage = new HashMap<>();
        }

        if (mobileForegroundUsage == null) {
            mobileForegroundUsage = new HashMap<>();
        }

        // Every call lands here, whatever the network or foreground state.
        if (totalUsage.containsKey(bizTag)) {
            UsageEntry usageEntry = totalUsage.get(bizTag);
            usageEntry.add(simpleUrl, usage);
        } else {
            UsageEntry usageEntry = new UsageEntry(bizTag);
            usageEntry.add(simpleUrl, usage);
            totalUsage.put(bizTag, usageEntry);
        }

        // Example: on Wi-Fi with the app in the background, only wifiBackgroundUsage receives the
        // bytes from the four split maps.
        if (isWifi && !isForeground) {
            if (wifiBackgroundUsage.containsKey(bizTag)) {
                UsageEntry usageEntry = wifiBackgroundUsage.get(bizTag);
                usageEntry.add(simpleUrl, usage);
            } else {
                UsageEntry usageEntry = new UsageEntry(bizTag);
                usageEntry.add(simpleUrl, usage);
                wifiBackgroundUsage.put(bizTag, usageEntry);
            }
        }

        if (isWifi && isForeground) {
            if (wifiForegroundUsage.containsKey(bizTag)) {
                UsageEntry usageEntry = wifiForegroundUsage.get(bizTag);
                usageEntry.add(simpleUrl, usage);
            } else {
                UsageEntry usageEntry = new UsageEntry(bizTag);
                usageEntry.add(simpleUrl, usage);
                wifiForegroundUsage.put(bizTag, usageEntry);
            }
        }

        if (!isWifi && !isForeground) {
            if (mobileBackgroundUsage.containsKey(bizTag)) {
                UsageEntry usageEntry = mobileBackgroundUsage.get(bizTag);
                usageEntry.add(simpleUrl, usage);
            } else {
                UsageEntry usageEntry = new UsageEntry(bizTag);
                usageEntry.add(simpleUrl, usage);
                mobileBackgroundUsage.put(bizTag, usageEntry);
            }
        }

        if (!isWifi && isForeground) {
            if (mobileForegroundUsage.containsKey(bizTag)) {
                UsageEntry usageEntry = mobileForegroundUsage.get(bizTag);
                usageEntry.add(simpleUrl, usage);
            } else {
                UsageEntry usageEntry = new UsageEntry(bizTag);
                usageEntry.add(simpleUrl, usage);
                mobileForegroundUsage.put(bizTag, usageEntry);
            }
        }


        if (overallUsage == null) {
            overallUsage = new HashMap<>();
        }
        if (overallUsage.containsKey(bizTag)) {
            UsageEntry usageEntry = overallUsage.get(bizTag);
            usageEntry.add(simpleUrl, usage);
        } else {
            UsageEntry usageEntry = new UsageEntry(bizTag);
            usageEntry.add(simpleUrl, usage);
            overallUsage.put(bizTag, usageEntry);
        }

        // A scenario added after earlier traffic only sees usage from that point on.
        if (scenarioUsage != null) {
            for (Map.Entry<String, Map<String, UsageEntry>> usageEntryMapEntry : scenarioUsage.entrySet()) {
                Map<String, UsageEntry> traffics = usageEntryMapEntry.getValue();
                if (traffics.containsKey(bizTag)) {
                    UsageEntry usageEntry = traffics.get(bizTag);
                    usageEntry.add(simpleUrl, usage);
                } else {
                    UsageEntry usageEntry = new UsageEntry(bizTag);
                    usageEntry.add(simpleUrl, usage);
                    traffics.put(bizTag, usageEntry);
                }
            }
        }
    }

    /**
     * 添加场景统计
     */
    public void addScenario(String scenario) {
        // Adding an existing scenario name replaces its map with an empty one, which restarts that
        // scenario's counts.
        if (scenarioUsage == null) {
            scenarioUsage = new HashMap<>();
        }
        scenarioUsage.put(scenario, new HashMap<String, UsageEntry>());
    }

    /**
     * Empties totalUsage, the four split maps and slowRequests, and zeroes totalBytes.
     * overallUsage, scenarioUsage and UrlStatsCache keep their data.
     */
    public void clear() {
        if (totalUsage != null) {
            totalUsage.clear();
        }

        if (wifiBackgroundUsage != null) {
            wifiBackgroundUsage.clear();
        }

        if (wifiForegroundUsage != null) {
            wifiForegroundUsage.clear();
        }

        if (mobileBackgroundUsage != null) {
            mobileBackgroundUsage.clear();
        }

        if (mobileForegroundUsage != null) {
            mobileForegroundUsage.clear();
        }

        if (slowRequests != null) {
            slowRequests.clear();
        }

        totalBytes = 0;
    }


    // 记录每次请求数据
    public void recordRequest(String url, JSONObject networkEvent) {
        if (!mEnable) {
            return;
        }

        // Missing url, null event or an event with no keys is ignored without counting anything.
        if (TextUtils.isEmpty(url) || networkEvent == null || networkEvent.length() == 0) {
            return;
        }

        try {
            URL urlObj = new URL(url);
            String urlPath = urlObj.getPath();
            if (TextUtils.isEmpty(urlPath)) {
                return;
            }

            // Serves as the bizTag for accumulate; defaults to "ttnet" when the event lacks the
            // key.
            String netConsumeType = networkEvent.optString("net_consume_type", "ttnet");
            // request_log may arrive as a nested object or as a JSON string, which is parsed here.
            // If it is absent, requestLog stays null, the next line throws, and the catch drops
            // the event uncounted.
            JSONObject requestLog = networkEvent.optJSONObject("request_log");
            if (requestLog == null) {
                String requestLogStr = networkEvent.optString("request_log");
                if (!TextUtils.isEmpty(requestLogStr)) {
                    requestLog = new JSONObject(requestLogStr);
                }
            }

            JSONObject response = requestLog.optJSONObject("response");
            // Without a response object, both counts stay 0, and the request is still passed on
            // with 0 bytes.
            long receivedBytes = 0, sentBytes = 0;
            if (response != null) {
                receivedBytes = response.optLong("received_bytes");
                sentBytes = response.optLong("sent_bytes");
            }
            // Example: sent 2048 and received 150000 give 152048, which is above 102400, so the
            // request is also stored as slow.
            long bytes = sentBytes + receivedBytes;
            totalBytes += bytes;


            if (bytes > slowThreshold) {
                if (slowRequests == null) {
                    slowRequests = new RingBuffer<>(30);
                }
                // Stores only the path, without host or query.
                RequestRecord requestRecord = new RequestRecord(urlPath, bytes, netConsumeType);
                slowRequests.add(requestRecord);
            }

            if (!TextUtils.isEmpty(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    Uri.Builder builder = uri.buildUpon().clearQuery();
                    url = builder.build().toString();
                } catch (Exception e) {
                    //ignore
                }
            }

            accumulate(netConsumeType, bytes, url);

            // UrlStatsCache is keyed by path, so the same path on different hosts shares one
            // record.
            UrlStatsCache.getInstance().record(bytes, urlPath, netConsumeType);
        } catch (Throwable e) {
            //ignore
        }

    }

    public void setSlowThreshold(double slowThreshold) {
        this.slowThreshold = slowThreshold;
    }

    /**
     * Returns the live map, not a copy; it is null until the first accumulate call.
     */
    public Map<String, UsageEntry> getOverallUsage() {
        return overallUsage;
    }

    public RingBuffer<RequestRecord> getSlowRequests() {
        return slowRequests;
    }

    /**
     * Inner class holding one tag's bytes. usage always equals the sum of the sourceUsage values,
     * because add updates both.
     */
    class UsageEntry {

        public String biz;
        public long usage;
        // 更细粒度的来源统计
        public Map<String, Long> sourceUsage;

        public UsageEntry(String biz) {
            this.biz = biz;
            sourceUsage = new HashMap<>();
        }

        /**
         * Example: add("u", 100) followed by add("u", 50) leaves sourceUsage {u: 150} and usage
         * 150.
         */
        public void add(String simpleUrl, long bytes) {
            if (sourceUsage.containsKey(simpleUrl)) {
                sourceUsage.put(simpleUrl, sourceUsage.get(simpleUrl) + bytes);
            } else {
                sourceUsage.put(simpleUrl, bytes);
            }
            usage += bytes;
        }

        /**
         * Produces {"biz", "usage", "detail": [{"source_id", "usage"}...]}; detail is an empty
         * array when there are no sources.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("biz", biz);
                jsonObject.put("usage", usage);
                JSONArray jsonArray = new JSONArray();

                if (sourceUsage != null && sourceUsage.size() > 0) {
                    for (Map.Entry<String, Long> entry : sourceUsage.entrySet()) {
                        JSONObject sourceObj = new JSONObject();
                        sourceObj.put("source_id", entry.getKey());
                        sourceObj.put("usage", entry.getValue());
                        jsonArray.put(sourceObj);
                    }
                }
                jsonObject.put("detail", jsonArray);

            } catch (JSONException e) {
                // ignored
            }

            return jsonObject;

        }
    }

    public Map<String, UsageEntry> getTotalUsage() {
        return totalUsage;
    }

    public long getTotalTraffic() {
        return totalBytes;
    }
}
