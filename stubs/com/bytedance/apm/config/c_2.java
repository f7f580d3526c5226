/*
 * Stand-in for the APM SDK's start config (app and device fields, dynamic params, widgets, start
 * listener, report urls) and its builder; the SDK's switch names are not known here, so the
 * builder's switches are kept by the letter they are set under.
 */
package com.bytedance.apm.config;

import com.bytedance.memory.MemoryWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    private final Map<String, String> header = new LinkedHashMap<>();
    private final Map<String, Object> switches = new HashMap<>();
    private final List<Object> widgets = new ArrayList<>();
    private final List<String> reportUrls = new ArrayList<>();
    private com.bytedance.apm.core.b_2 dynamicParams;
    private com.bytedance.apm.f.b_2 startListener;

    public static a_2 pZ() {
        return new a_2();
    }

    /** Writes the app and device fields and the common params into the report header. */
    public void fillHeader(JSONObject target) {
        synchronized (target) {
            try {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    target.put(entry.getKey(), entry.getValue());
                }
                if (dynamicParams != null && dynamicParams.getCommonParams() != null) {
                    for (Map.Entry<String, String> entry : dynamicParams.getCommonParams().entrySet()) {
                        target.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException ignored) {
            }
        }
    }

    public com.bytedance.apm.f.b_2 getStartListener() {
        return startListener;
    }

    public com.bytedance.apm.core.b_2 getDynamicParams() {
        return dynamicParams;
    }

    public List<Object> getWidgets() {
        return widgets;
    }

    public List<String> getReportUrls() {
        return reportUrls;
    }

    public Object getSwitch(String letter) {
        return switches.get(letter);
    }

    public static class a_2 {
        private final c_2 config = new c_2();

        private a_2 field(String key, String value) {
            if (value != null) {
                config.header.put(key, value);
            }
            return this;
        }

        private a_2 option(String letter, Object value) {
            config.switches.put(letter, value);
            return this;
        }

        public a_2 aQ(int aid) {
            return field("aid", String.valueOf(aid));
        }

        public a_2 cm(String deviceId) {
            return field("device_id", deviceId);
        }

        public a_2 cn(String appVersion) {
            return field("app_version", appVersion);
        }

        public a_2 co(String updateVersionCode) {
            return field("update_version_code", updateVersionCode);
        }

        public a_2 cp(String channel) {
            return field("channel", channel);
        }

        /** A common header field. */
        public a_2 aG(String key, String value) {
            return field(key, value);
        }

        public a_2 ag(long value) {
            return option("ag", value);
        }

        public a_2 ak(boolean value) {
            return option("ak", value);
        }

        public a_2 al(boolean value) {
            return option("al", value);
        }

        public a_2 am(boolean value) {
            return option("am", value);
        }

        public a_2 an(boolean value) {
            return option("an", value);
        }

        public a_2 ao(boolean value) {
            return option("ao", value);
        }

        public a_2 ap(boolean value) {
            return option("ap", value);
        }

        public a_2 aq(boolean value) {
            return option("aq", value);
        }

        public a_2 b(com.bytedance.apm.core.b_2 params) {
            config.dynamicParams = params;
            return this;
        }

        public a_2 a(com.f.a.b_2 widget) {
            config.widgets.add(widget);
            return this;
        }

        public a_2 a(MemoryWidget widget) {
            config.widgets.add(widget);
            return this;
        }

        public a_2 a(com.bytedance.apm.f.b_2 listener) {
            config.startListener = listener;
            return this;
        }

        /** Report urls (one list per kind of report; kept as one list here). */
        public a_2 z(List<String> urls) {
            return urls(urls);
        }

        public a_2 A(List<String> urls) {
            return urls(urls);
        }

        public a_2 B(List<String> urls) {
            return urls(urls);
        }

        private a_2 urls(List<String> urls) {
            for (String url : urls) {
                if (!config.reportUrls.contains(url)) {
                    config.reportUrls.add(url);
                }
            }
            return this;
        }

        public c_2 qu() {
            return config;
        }
    }
}
