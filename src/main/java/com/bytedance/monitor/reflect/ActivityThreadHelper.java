/*
 * Finds the Android ActivityThread object and its main-thread handler through reflection, and
 * reports whether a message's what code is in a fixed set. Each getter fills a static field once
 * under the class lock and returns the cached value after that. getHandler relies on getMHField
 * and getActivityThread, and both of those rely on getActivityThreadClass. getActivityThreadSafely
 * is a separate path: it resolves the class itself and, on a worker thread, retries the lookup on
 * the main looper and waits for the result.
 */
package com.bytedance.monitor.reflect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

public class ActivityThreadHelper {

    /**
     * Set only by getActivityThreadClass; it stays null while the lookup fails, so a later call
     * tries again.
     */
    private static Class activityThreadClass = null;

    /**
     * Filled only by getActivityThreadSafely, which does not use getActivityThreadClass.
     */
    public static Class activityThreadClassPublic;
    /**
     * Shared by getActivityThread and getActivityThreadSafely; whichever fills it first, the other
     * returns that same instance.
     */
    public static Object activityThread;

    private static Field mHField;
    private static Object handler;


    /**
     * Filled once by the static initializer below and only read afterwards by isHandledMessage.
     */
    private static Set<Integer> handledWhatCodes = new HashSet<>();


    /**
     * FieldUtils finds the field named mH and makes it accessible; a null result is not kept, so
     * the next call looks again.
     */
    public static Field getMHField() {
        synchronized (ActivityThreadHelper.class) {
            if (mHField == null) {
                mHField = FieldUtils.getField(getActivityThreadClass(), "mH");
            }
            return mHField;
        }
    }


    /**
     * Calls the static currentActivityThread reflectively. A reflection failure returns null
     * without caching, and a null result leaves the field empty, so later calls retry.
     */
    public static Object getActivityThread() {

        synchronized (ActivityThreadHelper.class) {
            if (activityThread == null) {
                try {
                    activityThread = MethodUtils.callStaticMethod(getActivityThreadClass(), "currentActivityThread");
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                }
            }
            return activityThread;
        }
    }

    /**
     * Needs getActivityThread to have returned an instance to read the mH field from; an access
     * failure is only printed, and null is returned and not cached.
     */
    public static Object getHandler() {
        synchronized (ActivityThreadHelper.class) {
            if (handler == null) {
                try {
                    handler = getMHField().get(getActivityThread());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return handler;
        }
    }


    /**
     * The outer null test skips the lock once the instance is known; the inner test stops two
     * threads from both resolving it.
     */
    public static Object getActivityThreadSafely() {
        if (activityThread == null) {
            try {
                synchronized (ActivityThreadHelper.class) {
                    if (activityThread == null) {
                        if (activityThreadClassPublic == null) {
                            activityThreadClassPublic = Class.forName("android.app.ActivityThread");
                        }
                        activityThread = MethodUtils.callStaticMethod(activityThreadClassPublic, "currentActivityThread");
                    }

                    // The retry only runs on a worker thread; on the main thread a posted task
                    // could not run while this method blocked.
                    if (activityThread == null && Looper.myLooper() != Looper.getMainLooper()) {
                        // Looper.myLooper() != Looper.getMainLooper 时 ，说明在子线程，此时有可能 activityThread 初始化未完成，做个保护
                        final Object lock = new Object();
                        // The task notifies in finally, so the waiting thread is woken whether the
                        // call succeeded or threw.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    activityThread = MethodUtils.callStaticMethod(activityThreadClassPublic, "currentActivityThread");
                                } catch (Exception e) {
                                    return;
                                } finally {
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            }
                        });
                        // Checked again before waiting so a task that has already stored the
                        // instance does not cause a wait; the wait is capped at 5000 ms, after
                        // which the field may still be null.
                        if (activityThread == null) {
                            synchronized (lock) {
                                try {
                                    lock.wait(5000);
                                } catch (InterruptedException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are printed and the current value of activityThread is returned, which
                // may be null.
                e.printStackTrace();
            }

        }
        return activityThread;
    }


    public static synchronized Class getActivityThreadClass() {
        if (activityThreadClass == null) {
            try {
                activityThreadClass = Class.forName("android.app.ActivityThread");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return activityThreadClass;
    }


    public static boolean isHandledMessage(Message msg) {
        if (msg == null) {
            return false;
        } else if (handledWhatCodes.contains(msg.what)) {
            return true;
        } else {
            return false;
        }
    }

    static {

        // The set only grows here, at class load, before isHandledMessage can read it.
        handledWhatCodes.add(113);
        handledWhatCodes.add(114);
        handledWhatCodes.add(115);
        handledWhatCodes.add(116);

        handledWhatCodes.add(121);
        handledWhatCodes.add(122);


        handledWhatCodes.add(100);

        handledWhatCodes.add(159);
        handledWhatCodes.add(123);

    }


}
