/*
 * Stand-in for the data platform's JSON parser hook.
 */
package com.bytedance.dataplatform;

import java.lang.reflect.Type;

public interface JsonParser {
    <T> T fromJson(String json, Type type);
}
