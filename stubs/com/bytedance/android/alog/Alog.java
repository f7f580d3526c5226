/*
 * Stand-in for the Alog native logger (obfuscated API names as the app calls them). No native
 * library is loaded: each logger writes to logcat under its instance name, at or above its level.
 */
package com.bytedance.android.alog;

import android.content.Context;
import android.util.Log;

public class Alog {
    /** Loads the logger's native libraries. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    public enum a_2 { NONE, EC_SECP256K1 }

    public enum c_2 { NONE, ZSTD }

    public enum d_2 { SAFE }

    public enum e { LEGACY }

    public enum f { NONE, TEA_16 }

    public enum g { RAW }

    private static volatile LibraryLoader libraryLoader;

    private final String name;
    private final int level;
    private volatile boolean console;

    Alog(String name, int level, boolean console) {
        this.name = name;
        this.level = level;
        this.console = console;
    }

    /** Sets the loader of the native libraries; the stand-in needs none. */
    public static void a(LibraryLoader loader) {
        libraryLoader = loader;
    }

    void write(int priority, String tag, String msg) {
        if (priority >= level || console) {
            Log.println(priority, name + "/" + tag, msg == null ? "" : msg);
        }
    }

    public void v(String tag, String msg) { write(Log.VERBOSE, tag, msg); }

    public void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    public void i(String tag, String msg) { write(Log.INFO, tag, msg); }

    public void w(String tag, String msg) { write(Log.WARN, tag, msg); }

    public void e(String tag, String msg) { write(Log.ERROR, tag, msg); }

    /** Flushes buffered entries; logcat needs no flush. */
    public void lb() {
    }

    /** Whether every entry also goes to the console, whatever its level. */
    public void y(boolean console) {
        this.console = console;
    }

    /** Builder of a logger instance. */
    public static class b_2 {
        private String name = "default";
        private int level = Log.INFO;
        private boolean console;

        public b_2(Context context) {
        }

        public b_2 aK(String instanceName) { name = instanceName; return this; }

        /** Native level: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
        public b_2 as(int nativeLevel) { level = nativeLevel + Log.VERBOSE; return this; }

        public b_2 z(boolean console) { this.console = console; return this; }

        public b_2 aL(String logDir) { return this; }

        public b_2 at(int bufferSize) { return this; }

        public b_2 au(int maxFileSize) { return this; }

        public b_2 av(int retentionDays) { return this; }

        public b_2 aM(String processName) { return this; }

        public b_2 aw(int blockSize) { return this; }

        public b_2 ax(int cacheSize) { return this; }

        public b_2 a(d_2 mode) { return this; }

        public b_2 a(g format) { return this; }

        public b_2 a(e version) { return this; }

        public b_2 a(c_2 compress) { return this; }

        public b_2 a(f encrypt) { return this; }

        public b_2 a(a_2 keyExchange) { return this; }

        public b_2 aN(String encryptKey) { return this; }

        public Alog le() {
            return new Alog(name, level, console);
        }
    }
}
