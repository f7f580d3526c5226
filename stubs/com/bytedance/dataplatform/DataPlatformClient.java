/*
 * Stand-in for the data platform's A/B experiment client: experiment values and settings come from
 * the settings provider the app hands in at init (its cache of the settings service's values);
 * without a value the caller's default stands. No experiment server is asked, so the parser,
 * version listener and network client handed in go unused.
 */
package com.bytedance.dataplatform;

import android.app.Application;

import java.lang.reflect.Type;

public final class DataPlatformClient {
    private static volatile SettingsProvider settingsProvider;

    private DataPlatformClient() {
    }

    public static void init(Application app, String url, boolean oversea, SettingsProvider settings,
                            JsonParser parser, SdkVersionListener listener, NetworkClient client) {
        settingsProvider = settings;
    }

    /** The experiment's value, or defaultValue when the experiment has none. */
    public static <T> T getExperimentValue(String key, Type type, T defaultValue, boolean sticky, boolean exposure) {
        return getSetting(key, type, defaultValue, sticky, exposure);
    }

    /** Same as getExperimentValue. */
    public static <T> T getValue(String key, Type type, T defaultValue, boolean sticky, boolean exposure) {
        return getExperimentValue(key, type, defaultValue, sticky, exposure);
    }

    /** The settings provider's value for key, or defaultValue when it has none. */
    public static <T> T getSetting(String key, Type type, T defaultValue, boolean isLocal, boolean useDeviceIso) {
        SettingsProvider provider = settingsProvider;
        if (provider == null) {
            return defaultValue;
        }
        T value = provider.getValue(key, type, defaultValue);
        return value != null ? value : defaultValue;
    }
}
