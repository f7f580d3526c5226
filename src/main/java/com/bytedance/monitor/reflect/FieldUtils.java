/*
 * Finds fields by name on a class or any of its superclasses, makes them accessible, and caches
 * them by class and name so later lookups skip the hierarchy walk. readFieldByName combines
 * getField and readField to read a value from an object by the field's name.
 */
package com.bytedance.monitor.reflect;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FieldUtils {

    /**
     * Guarded by synchronizing on the map itself; only fields that were found are stored.
     */
    private static final Map<String, Field> FIELD_CACHE = new HashMap<String, Field>();

    public static Object readField(Field field, Object target) throws IllegalAccessException {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }

        return field.get(target);
    }


    /**
     * For example, a class Foo in the default package and the name mH give "class Foo#mH".
     */
    private static String buildCacheKey(Class<?> cls, String fieldName) {
        return new StringBuilder(cls.toString()).append("#").append(fieldName).toString();
    }

    /**
     * Looks the field up on the target's runtime class, so a null target throws; returns null when
     * no class in the chain declares the name.
     */
    public static Object readFieldByName(Object target, String fieldName)
            throws IllegalAccessException {
        Field field = getField(target.getClass(), fieldName);
        if (field != null) {
            return readField(field, target);
        }
        return null;
    }

    public static Field getField(final Class<?> cls, String fieldName) {
        final String cacheKey = buildCacheKey(cls, fieldName);
        Field field;
        synchronized (FIELD_CACHE) {
            field = FIELD_CACHE.get(cacheKey);
        }

        // A cached field has its accessible flag set again if needed.
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }

        // The nearest declaration wins when a subclass hides a field of the same name; interfaces
        // are not searched.
        Class<?> acls = cls;
        // walk up superclass hierarchy
        while (acls != null) {

            try {
                field = acls.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                synchronized (FIELD_CACHE) {
                    FIELD_CACHE.put(cacheKey, field);
                }
                return field;
            } catch (NoSuchFieldException e) {
                // ignore
            }

            acls = acls.getSuperclass();
        }
        return null;
    }

}
