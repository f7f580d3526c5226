/*
 * Stand-in for the video engine's monitoring key-value list.
 */
package com.ss.android.vesdk.keyvaluepair;

import java.util.LinkedHashMap;
import java.util.Map;

public class VEKeyValue {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public VEKeyValue add(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
