package com.ss.android.ugc.effectmanager;

import android.content.res.AssetManager;

import com.ss.android.ugc.effectmanager.common.b.a_2;
import com.ss.android.ugc.effectmanager.common.listener.IEffectDownloader;
import com.ss.android.ugc.effectmanager.link.model.host.Host;
import com.ss.ugc.effectplatform.algorithm.AlgorithmConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * How the model support works: where models are kept, which server (test or online) and hosts
 * serve them, how requests and downloads are made, and who hears about model downloads.
 */
public class DownloadableModelConfig {

    public enum ServerType {
        TEST,
        ONLINE
    }

    private final Builder builder;

    private DownloadableModelConfig(Builder builder) {
        this.builder = builder;
    }

    public EffectConfiguration getEffectConfiguration() {
        return builder.effectConfiguration;
    }

    public ServerType getServerType() {
        return builder.serverType;
    }

    public DownloadableModelSupport.EventListener getListener() {
        return builder.listener;
    }

    /**
     * What the model manager needs of this config: the model folder, the assets it may find
     * models in, and who hears about models.
     */
    public AlgorithmConfig getAlgorithmConfig() {
        return new AlgorithmConfig(builder.cacheDir, builder.assetManager, builder.listener);
    }

    public static final class Builder {
        private AssetManager assetManager;
        private IEffectDownloader downloader;
        private String accessKey;
        private String deviceType;
        private List<Host> hosts = new ArrayList<>();
        private String sdkVersion;
        private String cacheDir;
        private a_2 netClient;
        private EffectConfiguration effectConfiguration;
        private String appId;
        private ExecutorService executor;
        private ServerType serverType = ServerType.ONLINE;
        private DownloadableModelSupport.EventListener listener;

        public Builder setAssetManager(AssetManager assetManager) {
            this.assetManager = assetManager;
            return this;
        }

        public Builder setDownloader(IEffectDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setHostList(List<Host> hosts) {
            this.hosts = hosts != null ? new ArrayList<>(hosts) : new ArrayList<Host>();
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setNetClient(a_2 netClient) {
            this.netClient = netClient;
            return this;
        }

        public Builder setSdkEffectConfig(EffectConfiguration effectConfiguration) {
            this.effectConfiguration = effectConfiguration;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setExecutors(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Builder setServerType(ServerType serverType) {
            this.serverType = serverType;
            return this;
        }

        public Builder setListener(DownloadableModelSupport.EventListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadableModelConfig build() {
            return new DownloadableModelConfig(this);
        }
    }
}
