package com.bytedance.framwork.core.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONArray;

public final class JsonArrayUtils
{
    public static boolean isEmpty(JSONArray paramJSONArray)
    {
        MethodCollector.i(25115);
        boolean bool = (paramJSONArray == null) || (paramJSONArray.length() == 0);
        MethodCollector.o(25115);
        return bool;
    }
}
