/*
 * Keeps the effect platform settings an app supplies and exposes them to EffectManager. Each
 * Builder setter stores its value twice: in a Builder field and in an
 * EffectPlatformConfig.Builder. build hands the Builder to the private constructor, which builds
 * the platform config once and sets the default listener on it. Every getter then reads from that
 * built platform config, not from the Builder's fields, so only values that reached the platform
 * builder are visible.
 */
package com.ss.android.ugc.effectmanager;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.effectmanager.common.listener.DownloadListener;
import com.ss.android.ugc.effectmanager.common.listener.FetchListener;
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher;
import com.ss.android.ugc.effectmanager.knadapt.DownloadListenerAdapter;
import com.ss.android.ugc.effectmanager.knadapt.FetchListenerAdapter;
import com.ss.android.ugc.effectmanager.knadapt.KNDefaults;
import com.ss.android.ugc.effectmanager.link.model.host.Host;
import com.ss.ugc.effectplatform.EffectPlatformConfig;
import com.ss.ugc.effectplatform.adapter.json.JsonHelper;
import com.ss.ugc.effectplatform.algorithm.AlgorithmManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class EffectConfig {
    /**
     * Built once in the constructor and never replaced; each getter reads from here.
     */
    private final EffectPlatformConfig platformConfig;
    private final Builder builder;

    private EffectConfig(Builder builder) {
        MethodCollector.i(1938);
        this.builder = builder;
        this.platformConfig = builder.getPlatformConfig();
        // This runs after the platform builder has produced the config, so every EffectConfig
        // carries KNDefaults.LISTENER.
        this.platformConfig.setListener(KNDefaults.LISTENER);
        MethodCollector.o(1938);
    }


    public String getAppVersion() {
        MethodCollector.i(1939);
        String appVersion = platformConfig.getAppVersion();
        MethodCollector.o(1939);
        return appVersion;
    }

    public String getDeviceId() {
        MethodCollector.i(1940);
        String deviceId = platformConfig.getDeviceId();
        MethodCollector.o(1940);
        return deviceId;
    }

    public String getChannel() {
        MethodCollector.i(1941);
        String channel = platformConfig.getChannel();
        MethodCollector.o(1941);
        return channel;
    }

    public String getPlatform() {
        MethodCollector.i(1942);
        String platform = platformConfig.getPlatform();
        MethodCollector.o(1942);
        return platform;
    }

    public String getRegion() {
        MethodCollector.i(1943);
        String region = platformConfig.getRegion();
        MethodCollector.o(1943);
        return region;
    }

    public String getAccessKey() {
        MethodCollector.i(1944);
        String accessKey = platformConfig.getAccessKey();
        MethodCollector.o(1944);
        return accessKey;
    }

    public String getSdkVersion() {
        MethodCollector.i(1945);
        String sdkVersion = platformConfig.getSdkVersion();
        MethodCollector.o(1945);
        return sdkVersion;
    }

    public EffectPlatformConfig getPlatformConfig() {
        return platformConfig;
    }

    public Context getContext() {
        MethodCollector.i(1946);
        // The platform config holds the context as a plain object, so this cast throws
        // ClassCastException if anything but a Context was stored. Through setContext it is the
        // application context.
        Context context = (Context) platformConfig.getContextObject();
        MethodCollector.o(1946);
        return context;
    }

    public String getAppId() {
        MethodCollector.i(1947);
        String appId = platformConfig.getAppId();
        MethodCollector.o(1947);
        return appId;
    }

    /**
     * The platform config's count is a nullable Integer, and null is reported as 0. The Builder's
     * default of 3 lives only in its own field and reaches the platform builder only through
     * setRetryCount. Without that call, this returns whatever the platform builder holds, or 0.
     */
    public int getRetryCount() {
        MethodCollector.i(1948);
        if (platformConfig.getRetryCount() == null) {
            MethodCollector.o(1948);
            return 0;
        }
        int retryCount = platformConfig.getRetryCount();
        MethodCollector.o(1948);
        return retryCount;
    }


    /**
     * Each setter returns this for chaining. platformBuilder is what build reads; the plain fields
     * are copies of what was set.
     */
    public static final class Builder {
        private String platform;
        private String accessKey;
        private Context context;
        private String sdkVersion;
        private int retryCount;
        private String appVersion;
        private String deviceId;
        private String channel;
        private String region;
        private String hostAid;
        private File cacheDir;
        private String appID;
        private FetchListener fetchListener;
        private DownloadListener downloadListener;
        public EffectFetcher effectFetcher;
        private List<Host> hosts;
        private String hostBuild;
        private HashMap<String, String> extraParams;

        private EffectPlatformConfig.Builder platformBuilder;

        /**
         * Each Builder starts with its own empty platform builder, a retry count of 3 held
         * locally, and an empty extra-parameters map.
         */
        public Builder() {
            MethodCollector.i(1918);
            retryCount = 3;
            extraParams = new HashMap<>();
            platformBuilder = new EffectPlatformConfig.Builder();
            MethodCollector.o(1918);
        }

        public Builder setAccessKey(String accessKey) {
            MethodCollector.i(1919);
            this.accessKey = accessKey;
            platformBuilder.setAccessKey(accessKey);
            MethodCollector.o(1919);
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            MethodCollector.i(1920);
            this.sdkVersion = sdkVersion;
            platformBuilder.setSdkVersion(sdkVersion);
            MethodCollector.o(1920);
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            MethodCollector.i(1921);
            this.appVersion = appVersion;
            platformBuilder.setAppVersion(appVersion);
            MethodCollector.o(1921);
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            MethodCollector.i(1922);
            this.deviceId = deviceId;
            platformBuilder.setDeviceId(deviceId);
            MethodCollector.o(1922);
            return this;
        }

        public Builder setChannel(String channel) {
            MethodCollector.i(1923);
            this.channel = channel;
            platformBuilder.setChannel(channel);
            MethodCollector.o(1923);
            return this;
        }

        public Builder setPlatform(String platform) {
            MethodCollector.i(1924);
            this.platform = platform;
            platformBuilder.setPlatform(platform);
            MethodCollector.o(1924);
            return this;
        }

        public Builder setHostAid(String hostAid) {
            MethodCollector.i(1925);
            this.hostAid = hostAid;
            platformBuilder.setHostAid(hostAid);
            MethodCollector.o(1925);
            return this;
        }


        public Builder setRegion(String region) {
            MethodCollector.i(1927);
            this.region = region;
            platformBuilder.setRegion(region);
            MethodCollector.o(1927);
            return this;
        }

        /**
         * A null folder is stored, but the platform cache folder is left as it was. Otherwise
         * missing folders are created with mkdirs and the absolute path is passed on, so a
         * relative File("cache") becomes a path under the process working folder.
         */
        public Builder setCacheDir(File cacheDir) {
            MethodCollector.i(1926);
            this.cacheDir = cacheDir;
            if (cacheDir == null) {
                MethodCollector.o(1926);
                return this;
            } else {
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                platformBuilder.setCacheDir(cacheDir.getAbsolutePath());
            }
            MethodCollector.o(1926);
            return this;
        }

        public Builder setAppId(String appID) {
            MethodCollector.i(1931);
            this.appID = appID;
            platformBuilder.setAppId(appID);
            MethodCollector.o(1931);
            return this;
        }


        /**
         * Only the application context is kept, so a passed Activity is not held. A null context
         * throws NullPointerException.
         */
        public Builder setContext(Context context) {
            MethodCollector.i(1932);
            this.context = context.getApplicationContext();
            platformBuilder.setContext(this.context);
            MethodCollector.o(1932);
            return this;
        }

        /**
         * Only the first host's item name reaches the platform builder, and an empty list leaves
         * the host unset. A null list, or a null first entry, throws NullPointerException.
         */
        public Builder setHosts(List<Host> hosts) {
            MethodCollector.i(1933);
            this.hosts = hosts;
            if (!hosts.isEmpty()) {
                platformBuilder.setHost(hosts.get(0).getItemName());
            }
            MethodCollector.o(1933);
            return this;
        }

        public Builder setHostBuild(String hostBuild) {
            MethodCollector.i(1935);
            this.hostBuild = hostBuild;
            platformBuilder.setHostBuild(hostBuild);
            MethodCollector.o(1935);
            return this;
        }

        public Builder setFetcher(EffectFetcher effectFetcher) {
            MethodCollector.i(1934);
            this.effectFetcher = effectFetcher;
            // The given fetcher is kept only in the public field. The platform builder gets
            // AlgorithmManager's fetcher instead, which requires AlgorithmManager to be
            // initialized before this call.
            platformBuilder.setFetcher(AlgorithmManager.getInstance().getFetcher());
            MethodCollector.o(1934);
            return this;
        }

        public Builder setDownloadListener(DownloadListener downloadListener) {
            MethodCollector.i(1929);
            this.downloadListener = downloadListener;
            // The listener reaches the platform only through a DownloadListenerAdapter.
            platformBuilder.setDownloadListener(new DownloadListenerAdapter(downloadListener));
            MethodCollector.o(1929);
            return this;
        }

        public Builder setFetchListener(FetchListener fetchListener) {
            MethodCollector.i(1930);
            this.fetchListener = fetchListener;
            // The fetch listener goes into the platform as part of the JSON converter: a
            // JsonHelper wrapping a FetchListenerAdapter.
            platformBuilder.setJsonConverter(new JsonHelper(new FetchListenerAdapter(fetchListener)));
            MethodCollector.o(1930);
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            MethodCollector.i(1928);
            this.retryCount = retryCount;
            platformBuilder.setRetryCount(retryCount);
            MethodCollector.o(1928);
            return this;
        }

        /**
         * The platform config is built when this runs, so setter calls made after build do not
         * change the returned EffectConfig. Each build call makes a new platform config.
         */
        public EffectConfig build() {
            MethodCollector.i(1936);
            EffectConfig config = new EffectConfig(this);
            MethodCollector.o(1936);
            return config;
        }

        /**
         * Builds a new EffectPlatformConfig from the current platform builder on every call.
         */
        public EffectPlatformConfig getPlatformConfig() {
            MethodCollector.i(1937);
            EffectPlatformConfig config = platformBuilder.build();
            MethodCollector.o(1937);
            return config;
        }
    }
}
