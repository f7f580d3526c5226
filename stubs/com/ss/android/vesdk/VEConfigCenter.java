/*
 * Stand-in for the video engine's config center: named engine switches with their types and
 * values, as the app reads and overrides them before the engine starts.
 */
package com.ss.android.vesdk;

import java.util.concurrent.ConcurrentHashMap;

public class VEConfigCenter {
    public enum DataType {
        BOOLEAN, INTEGER, LONG, FLOAT, STRING
    }

    /** One config value and its type. */
    public static class ValuePkt {
        public DataType dataType;
        public Object value;

        public ValuePkt(DataType dataType, Object value) {
            this.dataType = dataType;
            this.value = value;
        }
    }

    private static final VEConfigCenter INSTANCE = new VEConfigCenter();

    public final ConcurrentHashMap<String, ValuePkt> configs = new ConcurrentHashMap<>();

    public static VEConfigCenter getInstance() {
        return INSTANCE;
    }

    /** Sets a value; a key seen first takes its type from the value. Null values are ignored. */
    public void updateValue(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        ValuePkt pkt = configs.get(key);
        if (pkt != null) {
            pkt.value = value;
        } else {
            configs.put(key, new ValuePkt(typeOf(value), value));
        }
    }

    private static DataType typeOf(Object value) {
        if (value instanceof Boolean) return DataType.BOOLEAN;
        if (value instanceof Integer) return DataType.INTEGER;
        if (value instanceof Long) return DataType.LONG;
        if (value instanceof Float || value instanceof Double) return DataType.FLOAT;
        return DataType.STRING;
    }
}
