/*
 * Extends the shared download request model with event data that is filled from an Android Bundle,
 * and can attach referrer data to the inherited extras JSON. The constructor sets only the id and
 * log extra. bindBundle then overwrites the package name, tag, URLs, app name, modes and deeplink
 * fields. putReferrerParams merges a small map into the parent's extras through putExtras.
 */
package com.ss.android.adwebview.base.service.download.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class DownloadEventConfig extends DownloadRequestConfig {
    private String downloadAppExtra;
    private int modelType;

    public DownloadEventConfig(long id, String logExtra) {
        mId = id;
        this.logExtra = logExtra;
    }

    /**
     * A null bundle leaves every field unchanged. Otherwise each key is read, so a missing string
     * key sets its field to null and a missing int key sets it to 0.
     */
    public void bindBundle(Bundle bundle) {
        MethodCollector.i(4882);
        if (bundle == null) {
            MethodCollector.o(4882);
            return;
        }
        appPackageName = bundle.getString("package_name");
        eventTag = bundle.getString("bundle_app_ad_event");
        downloadUrl = bundle.getString("bundle_download_url");
        mAppName = bundle.getString("bundle_download_app_name");
        downloadAppExtra =  bundle.getString("bundle_download_app_extra");
        downloadMode = bundle.getInt("bundle_download_mode", 0);
        modelType = bundle.getInt("bundle_model_type", 0);
        linkMode = bundle.getInt("bundle_link_mode", 0);
        openUrl = bundle.getString("bundle_deeplink_open_url");
        deeplinkWebUrl = bundle.getString("bundle_deeplink_web_url");
        deeplinkWebTitle = bundle.getString("bundle_deeplink_web_title");
        MethodCollector.o(4882);
    }

    public String getDownloadAppExtra() {
        return downloadAppExtra;
    }

    public void putReferrerParams(String originRefer, String initRefer) {
        MethodCollector.i(4881);
        Map<String, Object> map = new HashMap<>();
        map.put("download_app_extra", downloadAppExtra);
        map.put("referer_url", originRefer);
        // init_url is stored only when the original referrer is non-empty and differs from the
        // initial one; for example "a" and "a" skip it, while "a" and "b" store "b".
        if (!TextUtils.isEmpty(originRefer) && !originRefer.equals(initRefer)) {
            map.put("init_url", initRefer);
        }
        // putExtras uses putOpt, so a null downloadAppExtra or referrer is left out of the extras
        // rather than stored.
        putExtras(map);
        MethodCollector.o(4881);
    }
}
