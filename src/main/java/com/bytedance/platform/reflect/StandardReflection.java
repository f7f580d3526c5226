package com.bytedance.platform.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Method lookup and calls by standard reflection, through the class and its superclasses.
 */
public final class StandardReflection {

    /**
     * The accessible method of that name and parameter types declared by the class or a
     * superclass, or null.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /**
     * Calls the class's static method of that name that takes no arguments.
     */
    public static Object invokeStatic(Class<?> clazz, String methodName)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        Method method = findMethod(clazz, methodName);
        if (method == null) {
            throw new NoSuchMethodException(clazz.getName() + "." + methodName);
        }
        return method.invoke(null);
    }
}
