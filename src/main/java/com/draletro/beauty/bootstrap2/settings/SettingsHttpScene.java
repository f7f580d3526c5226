/*
 * Builds the query URL for a settings request by appending app, device, network, user and memory
 * parameters to a caller-supplied base URL, with small helpers for the channel, the app
 * environment and memory figures. buildSettingsUrl also keeps state across calls in
 * SysConfigStorage: it reads the stored settings_last_active value into the URL, then overwrites
 * it with the current time in seconds, so each call reports the time of the call before it. Every
 * parameter is appended with a leading ampersand, so the result only forms a valid query when
 * baseUrl already contains a '?'.
 */
package com.draletro.beauty.bootstrap2.settings;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.network.HttpScene;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportManager;
import com.lm.components.utils.SettingsStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class SettingsHttpScene extends HttpScene {
    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }

    // Total and available memory in MB, or null if it cannot be read.
    private static Pair<Long, Long> queryMemoryInfo() {
        // The i call sits before the try, so it runs exactly once, and each exit below pairs it
        // with an o call using the same id.
        MethodCollector.i(84296);
        try {
            ActivityManager activityManager = (ActivityManager) FuCore.getInstance().getContext().getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Dividing by 1048576 (1024 * 1024) turns bytes into MB with integer truncation:
            // 4,000,000,000 bytes gives 3814, not 3815.
            long totalMb = memoryInfo.totalMem / 1048576L;
            long availableMb = memoryInfo.availMem / 1048576L;
            Pair<Long, Long> pair = new Pair<>(Long.valueOf(totalMb), Long.valueOf(availableMb));
            MethodCollector.o(84296);
            return pair;
        } catch (Throwable ignored) {
            // Any failure while reading the memory info lands here; the null return makes
            // buildSettingsUrl leave out both memory parameters.
            MethodCollector.o(84296);
            return null;
        }
    }

    /**
     * Maps the stored ip-list preference to the app_env value: null or empty gives prod, a value
     * containing dev gives pre_release, one containing newtest gives test, and anything else stays
     * prod.
     */
    private static String resolveAppEnv() {
        MethodCollector.i(84298);
        String pref = SettingsStore.INSTANCE.getPref("beauty_pref_key_ip_list");
        String appEnv = "prod";
        if (pref != null && pref.length() != 0) {
            if (pref.contains("dev")) {
                appEnv = "pre_release";
            }
            // Checked after dev, so it wins when both occur: "dev,newtest" yields test.
            if (pref.contains("newtest")) {
                appEnv = "test";
            }
            MethodCollector.o(84298);
            return appEnv;
        }
        MethodCollector.o(84298);
        return "prod";
    }

    private static String getChannel() {
        MethodCollector.i(84297);
        // The comparison is exact and case-sensitive, so a missing preference or "TRUE" falls back
        // to Constants.CHANNEL.
        String channel = "true".equals(SettingsStore.INSTANCE.getPref("beauty_pref_open_test_settings")) ? "test" : Constants.CHANNEL;
        MethodCollector.o(84297);
        return channel;
    }

    /**
     * Parameters go in a fixed order, and each call also updates settings_last_active, so a call
     * made only to inspect the URL still shifts the last_active value the next call reports.
     */
    public static String buildSettingsUrl(String baseUrl) {
        MethodCollector.i(84295);
        String channel = getChannel();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(baseUrl);
        stringBuffer.append("&update_version_code=");
        stringBuffer.append(CommonInfo.getAppVersionNumber());
        stringBuffer.append("&resolution=");
        stringBuffer.append(CommonInfo.getScreenResolution());
        stringBuffer.append("&app_name=beauty_me");
        stringBuffer.append("&app=1");
        stringBuffer.append("&device_platform=android");
        stringBuffer.append("&default=0");
        stringBuffer.append("&os_api=");
        stringBuffer.append(Build.VERSION.SDK_INT);
        stringBuffer.append("&user_type=" + (FuCore.getInstance().isFirstInstall() ? "1" : "0"));
        stringBuffer.append("&channel=" + channel);
        stringBuffer.append("&user_version=" + CommonInfo.getVersionName());
        stringBuffer.append("&language_mode=0");
        stringBuffer.append("&device_type=" + CommonInfo.getModel());
        stringBuffer.append("&version_code=" + CommonInfo.getAppVersionDigits());
        stringBuffer.append("&ac=" + CommonInfo.getNetworkTypeName());
        stringBuffer.append("&os_version=" + CommonInfo.getOSVersion());
        stringBuffer.append("&device_id=" + FuCore.getInstance().getDeviceId());
        stringBuffer.append("&aid=" + CommonDiffHelper.getAppId());
        stringBuffer.append("&region=" + CommonInfo.resolveCountryCode());
        stringBuffer.append("&language=" + CommonInfo.getSupportedLanguage());
        stringBuffer.append("&app_env=" + resolveAppEnv());
        stringBuffer.append("&cpu=" + CommonInfo.getCpuHardware());
        stringBuffer.append("&GPU_render=" + CommonInfo.getStoredGpuInfo(FuCore.getInstance().getContext()).renderer);
        stringBuffer.append("&manufacturer=" + Build.MANUFACTURER);
        stringBuffer.append("&device_model=" + Build.MODEL);
        stringBuffer.append("&fingerprint=" + Build.FINGERPRINT);
        stringBuffer.append("&user_id=" + PassportManager.instance.getUserId(FuCore.getInstance().getContext()));
        // Before the first call nothing is stored, so last_active is sent as 0.
        stringBuffer.append("&last_active=" + SysConfigStorage.getInstance().getString("settings_last_active", "0"));
        Pair<Long, Long> queryMemoryInfo = queryMemoryInfo();
        // When queryMemoryInfo failed, the memory parameters are left out entirely rather than
        // sent empty.
        if (queryMemoryInfo != null) {
            stringBuffer.append("&total-memory=");
            stringBuffer.append(queryMemoryInfo.first);
            stringBuffer.append("&available-memory=");
            stringBuffer.append(queryMemoryInfo.second);
        }
        // Must stay after the read above; swapping the two would send the current time instead of
        // the previous call's. Milliseconds divided by 1000 give whole seconds, e.g. 12,345 ms
        // becomes 12.
        SysConfigStorage.getInstance().setString("settings_last_active", String.valueOf(System.currentTimeMillis() / 1000));
        Logger.i("SettingsHttpScene", " url : " + stringBuffer.toString());
        String url = stringBuffer.toString();
        MethodCollector.o(84295);
        return url;
    }

    protected SettingsHttpScene() {
        super(null, null, null);
    }
}
