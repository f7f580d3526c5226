package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

import com.bytedance.crash.a.c_2;
import com.bytedance.crash.a.d_2;
import com.bytedance.crash.anr.AnrMonitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The crash SDK's entry. init catches the app's uncaught Java exceptions: each crash is written as a
 * JSON record (type, stack trace, thread, common parameters, attached user data, app log files) to
 * files/npth/ of the app, the callbacks registered for its type hear of it, and the exception then
 * goes on to the handler that was there before.
 */
public final class Npth {
    private static final String TAG = "npth";

    /** The SDK's switches. */
    public static final class ConfigManager {
        private volatile boolean debugMode;

        public boolean getDebugMode() {
            return debugMode;
        }

        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }
    }

    private static final class Registered<T> {
        final T item;
        final CrashType type;

        Registered(T item, CrashType type) {
            this.item = item;
            this.type = type;
        }

        boolean covers(CrashType crashType) {
            return type == CrashType.ALL || type == crashType;
        }
    }

    private static final ConfigManager configManager = new ConfigManager();
    private static final CopyOnWriteArrayList<Registered<ICrashCallback>> callbacks = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<Registered<AttachUserData>> userData = new CopyOnWriteArrayList<>();
    private static volatile ICommonParams commonParams;
    private static volatile boolean isInit;
    private static volatile String alogDir;
    private static volatile c_2 alogFlush;
    private static volatile d_2 alogCollector;

    private Npth() {
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Starts crash catching once; the flags say which kinds to catch (Java, native, ANR). Java
     * crashes and ANRs (AnrMonitor) are caught here.
     */
    public static synchronized void init(Context context, ICommonParams params, boolean javaCrash,
                                         boolean nativeCrash, boolean anr) {
        if (isInit) {
            return;
        }
        NpthBus.setApplicationContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        commonParams = params;
        if (javaCrash) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                try {
                    report(CrashType.JAVA, throwable, thread);
                } catch (Throwable t) {
                    Log.e(TAG, "crash record failed", t);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
        if (anr) {
            AnrMonitor.getInstance(context).start();
        }
        isInit = true;
    }

    public static boolean isInit() {
        return isInit;
    }

    public static void registerCrashCallback(ICrashCallback callback, CrashType type) {
        if (callback != null && type != null) {
            callbacks.add(new Registered<>(callback, type));
        }
    }

    public static void addAttachUserData(AttachUserData data, CrashType type) {
        if (data != null && type != null) {
            userData.add(new Registered<>(data, type));
        }
    }

    /** Where the app log is written, how to flush it, and which of its files go with a crash. */
    public static void enableALogCollector(String dirPath, c_2 flush, d_2 collector) {
        alogDir = dirPath;
        alogFlush = flush;
        alogCollector = collector;
    }

    /** Writes the record of a crash of the type and tells the callbacks; returns the file or null. */
    public static File report(CrashType type, Throwable throwable, Thread thread) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        String stack = sw.toString();
        long time = System.currentTimeMillis();
        JSONObject record = new JSONObject();
        try {
            record.put("crash_type", type.name());
            record.put("crash_time", time);
            record.put("thread", thread == null ? "" : thread.getName());
            record.put("stack", stack);
            ICommonParams params = commonParams;
            if (params != null) {
                JSONObject common = new JSONObject();
                Map<String, Object> map = params.getCommonParams();
                if (map != null) {
                    for (Map.Entry<String, Object> e : map.entrySet()) {
                        common.put(e.getKey(), e.getValue());
                    }
                }
                common.put("device_id", params.getDeviceId());
                common.put("session_id", params.getSessionId());
                common.put("user_id", params.getUserId());
                record.put("header", common);
            } else if (NpthBus.getSettingManager().isDeviceIdSet()) {
                record.put("header", new JSONObject().put("device_id", NpthBus.getSettingManager().getDeviceId()));
            }
            JSONObject custom = new JSONObject();
            for (Registered<AttachUserData> r : userData) {
                if (r.covers(type)) {
                    Map<String, String> data = r.item.getUserData(type);
                    if (data != null) {
                        for (Map.Entry<String, String> e : data.entrySet()) {
                            custom.put(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            record.put("custom", custom);
            if (alogFlush != null) {
                alogFlush.od();
            }
            if (alogCollector != null) {
                List<String> files = alogCollector.n(alogDir, time);
                record.put("alog_files", new JSONArray(files));
            }
        } catch (JSONException e) {
            Log.e(TAG, "crash record", e);
        }
        File file = write(record, type, time);
        for (Registered<ICrashCallback> r : callbacks) {
            if (r.covers(type)) {
                try {
                    r.item.onCrash(type, stack, thread);
                } catch (Throwable t) {
                    Log.e(TAG, "crash callback failed", t);
                }
            }
        }
        return file;
    }

    /** The folder the crash records go to, or null before init. */
    public static File getCrashDir() {
        Context context = NpthBus.getApplicationContext();
        return context == null ? null : new File(context.getFilesDir(), "npth");
    }

    private static File write(JSONObject record, CrashType type, long time) {
        File dir = getCrashDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, type.name().toLowerCase() + "_" + time + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(record.toString().getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (Exception e) {
            Log.e(TAG, "crash record not written", e);
            return null;
        }
    }
}
