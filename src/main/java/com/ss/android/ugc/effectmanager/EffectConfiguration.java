package com.ss.android.ugc.effectmanager;

import android.content.Context;

import com.ss.android.ugc.effectmanager.common.b.a_2;
import com.ss.android.ugc.effectmanager.common.b.b_2;
import com.ss.android.ugc.effectmanager.common.listener.IEffectDownloader;
import com.ss.android.ugc.effectmanager.effect.filter.EffectFilter;
import com.ss.android.ugc.effectmanager.link.model.host.Host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app tells the effect manager: who asks (key, versions, device, region, language), the
 * effect server hosts, the cache folder, how requests and downloads are made, and which effects to
 * leave out.
 */
public class EffectConfiguration {
    private final String accessKey;
    private final String channel;
    private final String sdkVersion;
    private final String appVersion;
    private final String platform;
    private final String deviceType;
    private final String deviceId;
    private final File cacheDir;
    private final IEffectDownloader downloader;
    private final a_2 networkClient;
    private final List<Host> hosts;
    private final Context context;
    private final int retryCount;
    private final String region;
    private final String language;
    private final String appId;
    private final EffectFilter effectFilter;
    private final b_2 modelDepend;
    private final com.ss.android.ugc.effectmanager.effect.a.a_2 effectAdapter;

    private EffectConfiguration(Builder builder) {
        accessKey = builder.accessKey;
        channel = builder.channel;
        sdkVersion = builder.sdkVersion;
        appVersion = builder.appVersion;
        platform = builder.platform;
        deviceType = builder.deviceType;
        deviceId = builder.deviceId;
        cacheDir = builder.cacheDir;
        downloader = builder.downloader;
        networkClient = builder.networkClient;
        hosts = builder.hosts;
        context = builder.context;
        retryCount = builder.retryCount;
        region = builder.region;
        language = builder.language;
        appId = builder.appId;
        effectFilter = builder.effectFilter;
        modelDepend = builder.modelDepend;
        effectAdapter = builder.effectAdapter;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public IEffectDownloader getDownloader() {
        return downloader;
    }

    public a_2 getNetworkClient() {
        return networkClient;
    }

    public List<Host> getHosts() {
        return hosts;
    }

    public Context getContext() {
        return context;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getAppId() {
        return appId;
    }

    public EffectFilter getEffectFilter() {
        return effectFilter;
    }

    public b_2 getModelDepend() {
        return modelDepend;
    }

    public com.ss.android.ugc.effectmanager.effect.a.a_2 getEffectAdapter() {
        return effectAdapter;
    }

    public static final class Builder {
        private String accessKey;
        private String channel;
        private String sdkVersion;
        private String appVersion;
        private String platform;
        private String deviceType;
        private String deviceId;
        private File cacheDir;
        private IEffectDownloader downloader;
        private a_2 networkClient;
        private List<Host> hosts = new ArrayList<>();
        private Context context;
        private int retryCount;
        private String region;
        private String language;
        private String appId;
        private EffectFilter effectFilter;
        private b_2 modelDepend;
        private com.ss.android.ugc.effectmanager.effect.a.a_2 effectAdapter;

        public Builder appKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder cacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder downloader(IEffectDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder networkClient(a_2 networkClient) {
            this.networkClient = networkClient;
            return this;
        }

        /**
         * The effect server hosts, first one first; a null list leaves none.
         */
        public Builder locale(List<Host> hosts) {
            this.hosts = hosts != null ? new ArrayList<>(hosts) : new ArrayList<Host>();
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder lang(String language) {
            this.language = language;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder effectFilter(EffectFilter effectFilter) {
            this.effectFilter = effectFilter;
            return this;
        }

        /** What the app hands the model support for fetching models. */
        public Builder modelDepend(b_2 modelDepend) {
            this.modelDepend = modelDepend;
            return this;
        }

        public Builder effectAdapter(com.ss.android.ugc.effectmanager.effect.a.a_2 effectAdapter) {
            this.effectAdapter = effectAdapter;
            return this;
        }

        public EffectConfiguration build() {
            return new EffectConfiguration(this);
        }
    }
}
