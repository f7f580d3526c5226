/*
 * Reports a Dart error asynchronously: the caller returns at once, and the crash runtime's work
 * handler later turns the error text into a crash log, processes it as a DART crash, adds optional
 * custom and filter parameters plus recent logcat lines, and uploads it. The optional callback
 * learns whether the upload succeeded. reportError is the same path with no parameters, filters or
 * callback.
 */
package com.bytedance.crash.dart;

import android.content.Context;

import com.bytedance.crash.CrashContext;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ReportCallback;
import com.bytedance.crash.entity.CrashLog;
import com.bytedance.crash.runtime.CrashRuntime;
import com.bytedance.crash.runtime.LogcatReader;
import com.bytedance.crash.runtime.processor.CrashProcessor;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;

import org.json.JSONObject;

public class DartReporter {

    public static void report(final String error, final Map<? extends String, ? extends String> customParams, final Map<String, String> filters, final ReportCallback callback) {
        MethodCollector.i(15122);
        // Captured before posting, so the log and the upload carry the moment of the report rather
        // than the moment the worker runs.
        final long time = System.currentTimeMillis();
        try {
            // If getting the handler or posting throws, the error is dropped and the callback is
            // never invoked.
            CrashRuntime.getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(15121);
                    // Stays false when any step before the upload throws, so the callback still
                    // receives false on failure.
                    boolean reported = false;
                    try {
                        Context context = CrashContext.getApplicationContext();
                        CrashLog crashLog = CrashLog.create(time, context, error);
                        final CrashLog data = CrashProcessor.getInstance().process(CrashType.DART, crashLog);
                        if (customParams != null) {
                            JSONObject custom = data.getJson().optJSONObject("custom");
                            // optJSONObject yields null when the key is absent or not an object,
                            // so a fresh object is made only then and any existing custom entries
                            // are kept.
                            if (custom == null) {
                                custom = new JSONObject();
                            }
                            CrashLog.putMap(custom, customParams);
                            // Filters are merged only inside the customParams branch, so with null
                            // customParams any filters are ignored.
                            if (filters != null) {
                                CrashLog.putMap(custom, filters);
                            }
                            crashLog.put("custom", custom);
                        }

                        data.put("logcat", LogcatReader.readLogcat(CrashContext.getLogcatLines()));
                        reported = CrashUploader.getInstance().upload(time, data.getJson());
                    } catch (Throwable e) {
                    }
                    // Sits outside the main try so it runs even after a processing failure; its
                    // own exceptions are swallowed.
                    if (callback != null) {
                        try {
                            callback.onResult(reported);
                        } catch (Throwable e) {
                        }
                    }
                    MethodCollector.o(15121);
                }
            });
        } catch (Throwable e) {
        }
        MethodCollector.o(15122);
    }

    public static void reportError(String errorStack) {
        MethodCollector.i(15123);
        report(errorStack, null, null, null);
        MethodCollector.o(15123);
    }
}
