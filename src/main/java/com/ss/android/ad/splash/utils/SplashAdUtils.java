package com.ss.android.ad.splash.utils;

import android.content.Intent;
import android.net.Uri;

import com.ss.android.ad.splash.core.GlobalInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 闪屏事件与跳转的公共方法
 */
public final class SplashAdUtils {
    private SplashAdUtils() {
    }

    /**
     * 把宿主设置的 tpv 额外参数写入事件的 ad_extra_data
     */
    public static void appendTpvExtrasWithAdExtra(JSONObject adExtra) {
        Map<String, String> extras = GlobalInfo.getTpvAppLogExtras();
        if (adExtra == null || extras == null) {
            return;
        }
        try {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                adExtra.putOpt(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger.e("SplashAdSdk", "append tpv extras failed", e);
        }
    }

    /**
     * 是否有应用能打开这个 open url
     */
    public static boolean canOpenByOpenUrl(String openUrl) {
        if (StringUtils.isEmpty(openUrl) || GlobalInfo.getContext() == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
        return IntentUtils.canResolveIntent(GlobalInfo.getContext(), intent);
    }
}
