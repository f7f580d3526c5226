/*
 * Resolves the host of a URL to IP addresses and keeps the last good answer per host in a small
 * LRU cache. A fresh cached answer (newer than "dns_expire_min" minutes) is returned at once;
 * otherwise the custom lookup is tried first, then the default one. A stale cached answer is used
 * only when both lookups fail. A timeout runnable races the lookup, and an AtomicBoolean lets only
 * one of the two answers reach the callback, so the callback runs at most once per call and
 * possibly on the timeout handler's thread.
 */
package com.ss.android.socialbase.downloader.network;

import android.net.Uri;
import android.os.Handler;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.network.thread.ThreadLooper;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.thread.Threads;
import com.ss.android.socialbase.downloader.remote.LruCache2;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DnsResolver {
    /**
     * Maps each host to its record; every access synchronizes on the map, because resolve is
     * public and can run on several threads at once.
     */
    private final LruCache2<String, DnsRecord> cache;
    /**
     * Runs the resolve calls that resolveAsync posts, so that work is queued one call after
     * another.
     */
    private final Handler resolveHandler;
    /**
     * Runs the timeout runnable; the timeout can fire only if this looper's thread is free while
     * the lookup blocks.
     */
    private final Handler timeoutHandler;

    /**
     * Holds the last non-empty address list for a host and the wall-clock time it was stored; the
     * time is used for expiry, and the list also serves as a stale fallback.
     */
    private static class DnsRecord {
        List<InetAddress> addresses;
        long timestamp;

        private DnsRecord() {
        }
    }

    /**
     * Receives the URL as it was passed in, not the host; the address list may be null when
     * nothing was found and nothing was cached.
     */
    public interface DnsCallback {
        void onResolved(String url, List<InetAddress> addresses);
    }

    /**
     * The holder class builds the singleton on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class DnsResolverHolder {
        public static final DnsResolver INSTANCE;

        static {
            MethodCollector.i(50071);
            INSTANCE = new DnsResolver();
            MethodCollector.o(50071);
        }
    }

    private DnsResolver() {
        MethodCollector.i(50072);
        this.cache = new LruCache2<>(4, 16, false);
        this.resolveHandler = new Handler(ThreadLooper.getLooper());
        this.timeoutHandler = new Handler(Threads.getLooper());
        MethodCollector.o(50072);
    }

    public static DnsResolver getInstance() {
        return DnsResolverHolder.INSTANCE;
    }

    /**
     * Reuses an existing record and overwrites its fields in place, so a resolve call already
     * holding that record sees the new addresses and timestamp in its timeout answer.
     */
    private void cacheResult(String host, List<InetAddress> addresses) {
        MethodCollector.i(50075);
        synchronized (this.cache) {
            DnsRecord dnsRecord = this.cache.get(host);
            if (dnsRecord == null) {
                dnsRecord = new DnsRecord();
                this.cache.put(host, dnsRecord);
            }
            dnsRecord.addresses = addresses;
            dnsRecord.timestamp = System.currentTimeMillis();
        }
        MethodCollector.o(50075);
    }

    /**
     * Returns at once; resolve runs later on the resolve handler's looper, and the callback fires
     * from that thread or the timeout thread.
     */
    public void resolveAsync(final String url, final DnsCallback callback, final long timeoutMillis) {
        MethodCollector.i(50073);
        this.resolveHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(50069);
                DnsResolver.this.resolve(url, callback, timeoutMillis);
                MethodCollector.o(50069);
            }
        });
        MethodCollector.o(50073);
    }

    /**
     * Blocks the calling thread for the whole lookup. Any Throwable is swallowed; if the timeout
     * was already posted, it still answers the callback.
     */
    public void resolve(final String url, final DnsCallback callback, long timeoutMillis) {
        MethodCollector.i(50074);
        try {
            String host = Uri.parse(url).getHost();
            final DnsRecord dnsRecord;
            synchronized (this.cache) {
                dnsRecord = this.cache.get(host);
            }
            if (dnsRecord != null) {
                int expireMinutes = DownloadSetting.getGlobal().optInt("dns_expire_min", 10);
                // The expiry is in minutes: the default of 10 gives 600000 ms, so a record stored
                // 5 minutes ago is served without any lookup.
                if (System.currentTimeMillis() - dnsRecord.timestamp < expireMinutes * 60 * 1000) {
                    if (callback != null) {
                        callback.onResolved(url, dnsRecord.addresses);
                    }
                    MethodCollector.o(50074);
                    return;
                }
            }
            // Answers with the cached addresses (or null) if the lookup takes longer than the timeout
            final AtomicBoolean answered = new AtomicBoolean(false);
            Runnable timeoutCallback = new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(50070);
                    // The compareAndSet makes whichever of the timeout and the final answer comes
                    // first the only one delivered.
                    if (answered.compareAndSet(false, true) && callback != null) {
                        callback.onResolved(url, dnsRecord == null ? null : dnsRecord.addresses);
                    }
                    MethodCollector.o(50070);
                }
            };
            // The timeout is posted before any lookup starts, so a slow custom lookup and a slow
            // default lookup together count against one timeout.
            this.timeoutHandler.postDelayed(timeoutCallback, timeoutMillis);
            List<InetAddress> list = null;
            // The custom lookup is consulted only when this setting is 1, which is its default; a
            // null, empty or throwing custom result falls through to the default lookup.
            int useHostDns = DownloadSetting.getGlobal().optInt("use_host_dns", 1);
            if (useHostDns == 1) {
                DnsLookup customDns = DownloadComponentManager.getCustomDns();
                if (customDns != null) {
                    try {
                        list = customDns.lookup(host);
                    } catch (Throwable ignored) {
                    }
                }
            }
            if (list == null || list.isEmpty()) {
                DnsLookup defaultDns = DownloadComponentManager.getDefaultDns();
                try {
                    // If the default lookup is missing or throws, the catch leaves the list null,
                    // and the stale fallback below takes over.
                    list = defaultDns.lookup(host);
                } catch (Throwable ignored) {
                }
            }
            if (list == null || list.isEmpty()) {
                // Expired addresses are still better than nothing; they are not re-cached, so
                // their old timestamp keeps them stale.
                if (dnsRecord != null) {
                    list = dnsRecord.addresses;
                }
            } else {
                // Only a non-empty fresh result refreshes the cache and its timestamp.
                cacheResult(host, list);
            }
            // Removing the timeout is not enough by itself if it already ran; the flag check below
            // then suppresses a second answer.
            this.timeoutHandler.removeCallbacks(timeoutCallback);
            if (answered.compareAndSet(false, true) && callback != null) {
                callback.onResolved(url, list);
            }
        } catch (Throwable e) {
        }
        MethodCollector.o(50074);
    }
}
