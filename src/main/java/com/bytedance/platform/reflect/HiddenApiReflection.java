/*
 * Looks up declared fields and methods by invoking Class.getDeclaredField and
 * Class.getDeclaredMethod through reflection instead of calling them directly, then makes the
 * result accessible. Both methods return null on any failure.
 */
package com.bytedance.platform.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 9.0 后反射工具类
 */
public final class HiddenApiReflection {
    public static Field getField(Class<?> clazz, String fieldName) {
        Field declaredField = null;
        try {
            Method getDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            declaredField = (Field) getDeclaredField.invoke(clazz, fieldName);
            declaredField.setAccessible(true);
        } catch (Throwable t) {
            return null;
        }
        return declaredField;
    }

    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        Method declaredMethod = null;
        try {
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            // paramTypes is passed as one Class[] argument to match the looked-up signature; any
            // Throwable, including a missing method, yields null rather than an exception.
            declaredMethod = (Method) getDeclaredMethod.invoke(clazz, methodName, paramTypes);
            declaredMethod.setAccessible(true);
        } catch (Throwable t) {
            return null;
        }
        return declaredMethod;
    }
}
