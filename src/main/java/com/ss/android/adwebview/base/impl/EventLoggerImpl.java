/*
 * Default EventLogger that writes each event as one pipe-separated debug line under the tag
 * AdWebViewEventLogger and sends it nowhere else.
 */
package com.ss.android.adwebview.base.impl;

import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.api.EventLogger;

import org.json.JSONObject;

public class EventLoggerImpl implements EventLogger {
    @Override
    public void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        // Only logs the event in debug; a null extJson is logged as "null".
        AdWebViewBaseGlobalInfo.getLogger().d("AdWebViewEventLogger",
                "onEvent|category:" + category +
                "|tag:" + tag + "|label:" + label + "|value:" + value + "|ext_value:" + extValue + "|extJson:" + String
                        .valueOf(extJson));
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        // params must be non-null, because toString() is called on it directly; the whole string
        // is built before the logger decides whether to print it.
        AdWebViewBaseGlobalInfo.getLogger().d("AdWebViewEventLogger", "onEventV3|event:" + event + "|params:" + params.toString());

    }

}
