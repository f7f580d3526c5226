/*
 * Process-wide singleton holding a thread-safe set of tags and a key/value map, which are turned
 * into report data on demand. collectCustomInfo copies every map entry into a new JSONObject and
 * can append common and extra parameters from CommonInfoUtils. getSceneName builds a scene label
 * from the tags and falls back to the top activity's class name.
 */
package com.bytedance.apm.battery;

import android.text.TextUtils;

import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.apm.util.CollectionUtils;
import com.bytedance.apm.util.CommonInfoUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomInfo {

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * before construction is visible.
     */
    private volatile static CustomInfo instance;

    /**
     * Concurrent collections let any thread add or read entries, and iterating them does not throw
     * ConcurrentModificationException.
     */
    private CopyOnWriteArraySet<String> tags = new CopyOnWriteArraySet<>();
    private ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    private CustomInfo() {

    }

    public static CustomInfo getInstance() {
        if (instance == null) {
            synchronized (CustomInfo.class) {
                if (instance == null) {
                    instance = new CustomInfo();
                }
            }
        }
        return instance;
    }

    public JSONObject collectCustomInfo(boolean withCommon) {
        JSONObject customInfo = new JSONObject();
        // A JSONException stops the copy, and the partly filled object is still returned.
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                customInfo.put(entry.getKey(), entry.getValue());
            }
            if (withCommon) {
                CommonInfoUtils.getInstance().addCommonParams(customInfo);
                CommonInfoUtils.getInstance().addExtraParams(customInfo);
            }
        } catch (JSONException e) {

        }
        return customInfo;
    }

    public String getSceneName() {
        // CopyOnWriteArraySet keeps insertion order, so tags added as "feed" then "video" join to
        // "feed#video". With no tags the result is empty, and TextUtils.isEmpty switches to the
        // top activity's class name.
        String tagStr = CollectionUtils.join(tags.toArray(), "#");
        if (TextUtils.isEmpty(tagStr)) {
            tagStr = ActivityLifeObserver.getInstance().getTopActivityClassName();
        }
        return tagStr;
    }
}
