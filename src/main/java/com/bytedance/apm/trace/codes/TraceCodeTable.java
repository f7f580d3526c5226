/*
 * Static lookup from string keys to integer codes, seeded with one entry when the class loads;
 * getCode returns null for unknown keys and put overwrites an existing key.
 */
package com.bytedance.apm.trace.codes;

import java.util.HashMap;

public final class TraceCodeTable {
    private static HashMap<String, Integer> codes = new HashMap<>();

    static {
        initCodes();
    }

    public static Integer getCode(String key){
        return codes.get(key);
    }

    public static void put(String key, int code){
        codes.put(key, code);
    }

    private static void initCodes(){
        put("xx", 12334);
    }
}
