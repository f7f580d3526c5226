/*
 * Picks one implementation by SDK level when the class loads and sends both static calls through
 * it. On KitKat and later, alarms use setExact and WebView debugging can be switched. On older
 * devices alarms use the inexact set and the debugging switch does nothing. Every failure is
 * swallowed, so callers get no sign that scheduling failed.
 */
package com.ss.android.message.util;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;
import android.webkit.WebView;

public class KitKatV19Compat {

    /**
     * Set in the static block below, so it is never null once the class is initialized, and every
     * caller shares it.
     */
    static BaseImpl IMPL;
    private static class BaseImpl {
        /**
         * WebView.setWebContentsDebuggingEnabled only exists from KitKat on, so the pre-KitKat
         * version is empty.
         */
        public void setWebContentsDebuggingEnabled(boolean enabled) {
        }

        public void setAlarmTime(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
            if (alarmManager != null) {
                try {
                    alarmManager.set(type, triggerAtMillis, operation);
                } catch (Throwable e) {
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class KitKatImpl extends BaseImpl {
        @Override
        public void setWebContentsDebuggingEnabled(boolean enabled) {
            try {
                WebView.setWebContentsDebuggingEnabled(enabled);
            } catch (Exception e) {
            }
        }

        @Override
        public void setAlarmTime(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
            if (alarmManager != null) {
                try {
                    // setExact fires at the given time, while plain set lets the system batch and
                    // delay alarms from KitKat on.
                    alarmManager.setExact(type, triggerAtMillis, operation);
                } catch (Throwable e) {
                    // Only a missing setExact method falls back to the inexact set; any other
                    // error leaves no alarm scheduled.
                    if (e instanceof NoSuchMethodError) {
                        if (alarmManager != null) {
                            try {
                                alarmManager.set(type, triggerAtMillis, operation);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IMPL = new KitKatImpl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        IMPL.setWebContentsDebuggingEnabled(enabled);
    }

    public static void setAlarmTime(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        IMPL.setAlarmTime(alarmManager, type, triggerAtMillis, operation);
    }
}
