package com.bytedance.monitor.reflect.util;

import java.lang.reflect.Method;

/**
 * Reflective calls on framework classes the SDK cannot reach directly.
 */
public class ReflectUtils {

    /**
     * Calls the static method of that name whose parameter count matches the arguments; returns
     * its result, or null when the class or method is not there or the call fails.
     */
    public static Object callStaticMethod(String className, String methodName, Object[] args) {
        try {
            Class<?> clazz = Class.forName(className);
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
