/*
 * Tracks runtime permission requests sent through TTDelegateActivity by pairing each with a unique
 * string request code. request stores the listener under a fresh code and starts the request;
 * handleYes or handleNo later removes that listener and delivers the result once. The listener map
 * is a synchronized map, and codes come from a synchronized method.
 */
package com.ss.android.downloadlib.util;

import android.text.TextUtils;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.download.GlobalInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {

    /**
     * Pending listeners keyed by request code; an entry stays until handleYes or handleNo removes
     * it.
     */
    private static Map<String, Listener> sListenerMap = Collections.synchronizedMap(new HashMap<String, Listener>());

    /**
     * Last code handed out, so the next one can be forced above it.
     */
    private static long sLastRequestCode;

    public interface Listener {

        void onGranted();

        void onDenied(String perm);

    }

    /**
     * 发起权限请求
     */
    public static void request(String[] permissions, Listener listener) {
        // A null or empty array starts nothing, and the listener is never called.
        if (permissions == null || permissions.length <= 0) {
            return;
        }
        // The request key is based on the millisecond timestamp, kept strictly increasing so that
        // each request gets its own key.
        String requestCode = nextRequestCode();
        // A null listener is not stored, but the permission request is still sent.
        addListener(requestCode, listener);
        TTDelegateActivity.requestPermission(requestCode, permissions);
    }

    private static synchronized String nextRequestCode() {
        // Example: two calls at clock time 1000 give "1000" and then "1001", so codes keep
        // increasing even if the clock stalls or moves backwards.
        long code = Math.max(System.currentTimeMillis(), sLastRequestCode + 1);
        sLastRequestCode = code;
        return String.valueOf(code);
    }

    public static void handleYes(String requestCode) {
        if (TextUtils.isEmpty(requestCode)) {
            return;
        }
        // Removing rather than reading means a second result for the same code finds nothing and
        // is ignored.
        Listener listener = removeListener(requestCode);
        if (listener == null) {
            return;
        }
        listener.onGranted();
    }

    public static void handleNo(String requestCode, String perm) {
        if (TextUtils.isEmpty(requestCode)) {
            return;
        }
        Listener listener = removeListener(requestCode);
        if (listener == null) {
            return;
        }
        listener.onDenied(perm);
    }

    private static void addListener(String requestCode, Listener listener) {
        if (TextUtils.isEmpty(requestCode) || listener == null) {
            return;
        }
        sListenerMap.put(requestCode, listener);
    }

    private static Listener removeListener(String requestCode) {
        if (TextUtils.isEmpty(requestCode)) {
            return null;
        }
        return sListenerMap.remove(requestCode);
    }

    /**
     * Asks the checker configured in GlobalInfo, using the global context.
     */
    public static boolean hasPermission(String permission) {
        return GlobalInfo.getDownloadPermissionChecker().hasPermission(GlobalInfo.getContext(), permission);
    }

}
