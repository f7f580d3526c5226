package com.ss.android.log.util;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a log payload into text: a bordered block, pretty JSON, the content of a Bundle or Intent,
 * a throwable's or a thread's stack.
 */
public class LogFormatter {

    public enum LogFormat {
        MSG, STACKTRACE_STR, BORDER, JSON, BUNDLE, INTENT, THROWABLE, THREAD, STACKTRACE
    }

    private static final String LINE = "------------------------------------------------------------";

    public static String format(LogFormat format, String msg) {
        if (msg == null) {
            return "";
        }
        if (format == LogFormat.BORDER) {
            StringBuilder sb = new StringBuilder(LINE).append('\n');
            for (String line : msg.split("\n")) {
                sb.append("| ").append(line).append('\n');
            }
            return sb.append(LINE).toString();
        }
        if (format == LogFormat.JSON) {
            String trimmed = msg.trim();
            try {
                if (trimmed.startsWith("{")) {
                    return new JSONObject(trimmed).toString(2);
                }
                if (trimmed.startsWith("[")) {
                    return new JSONArray(trimmed).toString(2);
                }
            } catch (JSONException e) {
                return msg;
            }
        }
        return msg;
    }

    public static String format(LogFormat format, Bundle bundle) {
        if (bundle == null) {
            return "Bundle[null]";
        }
        StringBuilder sb = new StringBuilder("Bundle[");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append(']').toString();
    }

    public static String format(LogFormat format, Intent intent) {
        if (intent == null) {
            return "Intent[null]";
        }
        return intent.toString() + " " + format(LogFormat.BUNDLE, intent.getExtras());
    }

    public static String format(LogFormat format, Throwable throwable) {
        return StackTraceUtils.getStackTraceString(throwable);
    }

    public static String format(LogFormat format, Thread thread) {
        if (thread == null) {
            return "Thread[null]";
        }
        return "Thread: " + thread.getName() + " (id " + thread.getId() + ", priority " + thread.getPriority() + ")";
    }

    public static String format(LogFormat format, StackTraceElement[] stack) {
        if (stack == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stack) {
            sb.append("\tat ").append(element).append('\n');
        }
        return sb.toString();
    }
}
