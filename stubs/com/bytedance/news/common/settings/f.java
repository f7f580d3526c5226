/*
 * Stand-in for the settings SDK's update listener (obfuscated name): hears each settings update.
 */
package com.bytedance.news.common.settings;

public interface f {
    void onSettingsUpdate(com.bytedance.news.common.settings.api.e settings);
}
