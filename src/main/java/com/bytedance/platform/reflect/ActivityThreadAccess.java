/*
 * Lazily looks up and caches, via reflection, the android.app.ActivityThread class, the current
 * ActivityThread instance, its mH field and that field's value on the instance. Every getter holds
 * the class lock, and once a cache holds a value it is reused. getHandler chains through
 * getMHField, getActivityThreadClass and getActivityThread. A lookup that fails leaves its cache
 * null, so the next call tries again.
 */
package com.bytedance.platform.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

public class ActivityThreadAccess {
    private static Class activityThreadClass;
    private static Object activityThread;
    private static Object mHandler;
    private static Field mHField;
    private static Set<Integer> filteredCodes = new HashSet<>();

    static {
        filteredCodes.add(113);
        filteredCodes.add(114);
        filteredCodes.add(115);
        filteredCodes.add(116);
        filteredCodes.add(121);
        filteredCodes.add(122);
        filteredCodes.add(100);
        filteredCodes.add(159);
        filteredCodes.add(123);
    }

    public static Field getMHField() {
        synchronized (ActivityThreadAccess.class) {
            if (mHField == null) {
                mHField = PlainReflection.getField(getActivityThreadClass(), "mH");
            }
            return mHField;
        }
    }

    public static Object getActivityThread() {
        synchronized (ActivityThreadAccess.class) {
            try {
                if (activityThread == null) {
                    // Resolved by calling the static currentActivityThread method; if that throws,
                    // null is returned and nothing is cached, so a later call retries.
                    activityThread = StandardReflection.invokeStatic(getActivityThreadClass(), "currentActivityThread");
                }
                return activityThread;
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return null;
            }
        }
    }

    public static Object getHandler() {
        synchronized (ActivityThreadAccess.class) {
            if (mHandler == null) {
                try {
                    // Reads mH from the ActivityThread instance; an IllegalAccessException is
                    // printed and leaves mHandler null for a later retry.
                    mHandler = getMHField().get(getActivityThread());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return mHandler;
        }
    }

    public static Class getActivityThreadClass() {
        synchronized (ActivityThreadAccess.class) {
            if (activityThreadClass == null) {
                try {
                    activityThreadClass = Class.forName("android.app.ActivityThread");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return activityThreadClass;
        }
    }
}
