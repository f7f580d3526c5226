/*
 * Stand-in for the settings SDK's config provider: the app implements it (found through
 * java.util.ServiceLoader, as the SDK's service manager finds it) and the manager e asks it for
 * the config whose request service fetches the app's settings.
 */
package com.bytedance.news.common.settings;

public interface SettingsConfigProvider {
    c_2 getConfig();

    d_2 getLazyConfig();
}
