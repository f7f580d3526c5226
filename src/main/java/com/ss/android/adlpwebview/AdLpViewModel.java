/*
 * Holds the landing-page arguments read once from the Bundle written by AdLpArgumentsBuilder, as a
 * view model scoped to the fragment that created it. It can only be built through its Factory,
 * because the constructor is private. Missing keys fall back to defaults, and a null Bundle is
 * treated as an empty one. The fields are public and may be read or changed by any holder of the
 * model.
 */
package com.ss.android.adlpwebview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.service.download.model.DownloadEventConfig;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdLpViewModel extends ViewModel {
    public long adId;
    public String logExtra;
    public String mUrl;
    public String extraData;
    public int interceptFlag;
    public Map<String, String> httpHeaders;
    public long groupId;

    public String enterFrom;
    public String source;
    public String injectJs;
    public boolean enableBridgeSdk;
    public boolean showDetailSwitch;
    public boolean disableDownloadDialog;
    public boolean isFromAppAd;
    public DownloadEventConfig downloadModel;

    /**
     * The Bundle the values were read from. It is the empty replacement when the arguments were
     * null.
     */
    private Bundle mArguments;

    public JSONObject monitorExtraInfo;

    public Bundle getArguments() {
        return mArguments;
    }

    private AdLpViewModel(@Nullable Bundle arguments) {
        MethodCollector.i(975);
        // Set before reading so it is true by default; it is read again from the Bundle at the
        // end, also defaulting to true.
        enableBridgeSdk = true;
        if (arguments == null) {
            AdWebViewBaseGlobalInfo.getLogger().e("AdLpViewModel", "arguments is null");
            // With an empty Bundle every value takes its default: adId and groupId 0, strings
            // null, flags false, except showDetailSwitch and enableBridgeSdk, which are true.
            arguments = new Bundle();
        }
        mArguments = arguments;
        adId = arguments.getLong("ad_id", 0L);
        logExtra = arguments.getString("bundle_download_app_log_extra");
        mUrl = arguments.getString("bundle_url");
        extraData = arguments.getString("bundle_ad_extra_data");
        String extraHeaders = arguments.getString("bundle_http_headers", null);
        // Any exception while turning the header JSON into a map is printed, and httpHeaders stays
        // null.
        try {
            final JSONObject jsonObject = JsonUtils.parseJsonObject(extraHeaders);
            if (jsonObject != null) {
                httpHeaders = JsonUtils.toMap(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        interceptFlag = arguments.getInt("bundle_ad_intercept_flag");
        groupId = arguments.getLong("group_id", 0);
        enterFrom = arguments.getString("enter_from");
        source = arguments.getString("bundle_source");
        injectJs = arguments.getString("bundle_inject_jscript");
        disableDownloadDialog = arguments.getBoolean("bundle_disable_download_dialog");
        isFromAppAd = arguments.getBoolean("bundle_is_from_app_ad");
        // The download config exists only for app ads and stays null otherwise, so readers must
        // check it.
        if (isFromAppAd) {
            downloadModel = new DownloadEventConfig(adId, logExtra);
            downloadModel.bindBundle(arguments);
        }
        showDetailSwitch = arguments.getBoolean("send_ad_detail_show_switch", true);
        // May be null when the Bundle has no such entry.
        monitorExtraInfo = JsonUtils.parseJsonObject(arguments.getString("bundle_monitor_extra_info"));
        enableBridgeSdk = arguments.getBoolean("bundle_enable_bridge_sdk", true);
        MethodCollector.o(975);
    }

    @Override
    protected void onCleared() {
        MethodCollector.i(976);
        super.onCleared();
        AdWebViewBaseGlobalInfo.getLogger().d("AdLpViewModel", "onCleared");
        MethodCollector.o(976);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @Nullable
        private final Bundle mArguments;

        public Factory(@Nullable Bundle arguments) {
            mArguments = arguments;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            MethodCollector.i(974);
            // Matches the exact class only. Every other class is handed to NewInstanceFactory,
            // which builds it through its no-argument constructor.
            if (modelClass == AdLpViewModel.class) {
                AdLpViewModel model = new AdLpViewModel(mArguments);
                MethodCollector.o(974);
                return (T) model;
            } else {
                T model = super.create(modelClass);
                MethodCollector.o(974);
                return model;
            }
        }
    }
}
