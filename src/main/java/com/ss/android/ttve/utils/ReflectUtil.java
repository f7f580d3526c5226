/*
 * Calls a method by name through reflection, either on an object's own class or on a class loaded
 * from its name, and returns the result cast to the caller's type. Both invoke paths ask
 * findMethod for the first method whose name matches and whose parameter types accept the runtime
 * arguments (checked by matches). The search climbs the superclass chain. Any exception, including
 * a lookup that finds nothing, is logged as a warning and turned into a null return.
 */
package com.ss.android.ttve.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VELogUtil;

import java.lang.reflect.Method;

public class ReflectUtil {
    /**
     * Returns the first declared method of c that fits. The order of getDeclaredMethods is
     * unspecified, so with several fitting overloads the choice is arbitrary. If nothing in c
     * fits, it recurses into the superclass, and the search ends at Object, whose superclass is
     * null.
     */
    private static Method findMethod(Class<? extends Object> c, String method, Object[] args) {
        MethodCollector.i(20645);
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(method) && matches(m.getParameterTypes(), args)) {
                MethodCollector.o(20645);
                return m;
            }
        }
        Class<?> parent = c.getSuperclass();
        if (parent != null) {
            Method p = findMethod(parent, method, args);
            MethodCollector.o(20645);
            return p;
        }
        MethodCollector.o(20645);
        return null;
    }

    public static <T> T invoke(Object o, String method, Object[] args) {
        MethodCollector.i(20646);
        try {
            Method m = findMethod(o.getClass(), method, args);
            // Needed so private or package-private methods can be called. If findMethod returned
            // null, this line throws inside the try and the method returns null.
            m.setAccessible(true);
            // The unchecked cast is erased, so a wrong T surfaces as a ClassCastException at the
            // caller rather than being caught here.
            T t = (T) m.invoke(o, args);
            MethodCollector.o(20646);
            return t;
        } catch (Exception ed) {
            VELogUtil.w("ReflectUtil", "couldn't invoke " + method + " on " + o + ", " + ed);
            MethodCollector.o(20646);
            return null;
        }
    }

    public static <T> T invokeStatic(String classPath, String method, Object[] args) {
        MethodCollector.i(20647);
        try {
            // Class.forName failures, such as an unknown class path, are caught below like any
            // other exception.
            Method m = findMethod(Class.forName(classPath), method, args);
            m.setAccessible(true);
            // A null receiver is used because the method is expected to be static.
            T t = (T) m.invoke(null, args);
            MethodCollector.o(20647);
            return t;
        } catch (Exception ed) {
            VELogUtil.w("ReflectUtil", "couldn't invoke " + method + ", " + ed);
            MethodCollector.o(20647);
            return null;
        }
    }

    /**
     * Example: params (String, Object) with args {"a", 5} gives true, since String accepts String
     * and Object accepts Integer. A null argument matches any parameter type.
     */
    private static boolean matches(Class<?>[] params, Object[] args) {
        MethodCollector.i(20644);
        if (params == null || params.length == 0) {
            boolean noArgs = args == null || args.length == 0;
            MethodCollector.o(20644);
            return noArgs;
        } else if (args == null || params.length != args.length) {
            MethodCollector.o(20644);
            return false;
        } else {
            int i = 0;
            while (i < params.length) {
                if (args[i] == null || params[i].isAssignableFrom(args[i].getClass())) {
                    i++;
                } else {
                    MethodCollector.o(20644);
                    return false;
                }
            }
            MethodCollector.o(20644);
            return true;
        }
    }
}
