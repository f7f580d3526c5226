package com.lemon.dataprovider;

import android.content.Context;

import com.bef.effectsdk.EffectSDKUtils;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectPanel;
import com.bytedance.effect.data.vimo.StyleEntity;
import com.bytedance.effect.network.EffectListener;
import com.bytedance.effect.network.INetworkDepend;
import com.bytedance.effect.network.RetrofitNetworkClient;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lemon.faceu.common.info.CommonInfo;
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
        return Collections.singletonList(new Host(EFFECT_HOST));
    }

    @Override
    public String getDomain() {
        return EFFECT_HOST;
    }

    /**
     * The network worker the effect manager fetches with.
     */
    @Override
    public a_2 getCacheProvider() {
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
}
