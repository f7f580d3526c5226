/*
 * Keeps one lazily created instance per settings class and feeds each instance the part of a root
 * JSON named by its class's annotation. getSetting and obtainSetting look up or reflectively
 * create the instance, then call updateSettings when its holder is marked stale or a refresh is
 * forced. refreshSettings swaps the root and marks every holder stale, so each instance reloads on
 * its next lookup rather than immediately.
 */
package com.ss.android.adwebview.base.setting;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class AdLpSettingManager {
    private JSONObject rootJson;
    /**
     * Keyed by the class that was requested when the instance was created; in non-debuggable
     * builds a lookup may return an entry keyed by a subclass.
     */
    private Map<Class<? extends IAdLpSetting>, SettingHolder> settingsByClass;

    public AdLpSettingManager(JSONObject rootJson) {
        MethodCollector.i(4908);
        settingsByClass = new HashMap<>();
        this.rootJson = rootJson;
        MethodCollector.o(4908);
    }

    /**
     * Never forces an update, so an instance reloads only when its holder is stale.
     */
    public <T extends IAdLpSetting> T getSetting(Class<T> clz) {
        MethodCollector.i(4910);
        T setting = obtainSetting(clz, false);
        MethodCollector.o(4910);
        return setting;
    }

    /**
     * Existing instances are kept and only marked stale. A null root later reaches updateSettings
     * as null, and the settings classes here ignore null, so they keep their earlier values.
     */
    public void refreshSettings(JSONObject rootJson) {
        MethodCollector.i(4909);
        this.rootJson = rootJson;
        for (SettingHolder holder : settingsByClass.values()) {
            holder.setNeedsRefresh(true);
        }
        MethodCollector.o(4909);
    }

    @SuppressWarnings("unchecked")
    public <T extends IAdLpSetting> T obtainSetting(Class<T> clz, boolean force) {
        MethodCollector.i(4911);
        SettingHolder holder = settingsByClass.get(clz);
        // In non-debuggable builds a missing class may be served by a cached subclass instance;
        // for example, asking for IAdLpSetting after WebViewSettings is cached returns that
        // WebViewSettings. The first match in HashMap iteration order wins.
        if (holder == null && !AdWebViewBaseGlobalInfo.isDebuggable()) {
            final Set<Class<? extends IAdLpSetting>> keySet = settingsByClass.keySet();
            for (Class<? extends IAdLpSetting> key : keySet) {
                if (clz.isAssignableFrom(key)) {
                    AdWebViewBaseGlobalInfo.getLogger().v("AdLpSettingManager", "subclass found, " + clz.getName() + "->" + key.getName());
                    holder = settingsByClass.get(key);
                    break;
                }
            }
        }
        if (holder == null) {
            // In debuggable builds an interface or abstract class throws here. Otherwise the error
            // is only logged, creation is still attempted, newInstance fails, and null is
            // returned.
            if (clz.isInterface() || Modifier.isAbstract(clz.getModifiers())) {
                final String message = "class " + clz.getSimpleName() + " is not a concrete class, but " + (Modifier.isAbstract(clz.getModifiers()) ? "abstract" : "interface");
                Exception exception = new IllegalArgumentException(message);
                AdWebViewBaseGlobalInfo.getLogger().e("AdLpSettingManager", message, exception);
                if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                    MethodCollector.o(4911);
                    throw (IllegalArgumentException)exception;
                }
            }
            try {
                // newInstance needs an accessible no-argument constructor. On failure the holder
                // stays null and nothing is cached, so the next call tries again.
                final T t = clz.newInstance();
                holder = new SettingHolder(t);
                settingsByClass.put(clz, holder);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Throwable ignored) {
                // any other failure is silently ignored
            }
        }
        // A new holder starts stale, so the first lookup loads its JSON. The path comes from the
        // instance's concrete class, not from clz, which matters when a subclass was matched.
        if (holder != null && (force || holder.isNeedsRefresh())) {
            holder.setNeedsRefresh(false);
            JSONObject settingJson = getSettingJsonForClass(holder.getSetting().getClass());
            holder.getSetting().updateSettings(settingJson);
        }
        IAdLpSetting setting = holder != null ? holder.getSetting() : null;
        MethodCollector.o(4911);
        return (T)setting;
    }

    /**
     * A null root gives null, and a missing annotation or an empty path gives the whole root.
     * Otherwise the path is split on '#', blank segments are dropped, and the segments are walked
     * with optJSONObject. For example, "a# #b" becomes [a, b] and returns root.a.b, or null if any
     * level is missing or is not an object.
     */
    private JSONObject getSettingJsonForClass(Class<? extends IAdLpSetting> clz) {
        MethodCollector.i(4912);
        if (rootJson == null) {
            MethodCollector.o(4912);
            return null;
        }
        JSONObject settingJson = null;
        final IAdLpSetting.SettingPath annotation = clz.getAnnotation(IAdLpSetting.SettingPath.class);
        if (annotation == null) {
            MethodCollector.o(4912);
            return rootJson;
        }
        final String path = annotation.value();
        if (TextUtils.isEmpty(path)) {
            MethodCollector.o(4912);
            return rootJson;
        }
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("#")));
        final Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            if (TextUtils.isEmpty(key.trim())) {
                iterator.remove();
            }
        }
        // If every segment was blank, for example a path of " ", the list is empty, the loop is
        // skipped and null is returned.
        for (int i = 0; i < keys.size(); i++) {
            if (i == 0) {
                settingJson = rootJson.optJSONObject(keys.get(i));
            } else {
                settingJson = settingJson.optJSONObject(keys.get(i));
            }
            if (settingJson == null) {
                break;
            }
        }
        MethodCollector.o(4912);
        return settingJson;
    }
}
