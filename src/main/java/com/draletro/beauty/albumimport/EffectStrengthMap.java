/*
 * Stores per-effect strength values as overrides on top of a fixed table of defaults. putValue and
 * get share one keying rule: types 5, 15, 60, 62, 64 and 65 are keyed by the caller's string key.
 * Every other type is keyed by the type number turned into a string, so a key passed with such a
 * type is ignored. get returns an override when one exists and otherwise a fallback that depends
 * on the type. The default table is static and shared by all instances; the overrides, selected
 * key and flags belong to one instance.
 */
package com.draletro.beauty.albumimport;

import android.util.SparseIntArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class EffectStrengthMap {

    /**
     * Overrides keyed by string. Values come from int arguments to putValue, so they are never
     * null when unboxed in get.
     */
    private Map<String, Integer> overrideValues;

    /**
     * SparseIntArray.get returns 0 for a missing key, so any type absent from this table defaults
     * to 0.
     */
    private static SparseIntArray defaultValues;

    static {
        MethodCollector.i(81678);
        defaultValues = new SparseIntArray();
        // Keys are type numbers for ordinary types. The six-digit entries are reached through the
        // type-60 lookup, which parses the caller's key.
        defaultValues.put(3, 0);
        defaultValues.put(23, 0);
        defaultValues.put(4, 0);
        defaultValues.put(13, 0);
        defaultValues.put(9, 20);
        defaultValues.put(6, 30);
        defaultValues.put(7, 40);
        defaultValues.put(8, 30);
        defaultValues.put(14, 0);
        defaultValues.put(5, 80);
        defaultValues.put(10, 40);
        defaultValues.put(19, 50);
        defaultValues.put(15, 70);
        defaultValues.put(900070, 50);
        defaultValues.put(900067, 0);
        defaultValues.put(900068,50);
        defaultValues.put(900069, 50);
        defaultValues.put(900066, 50);
        defaultValues.put(61, 50);
        MethodCollector.o(81678);
    }

    /**
     * Updated only by putValue with type 64. reset does not clear it.
     */
    private String selectedKey = "";
    private boolean enabled;

    private boolean flagA;
    private boolean flagB;

    public EffectStrengthMap() {
        MethodCollector.i(81671);
        overrideValues = new HashMap<>();
        enabled = false;
        flagA = false;
        flagB = false;
        MethodCollector.o(81671);
    }

    /**
     * The string argument is ignored, and overrides are never consulted. The result is the static
     * default for the type: 9 gives 20, and an unlisted type gives 0.
     */
    public int getDefaultValue(String string, int type) {
        MethodCollector.i(81674);
        int value = defaultValues.get(type);
        MethodCollector.o(81674);
        return value;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Example: with no overrides, get("a", 9) returns the default 20. After putValue("a", 9, 35)
     * the value sits under "9", so get("b", 9) also returns 35.
     */
    public int get(String key, int type) {
        MethodCollector.i(81672);
        // 类型 5、15 按 key 取值
        if (5 == type || 15 == type) {
            if (overrideValues.containsKey(key)) {
                MethodCollector.o(81672);
                return overrideValues.get(key);
            }

            MethodCollector.o(81672);
            return defaultValues.get(type);
        } else if (60 == type) {
            if (overrideValues.containsKey(key)) {
                MethodCollector.o(81672);
                return overrideValues.get(key);
            }
            MethodCollector.o(81672);
            // Type 60 treats the key as a number for the default lookup, so key "900070" gives 50.
            // A non-numeric key throws NumberFormatException here when no override exists.
            return defaultValues.get(Integer.parseInt(key));
        } else if (62 == type || 64 == type) {
            if (overrideValues.containsKey(key)) {
                MethodCollector.o(81672);
                return overrideValues.get(key);
            }
            MethodCollector.o(81672);
            // Types 62 and 64 have no table default and fall back to 0.
            return 0;
        } else if (65 == type) {
            if (overrideValues.containsKey(key)) {
                MethodCollector.o(81672);
                return overrideValues.get(key);
            }
            MethodCollector.o(81672);
            // Type 65 falls back to a fixed 50, not to the table.
            return 50;
        }

        // All other types read the override stored under the type's decimal string, matching the
        // else branch of putValue.
        if (overrideValues.containsKey(String.valueOf(type))) {
            MethodCollector.o(81672);
            return overrideValues.get(String.valueOf(type));
        }
        MethodCollector.o(81672);
        return defaultValues.get(type);
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Checks only the type-keyed slot. It answers false for values stored under a caller key with
     * types 5, 15, 60, 62, 64 or 65.
     */
    public boolean hasIntKey(int type) {
        MethodCollector.i(81676);
        boolean contains = overrideValues.containsKey(String.valueOf(type));
        MethodCollector.o(81676);
        return contains;
    }

    public void reset() {
        MethodCollector.i(81675);
        // Removes every override so get falls back to defaults. selectedKey, enabled and the flags
        // keep their values.
        overrideValues.clear();
        MethodCollector.o(81675);
    }

    public boolean hasKey(String key) {
        MethodCollector.i(81677);
        boolean contains = overrideValues.containsKey(key);
        MethodCollector.o(81677);
        return contains;
    }

    public void putValue(String key, int type, int value) {
        MethodCollector.i(81673);
        if ( 15 == type ||
             5 ==type ||
             60 == type ||
             62 == type ||
                 64 == type
            || 65 == type) {
            // A later put with the same key overwrites the earlier value, even if it came with a
            // different type from this group.
            overrideValues.put(key, value);
            if (64 == type) {
                selectedKey = key;
            }
        } else {
            // The key is not used here, so two calls with different keys but the same type share
            // one slot.
            overrideValues.put(String.valueOf(type), value);
        }
        MethodCollector.o(81673);
    }
}
