/*
 * Stand-in for the settings SDK's request service (obfuscated names), which the app implements:
 * afI requests the settings and returns the result.
 */
package com.bytedance.news.common.settings.api;

public interface b_2 {
    c_2 afI();
}
