/*
 * Picks a reflection route by platform level: on Android P and later, or an O_MR1 preview, field
 * and method lookups go through HiddenApiReflection; earlier releases use PlainReflection and
 * StandardReflection.
 */
package com.bytedance.platform.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public final class ReflectFacade {

    public static Field getField(Class<?> clazz, String fieldName) {

        if (BuildCompat.isAtLeastAndroidP()) {
            // Any Throwable from the lookup is turned into a null result.
            try {
                return HiddenApiReflection.getField(clazz, fieldName);
            } catch (Throwable t) {
                return null;
            }
        } else {
            return PlainReflection.getField(clazz, fieldName);
        }
    }

    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        if (BuildCompat.isAtLeastAndroidP()) {
            try {
                return HiddenApiReflection.getMethod(clazz, methodName, paramTypes);
            } catch (Throwable t) {
                return null;
            }
        } else {
            return StandardReflection.findMethod(clazz, methodName, paramTypes);
        }
    }
}
