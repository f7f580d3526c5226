/*
 * Converts an Ext to and from JSON text that carries at most one field, country_code. Each public
 * method calls MethodCollector.i and MethodCollector.o with the same id, and calls o on every
 * return path. Both methods return null for a null or empty input and for any thrown exception.
 */
package com.bytedance.sdk.account.save.entity;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 用于在字符串和 Ext 实体类之间转换
 */
public class ExtHelper {
    /**
     * 转换为字符串
     */
    public static String toJson(Ext ext) {
        MethodCollector.i(31138);
        if (ext == null) {
            MethodCollector.o(31138);
            return null;
        }
        try {
            Integer countryCode = ext.getCountryCode();
            JSONObject json = new JSONObject();
            // A null country code is left out, so an Ext without one gives "{}" rather than null,
            // while 86 gives {"country_code":86}.
            if (countryCode != null) {
                json.put("country_code", countryCode);
            }
            String jsonText = json.toString();
            MethodCollector.o(31138);
            return jsonText;
        } catch (Exception e) {
            e.printStackTrace();
            MethodCollector.o(31138);
            return null;
        }
    }

    /**
     * 从字符串转换为extra实体类
     */
    public static Ext fromJson(String json) {
        MethodCollector.i(31139);
        if (TextUtils.isEmpty(json)) {
            MethodCollector.o(31139);
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            // The Ext is made before any key is read, so "{}" yields an empty Ext rather than
            // null. Only text that fails to parse reaches the catch and returns null.
            Ext ext = new Ext();
            // 只读取第一个键
            if (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "country_code":
                            // optInt falls back to 0 when the value is not a number, so
                            // {"country_code":"x"} stores 0.
                            ext.setCountryCode(jsonObject.optInt(key));
                            break;
                        default:
                            break;
                    }
                }
            }
            MethodCollector.o(31139);
            return ext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(31139);
        return null;
    }
}
