package com.bytedance.platform.reflect;

import java.lang.reflect.Field;

/**
 * Field lookup by plain reflection, through the class and its superclasses.
 */
public final class PlainReflection {

    /**
     * The accessible field of that name declared by the class or a superclass, or null.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
