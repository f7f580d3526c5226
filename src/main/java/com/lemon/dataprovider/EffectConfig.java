package com.lemon.dataprovider;

import android.content.Context;

import com.bef.effectsdk.EffectSDKUtils;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectPanel;
import com.bytedance.effect.data.vimo.StyleEntity;
import com.bytedance.effect.network.EffectListener;
import com.bytedance.effect.network.INetworkDepend;
import com.bytedance.effect.network.RetrofitNetworkClient;
import com.lemon.dataprovider.download.EffectRequest;
import com.lemon.dataprovider.download.ResourceDownloadManager;
import com.lemon.dataprovider.download.ResourceDownloadTask;
import com.lemon.dataprovider.reqeuest.SmoothABManager;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lemon.faceu.common.info.CommonInfo;
import com.lm.components.utils.MiscUtils;
import com.ss.android.ugc.effectmanager.common.b.a_2;
import com.ss.android.ugc.effectmanager.common.b.b_2;
import com.ss.android.ugc.effectmanager.link.model.host.Host;

import java.util.Collections;
import java.util.List;

/**
 * The app's values for the effect manager and the effect platform requests: app and device ids,
 * channel, versions, region, language, the effect cache folder and the effect host. Each getter
 * reads the current value, so a new instance is as good as a kept one.
 */
public class EffectConfig implements com.bytedance.effect.config.EffectConfig {
    private static final String EFFECT_HOST = "https://effect.example";

    @Override
    public Context getContext() {
        return FuCore.getCore().getContext();
    }

    @Override
    public String getAppId() {
        return String.valueOf(CommonDiffHelper.getAppId());
    }

    /**
     * The effect platform's access key for this app is not in the sources, so none is sent.
     */
    @Override
    public String getAccessKey() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return CommonInfo.getDeviceId();
    }

    @Override
    public String getChannel() {
        return CommonInfo.getChannel();
    }

    @Override
    public String getSdkVersion() {
        return EffectSDKUtils.getSdkVersion();
    }

    @Override
    public String getAppVersion() {
        return CommonInfo.getAppVersion();
    }

    @Override
    public String getCachePath() {
        return Constants.effectV2CacheDir;
    }

    @Override
    public List<Host> getHosts() {
        return Collections.singletonList(new Host(getDomain()));
    }

    /** The effect server's host is a setting: the system property effect.host, when set. */
    @Override
    public String getDomain() {
        return System.getProperty("effect.host", EFFECT_HOST);
    }

    /**
     * The network worker the effect manager fetches with.
     */
    @Override
    public a_2 getNetworkClient() {
        return new RetrofitNetworkClient();
    }

    @Override
    public INetworkDepend getNetworkDepend() {
        return null;
    }

    @Override
    public b_2 getModelDepend() {
        return null;
    }

    /**
     * "hk" and "tw" count as "CN", as the core camera reports them.
     */
    @Override
    public String getRegion() {
        String countryCode = CommonInfo.resolveCountryCode();
        if ("hk".equalsIgnoreCase(countryCode) || "tw".equalsIgnoreCase(countryCode)) {
            return "CN";
        }
        return countryCode;
    }

    @Override
    public String getLanguage() {
        return CommonInfo.getLanguageCode();
    }

    @Override
    public boolean isEffectAvailable(EffectPanel panel, EffectCategory category) {
        return true;
    }

    @Override
    public void updateStyleEntities(List<StyleEntity> styles) {
    }

    @Override
    public EffectListener getMonitor() {
        return null;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }

    /**
     * The downloads EffectDownloader starts go to the resource download queue as automatic ones:
     * the smooth A/B effect through SmoothABManager, a zip path with its md5 as an EffectRequest,
     * an effect platform id as a ResourceDownloadTask; force puts the task first.
     */
    @Override
    public com.bytedance.effect.config.EffectConfig.NetWorkListener getNetWorkListener() {
        return NETWORK_LISTENER;
    }

    private static final com.bytedance.effect.config.EffectConfig.NetWorkListener NETWORK_LISTENER =
            new com.bytedance.effect.config.EffectConfig.NetWorkListener() {
                @Override
                public void handleAbTestEffect(EffectInfo2 effect) {
                    SmoothABManager.INSTANCE.requestSmoothAb(effect);
                }

                @Override
                public void downloadWithZipPath(String effectId, String zipPath, String md5, boolean force) {
                    ResourceDownloadManager.INSTANCE.download(
                            new EffectRequest(MiscUtils.parseLongOrZero(effectId), zipPath, md5, "main", "auto", null), force);
                }

                @Override
                public void downloadWithUrl(String url, String effectId, boolean force) {
                    ResourceDownloadManager.INSTANCE.download(
                            new ResourceDownloadTask(MiscUtils.parseLongOrZero(effectId), url, "main", "auto", null), force);
                }
            };
}
