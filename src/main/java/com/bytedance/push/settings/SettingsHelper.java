package com.bytedance.push.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Proxy;

/**
 * Settings interfaces backed by shared preferences: each getter reads the key named after it
 * (isX / getX -> x) from the preferences named after the interface; a missing value is false, 0
 * or null.
 */
public final class SettingsHelper {

    private SettingsHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Context context, Class<T> settings) {
        final SharedPreferences prefs = context.getSharedPreferences("push_settings_" + settings.getSimpleName(), Context.MODE_PRIVATE);
        return (T) Proxy.newProxyInstance(settings.getClassLoader(), new Class<?>[]{settings}, (proxy, method, args) -> {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(name)) {
                    return proxy == args[0];
                }
                return "hashCode".equals(name) ? System.identityHashCode(proxy) : settings.getName();
            }
            String key = name.startsWith("is") ? name.substring(2) : (name.startsWith("get") ? name.substring(3) : name);
            if (!key.isEmpty() && key.length() < name.length()) {
                key = Character.toLowerCase(key.charAt(0)) + key.substring(1);
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return prefs.getBoolean(key, false);
            } else if (type == int.class) {
                return prefs.getInt(key, 0);
            } else if (type == long.class) {
                return prefs.getLong(key, 0L);
            } else if (type == String.class) {
                return prefs.getString(key, null);
            } else if (type == JSONObject.class) {
                String text = prefs.getString(key, null);
                try {
                    return text == null ? null : new JSONObject(text);
                } catch (JSONException e) {
                    return null;
                }
            }
            return null;
        });
    }
}
