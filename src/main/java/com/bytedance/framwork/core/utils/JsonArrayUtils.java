/*
 * Treats a null JSONArray and one with no elements alike as empty.
 */
package com.bytedance.framwork.core.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONArray;

public final class JsonArrayUtils
{
    public static boolean isEmpty(JSONArray array)
    {
        MethodCollector.i(25115);
        boolean empty = (array == null) || (array.length() == 0);
        MethodCollector.o(25115);
        return empty;
    }
}
