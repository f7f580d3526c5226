/*
 * Holds the common fields of a download request (id, app name and package, URLs, deeplink data,
 * mode flags and an extras JSON) for subclasses that fill them from a Bundle or from JSON. The
 * fields are protected and mostly lack setters, so subclasses write them directly. putExtras
 * lazily creates the extras JSON and merges maps into it. clone gives a field-by-field copy
 * through Object.clone.
 */
package com.ss.android.adwebview.base.service.download.model;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRequestConfig implements Cloneable {
    protected String mAppName;
    protected long mId;
    protected String eventTag;
    protected String appPackageName;
    protected String logExtra;
    /**
     * Null until putExtras creates it or a subclass assigns it.
     */
    protected JSONObject extraJson;
    protected String downloadUrl;
    protected String openUrl;
    protected String deeplinkWebUrl;
    protected String deeplinkWebTitle;

    protected int downloadMode;
    /**
     * 当已安装此应用 是否直接打开
     */
    protected int linkMode;

    public DownloadRequestConfig() {

    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public void setDeeplinkWebUrl(String deeplinkWebUrl) {
        this.deeplinkWebUrl = deeplinkWebUrl;
    }

    /**
     * A null map is ignored. putOpt skips entries whose key or value is null, and an existing key
     * is overwritten, so the later call wins.
     */
    public void putExtras(Map<String, Object> params) {
        MethodCollector.i(4879);
        if (params == null) {
            MethodCollector.o(4879);
            return;
        }
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            try {
                extraJson.putOpt(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(4879);
    }

    public String getLogExtra() {
        MethodCollector.i(4878);
        // Both null and empty become "", so callers never receive null here.
        String result = TextUtils.isEmpty(logExtra) ? "" : logExtra;
        MethodCollector.o(4878);
        return result;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEventTag() {
        return eventTag;
    }


    /**
     * Object.clone copies fields shallowly, so when extraJson already exists the copy shares it,
     * and putExtras on either object changes both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        MethodCollector.i(4880);
        Object copy = super.clone();
        MethodCollector.o(4880);
        return copy;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public long getId() {
        return mId;
    }
}
