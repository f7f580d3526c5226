/*
 * Stand-in for the data platform's settings source: the app's value for an experiment key.
 */
package com.bytedance.dataplatform;

import java.lang.reflect.Type;

public interface SettingsProvider {
    <T> T getValue(String key, Type type, T defaultValue);
}
