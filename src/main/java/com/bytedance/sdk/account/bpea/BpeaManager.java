package com.bytedance.sdk.account.bpea;

import android.webkit.CookieManager;

import java.lang.reflect.Method;

/**
 * Runs a guarded system call by name: the method of the named system class on the given target
 * (the class's shared instance when the target is null), with the given arguments.
 */
public class BpeaManager {

    public static Object invoke(Object target, String className, String methodName, Object[] args) throws Exception {
        Object receiver = target;
        Class<?> type;
        if ("CookieManager".equals(className)) {
            type = CookieManager.class;
            if (receiver == null) {
                receiver = CookieManager.getInstance();
            }
        } else {
            throw new IllegalArgumentException("unknown class " + className);
        }
        int count = args == null ? 0 : args.length;
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                return method.invoke(receiver, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }
}
