/*
 * Implements CommonSettings by reading two JSON-backed keys from a Storage, parsing them with Gson
 * into typed objects and caching the results per key. Each getter first records the access with
 * ExposedManager. It then serves the value from mCachedSettings, or else parses the stored string,
 * or else falls back to a default built through InstanceCache and mInstanceCreator. updateSettings
 * writes new JSON strings into Storage and drops the matching cache entries so the next getter
 * call reparses them, then applies the storage and saves the settings token. When it is called
 * with null settings, the stored version and token decide whether the local settings cache is
 * loaded instead.
 */
package com.draletro.beauty.settings;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.IEnsureWrapper;
import com.bytedance.news.common.settings.internal.InstanceCache;
import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.bytedance.news.common.settings.internal.LocalSettingsCache;
import com.bytedance.news.common.settings.internal.MetaInfo;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draletro.beauty.settings.venew.ReportInstalledAppsList;
import com.draletro.beauty.settings.venew.ReportInstalledAppsListFactory;
import com.draletro.beauty.settings.venew.VENewConfig;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CommonSettings$$Impl implements CommonSettings {
    /**
     * One Gson instance serves both keys, and each parse passes the target type through a
     * TypeToken.
     */
    private final static Gson GSON = new Gson();

    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap();

    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap();

    /**
     * Holds parsed objects by settings key. Only non-null values are put here, and updateSettings
     * removes an entry whenever it stores a new string for that key.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();

    private Storage mStorage;
    private ExposedManager mExposedManager;
    private IEnsure iEnsure;
    /**
     * Builds the factory objects that InstanceCache.obtain asks for. Only the two listed classes
     * are recognised, and any other type yields null.
     */
    private final InstanceCreator mInstanceCreator = new InstanceCreator() {
        @SuppressWarnings("Unchecked")
        @Override
        public <T> T create(Class<T> type) {
            MethodCollector.i(76607);
            if (type == ReportInstalledAppsListFactory.class)
                {
                    T t = (T)new ReportInstalledAppsListFactory();
                    MethodCollector.o(76607);
                    return t;
                }
            if (type == VENewConfig.class)
                {
                    T t = (T)new VENewConfig();
                    MethodCollector.o(76607);
                    return t;
                }
            T t = null;
            MethodCollector.o(76607);
            return t;
        }
    };

    /**
     * ExposedManager and IEnsure are fetched once here; every later use of iEnsure and mStorage is
     * null-checked.
     */
    public CommonSettings$$Impl(Storage storage) {
        MethodCollector.i(76608);
        mStorage = storage;
        mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
        iEnsure = IEnsureWrapper.getInstance();
        MethodCollector.o(76608);
    }

    @Override
    public ReportInstalledAppsList getInstalledAppListConfig() {
        MethodCollector.i(76609);
        // The key is marked as read before the lookup, so cache hits are counted too. When
        // needCheckAccess is true for the key, the read is reported with the time and thread name.
        mExposedManager.markExposed("ug_sdk_app_list");
        if (ExposedManager.needCheckAccess("ug_sdk_app_list") && iEnsure != null){
            iEnsure.ensureNotReachHere("get settings key = ug_sdk_app_list time = " + ExposedManager.getTime()
                    + " thread name = " + Thread.currentThread().getName());
        }
        ReportInstalledAppsList value;
        // If updateSettings removes the entry between containsKey and get, get returns null; that
        // case gets a default, which is returned without being cached.
        if (mCachedSettings.containsKey("ug_sdk_app_list")) {
            value = (ReportInstalledAppsList) mCachedSettings.get("ug_sdk_app_list");
            if (value == null){
                value = InstanceCache.obtain(ReportInstalledAppsListFactory.class, mInstanceCreator).createDefaultReportList();
                if (iEnsure != null){
                    iEnsure.ensureNotReachHere("value == null " + "ug_sdk_app_list");
                }
            }
        } else {
            // With no cached value, the stored JSON is parsed; a missing key or a null storage
            // goes straight to the default.
            if (mStorage != null && mStorage.contains("ug_sdk_app_list")) {
                final String json = mStorage.getString("ug_sdk_app_list");
                try {
                    // On a parse exception the offending JSON is reported and the default is used.
                    // That default is cached like a parsed value, so a bad string is not parsed
                    // again until updateSettings replaces it.
                    value = GSON.fromJson(json, new TypeToken<ReportInstalledAppsList>() {
                    }.getType());
                } catch (Exception e) {
                    value = InstanceCache.obtain(ReportInstalledAppsListFactory.class, mInstanceCreator).createDefaultReportList();
                    if (iEnsure != null){
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                value = InstanceCache.obtain(ReportInstalledAppsListFactory.class, mInstanceCreator).createDefaultReportList();
            }
            // Gson returns null for null or empty input, so an empty stored string ends up here: a
            // default is returned but not cached, and the next call parses again.
            if (value != null) {
                mCachedSettings.put("ug_sdk_app_list", value);
            } else {
                value = InstanceCache.obtain(ReportInstalledAppsListFactory.class, mInstanceCreator).createDefaultReportList();
                if (iEnsure != null){
                    iEnsure.ensureNotReachHere("value == null " + "key = ug_sdk_app_list");
                }
            }
        }
        MethodCollector.o(76609);
        return value;
    }

    /**
     * Same lookup order as getInstalledAppListConfig, applied to the VE config key, with
     * VENewConfig.createDefault as the fallback.
     */
    @Override
    public VENewConfig getVENewConfig() {
        MethodCollector.i(76610);
        mExposedManager.markExposed("ulike_android_ve_new_config");
        if (ExposedManager.needCheckAccess("ulike_android_ve_new_config") && iEnsure != null){
            iEnsure.ensureNotReachHere("get settings key = ulike_android_ve_new_config time = " + ExposedManager.getTime()
                    + " thread name = " + Thread.currentThread().getName());
        }
        VENewConfig value;
        if (mCachedSettings.containsKey("ulike_android_ve_new_config")) {
            value = (VENewConfig) mCachedSettings.get("ulike_android_ve_new_config");
            if (value == null){
                value = InstanceCache.obtain(VENewConfig.class, mInstanceCreator).createDefault();
                if (iEnsure != null){
                    iEnsure.ensureNotReachHere("value == null " + "ulike_android_ve_new_config");
                }
            }
        } else {
            if (mStorage != null && mStorage.contains("ulike_android_ve_new_config")) {
                final String json = mStorage.getString("ulike_android_ve_new_config");
                try {
                    value = GSON.fromJson(json, new TypeToken<VENewConfig>() {
                    }.getType());
                } catch (Exception e) {
                    value = InstanceCache.obtain(VENewConfig.class, mInstanceCreator).createDefault();
                    if (iEnsure != null){
                        iEnsure.ensureNotReachHere(e, "gson from json error" + json);
                    }
                    e.printStackTrace();
                }
            } else {
                value = InstanceCache.obtain(VENewConfig.class, mInstanceCreator).createDefault();
            }
            if (value != null) {
                mCachedSettings.put("ulike_android_ve_new_config", value);
            } else {
                value = InstanceCache.obtain(VENewConfig.class, mInstanceCreator).createDefault();
                if (iEnsure != null){
                    iEnsure.ensureNotReachHere("value == null " + "key = ulike_android_ve_new_config");
                }
            }
        }
        MethodCollector.o(76610);
        return value;
    }


    /**
     * Merges new server settings into Storage. With null input it may instead reload the locally
     * cached settings, depending on the version and token stored in MetaInfo for this settings
     * class.
     */
    @Override
    public void updateSettings(SettingsData settings) {
        MethodCollector.i(76611);
        MetaInfo glo = MetaInfo.getInstance(GlobalConfig.getContext());
        if (settings == null){
            // On a mismatch against the fixed version number, local settings are loaded and that
            // version is written, so this reload runs again only after the stored version changes.
            if (-719068180 != glo.getSettingsVersion("common_settings_com.draletro.beauty.settings.CommonSettings")){
                settings = LocalSettingsCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                try {
                    // In one-sp mode the version is recorded only if local data was found, so an
                    // empty cache is retried on the next call; otherwise it is recorded
                    // regardless.
                    if (ExposedManager.isUseOneSpForAppSettingsStatic()){
                        if (settings != null){
                            glo.setSettingsVersion("common_settings_com.draletro.beauty.settings.CommonSettings", -719068180);
                        }
                    } else {
                        glo.setSettingsVersion("common_settings_com.draletro.beauty.settings.CommonSettings", -719068180);
                    }
                } catch (Throwable e){
                    // If the mode check throws, the version is still recorded when data was
                    // loaded, and the error is reported.
                    if (settings != null){
                        glo.setSettingsVersion("common_settings_com.draletro.beauty.settings.CommonSettings", -719068180);
                    }
                    if (iEnsure != null){
                        iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            } else{
                // The version already matches, so local data is reloaded only when isTokenEqual
                // reports that the stored token matches, or once for the one-sp migration.
                if (glo.isTokenEqual("common_settings_com.draletro.beauty.settings.CommonSettings", "")){
                    settings = LocalSettingsCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                } else{
                    try {
                        if (settings == null && ExposedManager.isUseOneSpForAppSettingsStatic() && !glo.isOneSpMigrated("common_settings_com.draletro.beauty.settings.CommonSettings")){
                            settings = LocalSettingsCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                            // Marking the migration lets isOneSpMigrated report it on later calls,
                            // so this branch is skipped after it succeeds.
                            glo.setOneSpMigrated("common_settings_com.draletro.beauty.settings.CommonSettings");
                        }
                    } catch (Throwable e){
                        if (iEnsure != null){
                            iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
                        }
                    }
                }
            }

        }
        // Only keys present in the payload are touched. For each one, the raw string is stored and
        // the cached object is dropped so the getter reparses it; keys absent from the payload
        // keep their old stored value.
        if (settings != null && mStorage != null) {
            final JSONObject jsonObject = settings.getAppSettings();
            if (jsonObject != null) {
                if (jsonObject.has("ug_sdk_app_list")) {
                    // optString gives a nested JSON object in string form, which is exactly what
                    // the getters later pass to Gson.
                    mStorage.putString("ug_sdk_app_list", jsonObject.optString("ug_sdk_app_list"));
                    mCachedSettings.remove("ug_sdk_app_list");
                }
                if (jsonObject.has("ulike_android_ve_new_config")) {
                    mStorage.putString("ulike_android_ve_new_config", jsonObject.optString("ulike_android_ve_new_config"));
                    mCachedSettings.remove("ulike_android_ve_new_config");
                }
            }
            // apply runs even when the payload has no app settings, and the token is saved after
            // the writes so it matches the data just stored.
            mStorage.apply();
            glo.setToken("common_settings_com.draletro.beauty.settings.CommonSettings", settings.getToken());
        }
        MethodCollector.o(76611);
    }

}
