/*
 * Maps string key/value pairs onto annotated fields of settings objects by reflection. applyValue
 * finds the field whose ConfigHandler key matches, using findConfigField's per-class cache. It
 * then either parses the value according to the field's type or calls the converter method the
 * annotation names. A key with an underscore is split: its first segment selects a nested
 * SettingsBinder field, and the rest is applied to that object recursively. clear() drops the
 * cache so each class is rescanned on its next lookup.
 */
package com.bytedance.corecamera.config.data;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SettingsBinder {
    /**
     * Overwritten with clazz.getName() by each applyValue call that passes the input checks, and
     * used as the tag for that call's error logs.
     */
    private static String TAG;

    //cache of annotated fields, key: className, value: config key -> (handler, field)
    private static Map<String, Map<String, Pair<CoreSettingsHandler.ConfigHandler, Field>>> fieldCache;

    static {
        MethodCollector.i(73139);
        TAG = "";
        // Entries are added lazily by findConfigField, one per class name, and removed only by
        // clear().
        fieldCache = new HashMap<>();
        MethodCollector.o(73139);
    }

    /**
     * Silently ignores an empty key, an empty value or a null class. Past that point every failure
     * is caught and logged, and the field keeps its old value. The tag plays no part in the
     * lookup; it is handed to converter methods and passed down the recursion unchanged.
     */
    static void applyValue(String key, String val, Class clazz, Object thiz, String tag) {
        MethodCollector.i(73137);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val) || clazz == null) {
            MethodCollector.o(73137);
            return;
        }
        TAG = clazz.getName();
        // Both sides are trimmed, so key " fps" with value "30 " sets fps to 30.
        key = key.trim();
        val = val.trim();
        if (!key.contains("_")) {
            //key refers to a field of this class
            Pair<CoreSettingsHandler.ConfigHandler, Field> handlerFieldPair = findConfigField(key, clazz);
            //can't find handler of key, just return
            if (handlerFieldPair == null) {
                MethodCollector.o(73137);
                return;
            }
            //should auto convert value
            if (TextUtils.isEmpty(handlerFieldPair.first.convertMethod())) {
                try {
                    handlerFieldPair.second.setAccessible(true);
                    Object fieldVal = handlerFieldPair.second.get(thiz);
                    Object convertVal = null;

                    // For a primitive field, get returns the boxed value, so its class is Integer
                    // rather than int; the checks below accept both forms. A String field holding
                    // null falls back to its declared type.
                    Class type = fieldVal != null ? fieldVal.getClass() : handlerFieldPair.second.getType();

                    // Integer.parseInt rejects text such as "3.0" or "abc" with an exception; it
                    // is caught below, so the field keeps its value.
                    if (type == int.class || type == Integer.class) {
                        convertVal = Integer.parseInt(val);
                    } else if (type == boolean.class || type == Boolean.class) {
                        // "true" gives true and "false" gives false. Any other text must parse as
                        // an int: "2" gives true, "0" gives false, and anything else throws and is logged.
                        convertVal = val.equals("true") ? true : val.equals("false") ? false : Integer.parseInt(val) > 0;
                    } else if (type == float.class || type == Float.class) {
                        convertVal = Float.parseFloat(val);
                    } else if (type == double.class || type == Double.class) {
                        convertVal = Double.parseDouble(val);
                    } else if (type == String.class) {
                        // Strings are stored as trimmed, without parsing. For a field type that
                        // matches none of these branches convertVal stays null, and the set call
                        // then stores null or, for a primitive field, throws and is logged.
                        convertVal = val;
                    }
                    //can't find convert method, just do formal auto conversion
                    handlerFieldPair.second.set(thiz, convertVal);
                } catch (Throwable e) {
                    Logger.INSTANCE.e(TAG, "auto convert value error: key =" +
                            key + ",val=" + val + ", e = " + e.getMessage());
                }
            } else {
                try {
                    // The converter must be declared on clazz itself and take two String
                    // parameters. It receives the tag and the trimmed value, not the key, and its
                    // return value is stored. The field needs no setAccessible here because
                    // findConfigField already made it accessible when caching it.
                    Method method = clazz.getDeclaredMethod(handlerFieldPair.first.
                            convertMethod(), String.class, String.class);
                    method.setAccessible(true);
                    Object convertVal = method.invoke(thiz, tag, val);
                    handlerFieldPair.second.set(thiz, convertVal);
                } catch (Throwable e) {
                    Logger.INSTANCE.e(TAG, "convert value error: key =" + key +
                            ",val=" + val + ",exception message = " + e.getMessage());
                }
            }
        } else {
            //need handle next SettingsBinder
            String[] splits = key.split("_");
            // Reached only for a key made entirely of underscores, such as "__", which split turns
            // into an empty array.
            if (splits.length < 1) {
                MethodCollector.o(73137);
                return;
            }
            // The first segment must itself be a key on this class, such as "front" on
            // CameraDeviceSettings. A leading underscore makes that segment empty, and the lookup
            // then fails unless some field uses an empty key.
            Pair<CoreSettingsHandler.ConfigHandler, Field> handlerFieldPair = findConfigField(splits[0], clazz);
            if (handlerFieldPair == null) {
                MethodCollector.o(73137);
                return;
            }
            try {
                handlerFieldPair.second.setAccessible(true);
                Object fieldValue = handlerFieldPair.second.get(thiz);
                // A null field, or one that is not a SettingsBinder, drops the key silently. The
                // remainder may still contain underscores, so "a_b_c" recurses twice, each time
                // looking up keys on the nested object's runtime class.
                if (fieldValue != null && fieldValue instanceof SettingsBinder) {
                    // Only the leading prefix plus underscore is stripped. For example
                    // "front_fps" becomes "fps".
                    applyValue(key.substring(splits[0].length() + 1), val, fieldValue.getClass(), fieldValue, tag);
                }
            } catch (Throwable e) {
                Logger.INSTANCE.e(TAG, "next handle error: key =" +
                        key + ",val=" + val + ", exception message = " + e.getMessage());
            }
        }
        MethodCollector.o(73137);
    }

    /**
     * The first lookup for a class scans only the fields that class declares, not inherited ones,
     * and makes each annotated field accessible under its annotation key. If two fields share a
     * key, the one put last replaces the other. Returns null when no field has the key.
     */
    private static Pair<CoreSettingsHandler.ConfigHandler, Field> findConfigField(String key, Class clazz) {
        MethodCollector.i(73136);
        Map<String, Pair<CoreSettingsHandler.ConfigHandler, Field>> mapFields = fieldCache.get(clazz.getName());
        if (mapFields == null) {
            mapFields = new HashMap<>();
            for (Field field : clazz.getDeclaredFields()) {
                CoreSettingsHandler.ConfigHandler handler = field.getAnnotation(CoreSettingsHandler.ConfigHandler.class);
                if (handler != null) {
                    field.setAccessible(true);
                    mapFields.put(handler.key(), new Pair<>(handler, field));
                }
            }
            fieldCache.put(clazz.getName(), mapFields);
        }
        Pair<CoreSettingsHandler.ConfigHandler, Field> handlerFieldPair = mapFields.get(key);
        MethodCollector.o(73136);
        return handlerFieldPair;
    }

    /**
     * Forces every class to be rescanned on its next lookup; values already written into fields
     * are not touched.
     */
    static void clear() {
        MethodCollector.i(73138);
        fieldCache.clear();
        MethodCollector.o(73138);
    }

}
