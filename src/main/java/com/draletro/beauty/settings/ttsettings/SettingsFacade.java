/*
 * Keeps remote app settings in the "online_settings" shared-preferences file and turns the stored
 * JSON into typed objects with Gson. On each update, register() routes the SettingsManager
 * callback into onSettingsUpdate, which writes every top-level field of the app settings as a
 * string under its own key, clears entityCache and then notifies local listeners. Readers take the
 * key from a class's @SettingsEntity annotation. getEntity reads that key as a top-level entry,
 * while getEntityByKey and getEntityListByKey read it as a child inside the JSON stored under a
 * parent key; the global variants pass globalConfigKey as the parent. Single-entity lookups
 * memoize results and misses per class until the next update.
 */
package com.draletro.beauty.settings.ttsettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lemon.faceu.common.sharepreferenceanr.SpFactory;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;
import com.lm.components.log.Logger;
import com.lm.components.settings.SettingsManager;
import com.lm.components.settings.SettingsValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFacade {
    /**
     * Written once under the lock in getPrefs; volatile lets the unlocked first check see a fully
     * built instance.
     */
    private volatile SharedPreferences prefs;

    public interface SettingsListener {
        void onSettingsChanged();
    }

    /**
     * One Gson instance is shared by every parse in this class; Gson is thread-safe, so concurrent
     * lookups can use it.
     */
    private Gson gson = new Gson();
    /**
     * The constructor replaces this value, so every global lookup actually reads the entry stored
     * under "ulike_h5_oversea".
     */
    private String globalConfigKey = "ulike_h5";
    /**
     * Copy-on-write lets onSettingsUpdate iterate while a listener adds or removes itself during
     * the callback, without a ConcurrentModificationException.
     */
    private List<SettingsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, with
     * class-initialization locking making it thread-safe.
     */
    private static final class SingletonHolder {
        public static final SettingsFacade instance = new SettingsFacade();
    }

    /**
     * Maps an entity class to its parsed object or to emptyMarker; ConcurrentHashMap rejects null
     * values, so a cached miss needs a sentinel.
     */
    private Map<Class<?>, Object> entityCache = new ConcurrentHashMap<>();
    /**
     * Compared by identity only, so no parsed entity can ever be mistaken for it.
     */
    private Object emptyMarker = new Object();

    /**
     * Returns null when the key was never stored.
     */
    private String getRawString(String key) {
        return getPrefs().getString(key, null);
    }

    /**
     * Stores each top-level value as a string; optString turns nested objects and arrays into JSON
     * text, so {"k":{"a":1}} stores "k" as "{\"a\":1}", which can later be parsed back. Keys
     * missing from the new data are left in place, not removed.
     */
    private void saveToPrefs(JSONObject jsonSettings) {
        if (jsonSettings == null) return;

        SharedPreferences.Editor editor = getPrefs().edit();
        Iterator<String> iterator = jsonSettings.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonSettings.optString(key);
            editor.putString(key, value);
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // reads right after an update already see the new values.
        editor.apply();
    }

    public static SettingsFacade getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Reading any key forces getPrefs to create the preferences at construction time instead of on
     * the first real lookup.
     */
    private SettingsFacade() {
        globalConfigKey = "ulike_h5_oversea";
        // Loads the preferences early.
        getPrefs().getString("app", null);
    }

    /**
     * Double-checked locking creates the preferences at most once even if several threads call
     * this at the same time.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    prefs = SpFactory.INSTANCE.getSharedPreferences("online_settings", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /**
     * Returns null when the key is absent or empty, or when the stored text is not a JSON object;
     * the parse exception is logged, not thrown.
     */
    public JSONObject getJsonObject(String key) {
        JSONObject jsonObject;
        try {
            String rawString = getRawString(key);
            if (!TextUtils.isEmpty(rawString)) {
                jsonObject = new JSONObject(rawString);
                Logger.i("SettingsFacade", " getEntityByClass - hasKey : jsonObject.toString() : " + jsonObject);
            } else {
                Logger.i("SettingsFacade", " getEntityByClass - no hasKey : ");
                return null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }

        return jsonObject;
    }

    public String getString(String key) {
        return getRawString(key);
    }

    /**
     * Null listeners and duplicates are ignored, so one listener is notified only once per update.
     */
    public void addListener(SettingsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Uses the annotation key as a top-level preference key. For example, if
     * "beauty_me_op_duoshan" holds {"enable":true}, getEntity(DuoShanEntity.class) parses a
     * DuoShanEntity with enable true, caches it and returns that same instance on later calls
     * until an update clears the cache.
     */
    public <T> T getEntity(Class<T> objectClass) {
        Object cached = entityCache.get(objectClass);
        if (cached != null) {
            return cached == emptyMarker ? null : objectClass.cast(cached);
        }

        SettingsEntity annotation = objectClass.getAnnotation(SettingsEntity.class);

        // A class without the annotation is cached as a miss, so later calls return null without
        // logging again.
        if (annotation == null) {
            Logger.e("SettingsFacade", "Illegal Argument Exception witch objectClass : "
                    + objectClass + " you need extends SettingsEntity!");
            entityCache.put(objectClass, emptyMarker);
            return null;
        }
        String key = annotation.key();

        try {
            String rawString = getRawString(key);

            if (!TextUtils.isEmpty(rawString)) {
                // A Gson failure lands in the catch below, which caches a miss; the class then
                // stays null until the next update clears the cache.
                T t = gson.fromJson(rawString, objectClass);
                entityCache.put(objectClass, t);
                return t;
            } else {
                Logger.i("SettingsFacade", " getEntityByClass - no hasKey : ");
                entityCache.put(objectClass, emptyMarker);
            }
        } catch (Exception e) {
            Logger.e("SettingsFacade", " error: " + e.getMessage() + ", key: " + key);
            ErrorLogger.logException(e);
            entityCache.put(objectClass, emptyMarker);
        }
        return null;
    }

    /**
     * Looks the class's child key up inside the global parent entry.
     */
    public <T> T getGlobalEntity(Class<T> objectClass) {
        return getEntityByKey(globalConfigKey, objectClass);
    }

    /**
     * Same as getGlobalEntity, but the child must be a JSON array.
     */
    public <T> List<T> getGlobalEntityList(Class<T> objectClass) {
        return getEntityListByKey(globalConfigKey, objectClass);
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Adapter that forwards SettingsManager's change callback into onSettingsUpdate; register()
     * installs it.
     */
    private com.lm.components.settings.SettingsListener settingsUpdateListener = new com.lm.components.settings.SettingsListener() {
        @Override
        public void onSettingsChanged(SettingsValues d) {
            onSettingsUpdate(d);
        }
    };

    /**
     * Order matters here. The cache is cleared after the new values are written and before
     * listeners run, so listeners that re-read entities parse the fresh data. A null checker skips
     * the update entirely.
     */
    public void onSettingsUpdate(SettingsValues checker) {
        if (checker != null) {
            Logger.e("SettingsFacade", "onSettingsUpdate libsettings-SettingsFacade manager-->" + checker.getAppSettings());
            // If getAppSettings is null, put removes "app", optJSONObject then returns null and
            // saveToPrefs writes nothing, yet the cache is still cleared and listeners still run.
            JSONObject data = checker.getAppSettings();
            JSONObject jsonSettings = new JSONObject();
            try {
                jsonSettings.put("app",data);
                Logger.i("SettingsFacade", "onSettingsUpdate libsettings-SettingsFacade onSuccess data : " + jsonSettings);
            } catch (Throwable ex) {
                ErrorLogger.logException(ex);
            }
            try {
                // A save failure is swallowed so that cache clearing and listener notification
                // still happen.
                saveToPrefs(jsonSettings.optJSONObject("app"));
            } catch (Throwable e) {
            }
            entityCache.clear();
            for (SettingsListener listener : listeners) {
                listener.onSettingsChanged();
            }
        }
    }

    /**
     * Nothing reaches onSettingsUpdate from SettingsManager until this has been called.
     */
    public void register() {
        SettingsManager.INSTANCE.addListener(settingsUpdateListener, false);
    }

    /**
     * Reads the JSON under the parent key and parses the annotation's child key from it. For
     * example, parent {"beauty_me_op_duoshan":{"enable":true}} yields a DuoShanEntity with enable
     * true. The cache is looked up by class alone, before the parent key is consulted.
     */
    public <T> T getEntityByKey(String key, Class<T> objectClass) {
        Object cached = entityCache.get(objectClass);
        if (cached != null) {
            return cached == emptyMarker ? null : objectClass.cast(cached);
        }

        SettingsEntity annotation = objectClass.getAnnotation(SettingsEntity.class);

        if (annotation == null) {
            Logger.i("SettingsFacade", "Illegal Argument Exception witch objectClass : "
                    + objectClass + " you need extends SettingsEntity!");
            entityCache.put(objectClass, emptyMarker);
            return null;
        }
        String childKey = annotation.key();

        // Find parent info.
        String parentString = getRawString(key);
        // A missing parent is cached as a miss for this class.
        if (TextUtils.isEmpty(parentString)) {
            entityCache.put(objectClass, emptyMarker);
            return null;
        }

        // Find child from parent.
        try {
            Logger.i("SettingsFacade", " getEntityByClass - objectClass : " + objectClass + " key : " + childKey);
            JSONObject parentObject = new JSONObject(parentString);
            if (parentObject.has(childKey)) {
                // optString gives the child's JSON text when it is a nested object, which Gson
                // then parses.
                String childString = parentObject.optString(childKey);
                T t = gson.fromJson(childString, objectClass);
                entityCache.put(objectClass, t);
                return t;
            } else {
                Logger.i("SettingsFacade", "Can't find " + childKey + " in parent: " + parentString);
                // An absent child is not cached, so each call reparses the parent until the child
                // appears.
                return null;
            }
        } catch (Exception e) {
            Logger.e("SettingsFacade", "parseJson error: " + e.getMessage());
            ErrorLogger.logException(e);
            entityCache.put(objectClass, emptyMarker);
        }
        return null;
    }
    /**
     * Returns a new list on each call, since nothing is cached. An empty array gives an empty
     * list. A child that is not an array makes getAsJsonArray throw, which is logged, and the
     * method returns null.
     */
    public <T> List<T> getEntityListByKey(String key, Class<T> objectClass) {
        SettingsEntity annotation = objectClass.getAnnotation(SettingsEntity.class);
        if (annotation == null) {
            Logger.e("SettingsFacade", "Illegal Argument Exception witch objectClass : "
                    + objectClass + " you need extends SettingsEntity!");
            return null;
        }
        String childKey = annotation.key();
        // Find parent info.
        String parentString = getRawString(key);
        if (TextUtils.isEmpty(parentString)) {
            return null;
        }

        // Find child from parent.
        try {
            Logger.i("SettingsFacade", " getEntityByClass - objectClass : " + objectClass + " key : " + childKey);
            JSONObject parentObject = new JSONObject(parentString);
            if (parentObject.has(childKey)) {
                String childString = parentObject.optString(childKey);
                JsonArray jsonElements = new JsonParser().parse(childString).getAsJsonArray();
                List<T> ts = new ArrayList<>();
                Iterator<JsonElement> iterator = jsonElements.iterator();
                while (iterator.hasNext()) {
                    JsonElement jsonElement = iterator.next();
                    // Each array element is parsed on its own into objectClass; one bad element
                    // makes the whole call return null.
                    ts.add(gson.fromJson(jsonElement, objectClass));
                }
                return ts;
            } else {
                Logger.i("SettingsFacade", "Can't find " + childKey + " in parent: " + parentString);
                return null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    /**
     * Returns defaultValue when the global entry is missing or unparseable, or when it has no such
     * key (getString throws).
     */
    public String getGlobalConfigString(String key, String defaultValue) {
        JSONObject jsonObject = getJsonObject(globalConfigKey);
        if (jsonObject != null) {
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                Logger.e("SettingsFacade", " getGlobalConfigString - get Key value error: " + key);
            }
        }
        return defaultValue;
    }
}
