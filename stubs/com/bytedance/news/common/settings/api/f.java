/*
 * Stand-in for the settings SDK's logger (obfuscated name) that the app hands in with the config.
 */
package com.bytedance.news.common.settings.api;

public interface f {
    boolean debug();

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
