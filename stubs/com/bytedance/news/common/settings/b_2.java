/*
 * Stand-in for the settings SDK's lazy config provider (obfuscated name): makes the config when the
 * settings are first requested.
 */
package com.bytedance.news.common.settings;

public interface b_2 {
    c_2 create();
}
