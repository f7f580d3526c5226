/*
 * Stand-in for the analytics (applog) SDK's v1 event entry (obfuscated name): events go to AppLog.
 */
package com.ss.android.common.b;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public class b_2 {
    public static void onEvent(Context context, String category, String label) {
        AppLog.onEvent(context, "event", category, label, 0L, 0L, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value,
                               long extValue, JSONObject extJson) {
        AppLog.onEvent(context, category, tag, label, value, extValue, extJson);
    }

    /** An event of the "event" category. */
    public static void a(Context context, String tag, String label, long value, long extValue,
                         JSONObject extJson) {
        AppLog.onEvent(context, "event", tag, label, value, extValue, extJson);
    }
}
