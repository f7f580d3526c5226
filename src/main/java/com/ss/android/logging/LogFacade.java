/*
 * Routes log calls that are at or above a minimum level, and whose tag is not blocked, to native
 * log writers. initialize must run first. It stores the config and builds the default writer
 * through b_2.a. Depending on debug mode and on whether this is the main process, it then either
 * starts a handler thread that receives main-thread records as messages, or builds a separate main
 * writer for main-thread calls. Calls from other threads, and main-thread calls when neither is
 * set up, go straight to b_2. After setup a background task drains records held in pendingQueue,
 * notifies NativeReadyListeners with b_2.lc(), and about fifteen seconds later deletes leftover
 * cache and hot files; createLogger builds separate per-tag writers wrapped in ScopedLogger.
 */
package com.ss.android.logging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.android.alog.Alog;
import com.bytedance.android.alog.b_2;
import com.draletro.beauty.filehook.DeletePathGuard;
import com.lm.components.log.Logger;
import com.ss.android.log.util.LogFormatter;
import com.ss.android.log.util.StackTraceUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class LogFacade {
    /**
     * Tags in this set are dropped by isLoggable; null means no tag is blocked.
     */
    private static volatile Set<String> blockedTags;
    /**
     * Set true only at the end of a successful initialize; until then createLogger calls Alog.a
     * with a new AlogLibraryLoader itself before building a writer.
     */
    private static volatile boolean initDone;
    /**
     * Debug flag passed to each writer builder through z and pushed to existing writers by
     * setDebug.
     */
    private static volatile boolean sDebug;
    /**
     * Lowest platform level that passes isLoggable; 3 is Log.DEBUG, so VERBOSE calls are dropped
     * until initialize replaces this with config.getLevel().
     */
    private static int minLevel = 3;
    /**
     * Source of records gathered before initialize; the startup task drains its queue once on a
     * background thread and then calls its flush.
     */
    public static volatile PendingQueue pendingQueue;
    /**
     * Copy-on-write, so the startup task can iterate it while addListener appends without a
     * ConcurrentModificationException.
     */
    private static volatile List<NativeReadyListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * When null, initialize runs its startup work on a new thread or Timer named _ALOG_OPT_
     * instead.
     */
    private static ScheduledExecutorService executor = null;
    /**
     * Non-null only in debug mode in the main process; then every main-thread log call becomes a
     * message handled on mainDelegateThread.
     */
    private static Handler mainDelegateHandler;
    private static HandlerThread mainDelegateThread;
    /**
     * Writer for main-thread calls, built only outside debug mode, with writing enabled, in the
     * main process.
     */
    private static Alog mainAlog = null;
    /**
     * Weak references to the writers createLogger built, so this list does not keep them alive.
     */
    private static ArrayList<WeakReference<Alog>> alogRefs = new ArrayList<>();
    /**
     * Config from the latest initialize call, assigned even when a repeated call returns false;
     * when set, createLogger takes the log directory and process name from it instead of from its
     * own argument.
     */
    public static LogConfig config;
    /**
     * Tid captured on the first enqueue; -1 until then. Only main-thread calls reach enqueue, so
     * it holds the main thread's tid.
     */
    private static long sMainThreadId = -1;

    /**
     * A message passes when its level is at least minLevel and its tag is not in blockedTags; a
     * null or empty tag skips the tag check. Example: with minLevel 4 (INFO), a DEBUG (3) call
     * returns false before any tag lookup.
     */
    public static boolean isLoggable(int level, String tag) {
        if (level < minLevel) return false;
        if (blockedTags != null && !TextUtils.isEmpty(tag)) {
            if (blockedTags.contains(tag)) {
                return false;
            }
        }
        return true;
    }

    @Deprecated
    public static void clearLegacy() {

    }

    /**
     * Applied to config levels before each builder's as call, and to record levels before b_2.a
     * and b_2.f; Log.ERROR (6) becomes 4.
     */
    private static int toNativeLevel(int level) {
        // convert Log.VERBOSE(2) to a 0, Log.DEBUG(3) to 1, Log.INFO(4) to 2, etc.
        return level - 2;
    }

    /**
     * Wraps one writer built by createLogger; each method applies the global isLoggable filter
     * (minLevel and blockedTags) before writing, so the writer's own level is not the only gate.
     */
    public static class ScopedLogger {

        private final Alog alog;

        ScopedLogger(Alog alog) {
            this.alog = alog;
        }

        public void e(String tag, String message) {
            if (LogFacade.isLoggable(Log.ERROR, tag)) {
                alog.e(tag, message);
            }
        }

        public void i(String tag, String message) {
            if (LogFacade.isLoggable(Log.INFO, tag)) {
                alog.i(tag, message);
            }
        }

        public void v(String tag, String message) {
            if (LogFacade.isLoggable(Log.VERBOSE, tag)) {
                alog.v(tag, message);
            }
        }

        public void d(String tag, String message) {
            if (LogFacade.isLoggable(Log.DEBUG, tag)) {
                alog.d(tag, message);
            }
        }

    }

    /**
     * Returns null for a null context; otherwise builds a default LogConfig from the context and
     * defers to createLogger, which may also return null.
     */
    public static ScopedLogger createLoggerFor(String tag, Context context) {
        if (context == null) {
            return null;
        }
        LogConfig config = new LogConfig.Builder(context).build();
        return createLogger(tag, config);
    }

    /**
     * Returns null when config is null, when Alog.a throws before initialize has finished, or when
     * the builder's le returns null.
     */
    public static ScopedLogger createLogger(String tag, LogConfig config) {
        if (config == null) {
            return null;
        }
        // Any Throwable from Alog.a yields null here instead of propagating to the caller.
        if (!initDone) {
            try {
                Alog.a(new AlogLibraryLoader());
            } catch (Throwable throwable) {
                return null;
            }
        }
        // The directory and process name come from the global config once initialize has stored
        // one, so scoped writers share its location; the sizes come from the argument. ZSTD is
        // chosen only when auto-flush is on, and both encryption settings follow isEncrypt
        // together.
        Alog alog = new Alog.b_2(config.getContext())
                .aK(tag)
                .as(LogFacade.toNativeLevel(config.getLevel()))
                .z(LogFacade.sDebug)
                .aL(LogFacade.config != null ? LogFacade.config.getLogDir() : config.getLogDir())
                .at(config.getMaxBufferSize())
                .au(config.getMaxFileSize())
                .av(config.getRetentionDays())
                .aM(LogFacade.config != null ? LogFacade.config.getProcessName() : config.getProcessName())
                .aw(64 * 1024)
                .ax(192 * 1024)
                .a(Alog.d_2.SAFE)
                .a(Alog.g.RAW)
                .a(Alog.e.LEGACY)
                .a(config.isAutoFlush() ? Alog.c_2.ZSTD : Alog.c_2.NONE)
                .a(config.isEncrypt() ? Alog.f.TEA_16 : Alog.f.NONE)
                .a(config.isEncrypt() ? Alog.a_2.EC_SECP256K1 : Alog.a_2.NONE)
                .aN(config.getEncryptKey())
                .le();
        if (alog == null) {
            return null;
        }
        // Held weakly, so this entry does not keep the writer alive once its ScopedLogger is
        // dropped.
        LogFacade.alogRefs.add(new WeakReference<>(alog));
        return new ScopedLogger(alog);
    }

    /**
     * Packs a call into a pooled LogRecord and posts it as message 1 to mainDelegateHandler.
     * Callers first check that the handler is non-null and that they are on the main thread.
     */
    private static void enqueue(int level, String tag
            , String message
            , Throwable throwable
            , LogFormatter.LogFormat type
            , Object extra) {
        // Done on the calling thread so the cached tid is the caller's, not the handler thread's.
        initMainThreadId();
        LogRecord record = LogRecord.obtain();
        record.level = level;
        record.tag = tag;
        record.message = message;
        record.throwable = throwable;
        record.type = type;
        record.extra = extra;
        record.threadId = sMainThreadId;
        // Taken now so the written line carries the time of the call, not the later time when the
        // handler thread writes it.
        record.timestamp = System.currentTimeMillis();
        final Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = record;
        mainDelegateHandler.sendMessage(msg);
    }

    /**
     * Runs on the handler thread. It builds the final text, writes it through b_2.a with the
     * record's own tid and timestamp, and then returns the record to the pool, so the record must
     * not be touched after this call.
     */
    public static void writeRecord(LogRecord record) {
        final int nativeLevel = toNativeLevel(record.level);
        String realMsg;
        // Plain records give the message alone, or the message, a newline and the stack trace when
        // a throwable exists; a null message with a throwable gives just the trace. Example:
        // message "x" with an exception gives "x\n" followed by its trace.
        if (record.type == null) {
            final String stacktrace = record.throwable == null ? "" : StackTraceUtils.getStackTraceString(record.throwable);
            final String originMsg = record.message;
            realMsg = record.throwable == null ? originMsg :
                    ((originMsg == null ? "" : (originMsg + "\n")) + stacktrace);
        } else if (record.type == LogFormatter.LogFormat.BORDER) {
            realMsg = LogFormatter.format(LogFormatter.LogFormat.BORDER, record.message);
        } else if (record.type == LogFormatter.LogFormat.JSON) {
            realMsg = LogFormatter.format(LogFormatter.LogFormat.JSON, record.message);
        } else if (record.type == LogFormatter.LogFormat.BUNDLE) {
            // Formatted types read their input from extra through a cast that matches the type, so
            // a mismatched extra throws ClassCastException.
            realMsg = LogFormatter.format(LogFormatter.LogFormat.BUNDLE, (Bundle) record.extra);
        } else if (record.type == LogFormatter.LogFormat.INTENT) {
            realMsg = LogFormatter.format(LogFormatter.LogFormat.INTENT, (Intent) record.extra);
        } else if (record.type == LogFormatter.LogFormat.THROWABLE) {
            realMsg = LogFormatter.format(LogFormatter.LogFormat.THROWABLE, (Throwable) record.extra);
        } else if (record.type == LogFormatter.LogFormat.THREAD) {
            realMsg = LogFormatter.format(LogFormatter.LogFormat.THREAD, (Thread) record.extra);
        } else if (record.type == LogFormatter.LogFormat.STACKTRACE) {
            realMsg = LogFormatter.format(LogFormatter.LogFormat.STACKTRACE, (StackTraceElement[]) record.extra);
        } else {
            // Unknown formats write an empty message instead of throwing.
            realMsg = "";
        }
        b_2.a(nativeLevel, record.tag, realMsg, record.threadId, record.timestamp);
        record.recycle();
    }

    /**
     * Main-thread calls go to the handler thread when it exists, or else to mainAlog when that
     * exists. Calls from other threads, and main-thread calls with neither, go to b_2. The other
     * level methods route the same way.
     */
    public static void v(String tag, String message) {
        if (LogFacade.isLoggable(Log.VERBOSE, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                dispatch(Log.VERBOSE, tag, message);
            } else if (LogFacade.mainAlog != null && isMain) {
                LogFacade.mainAlog.v(tag, message);
            } else {
                b_2.v(tag, message);
            }
        }
    }

    public static void d(String tag, String message) {
        if (LogFacade.isLoggable(Log.DEBUG, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                dispatch(Log.DEBUG, tag, message);
            } else if (LogFacade.mainAlog != null && isMain) {
                LogFacade.mainAlog.d(tag, message);
            } else {
                b_2.d(tag, message);
            }
        }
    }

    public static void i(String tag, String message) {
        if (LogFacade.isLoggable(Log.INFO, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                dispatch(Log.INFO, tag, message);
            } else if (LogFacade.mainAlog != null && isMain) {
                LogFacade.mainAlog.i(tag, message);
            } else {
                b_2.i(tag, message);
            }
        }
    }

    public static void w(String tag, String message) {
        if (LogFacade.isLoggable(Log.WARN, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                dispatch(Log.WARN, tag, message);
            } else if (LogFacade.mainAlog != null && isMain) {
                LogFacade.mainAlog.w(tag, message);
            } else {
                b_2.w(tag, message);
            }
        }
    }

    /**
     * On the handler path the message and throwable travel separately and writeRecord joins them;
     * on the direct paths the trace is appended here, where a null message becomes the text "null"
     * before the newline.
     */
    public static void w(String tag, String message, Throwable throwable) {
        if (LogFacade.isLoggable(Log.WARN, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                enqueue(Log.WARN, tag, message, throwable, null, null);
            } else {
                final String stacktrace = StackTraceUtils.getStackTraceString(throwable);
                final String originMsg = message + "\n" + stacktrace;
                if (LogFacade.mainAlog != null && isMain) {
                    LogFacade.mainAlog.w(tag, originMsg);
                } else {
                    b_2.w(tag, originMsg);
                }
            }
        }
    }

    public static void e(String tag, String message) {
        if (LogFacade.isLoggable(Log.ERROR, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                dispatch(Log.ERROR, tag, message);
            } else if (LogFacade.mainAlog != null && isMain) {
                LogFacade.mainAlog.e(tag, message);
            } else {
                b_2.e(tag, message);
            }
        }
    }

    /**
     * Writes only the stack trace at ERROR; on the handler path the null message makes writeRecord
     * emit just the trace as well.
     */
    public static void logThrowable(String tag, Throwable throwable) {
        if (LogFacade.isLoggable(Log.ERROR, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                enqueue(Log.ERROR, tag, null, throwable, null, null);
            } else {
                final String stacktrace = StackTraceUtils.getStackTraceString(throwable);
                if (LogFacade.mainAlog != null && isMain) {
                    LogFacade.mainAlog.e(tag, stacktrace);
                } else {
                    b_2.e(tag, stacktrace);
                }
            }
        }
    }

    /**
     * Same routing as the WARN overload with a throwable, at ERROR level.
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (LogFacade.isLoggable(Log.ERROR, tag)) {
            boolean isMain = ProcessUtils.isMainThread();
            if (isMain && LogFacade.mainDelegateHandler != null) {
                enqueue(Log.ERROR, tag, message, throwable, null, null);
            } else {
                final String stacktrace = StackTraceUtils.getStackTraceString(throwable);
                final String originMsg = message + "\n" + stacktrace;
                if (LogFacade.mainAlog != null && isMain) {
                    LogFacade.mainAlog.e(tag, originMsg);
                } else {
                    b_2.e(tag, originMsg);
                }
            }
        }
    }

    /**
     * Posts message 2 so the handler thread calls b_2.lb after the records already posted before
     * it. This thread then also calls b_2.lb and mainAlog.lb directly.
     */
    @Deprecated
    public static void flush() {
        if (mainDelegateHandler != null) {
            mainDelegateHandler.sendEmptyMessage(2);
        }
        b_2.lb();
        if (LogFacade.mainAlog != null) {
            LogFacade.mainAlog.lb();
        }
    }

    /**
     * Writes out what is buffered; the loggers stay usable afterwards.
     */
    public static void release() {
        flush();
    }

    /**
     * Stores the flag for writers built later and passes it to b_2.y and mainAlog.y; writers
     * already built by createLogger are not updated here.
     */
    public static void setDebug(boolean debug) {
        LogFacade.sDebug = debug;
        b_2.y(LogFacade.sDebug);
        Alog alog = LogFacade.mainAlog;
        if (alog != null) {
            alog.y(LogFacade.sDebug);
        }
    }

    /**
     * Same b_2.lc value that the startup task hands to each NativeReadyListener.
     */
    public static long getNativeLogPosition() {
        return b_2.lc();
    }

    public static void addListener(NativeReadyListener listener) {
        LogFacade.listeners.add(listener);
    }

    public static List<NativeReadyListener> getListeners() {
        return listeners;
    }

    /**
     * Only main-thread callers reach this through enqueue, so the first capture is the main
     * thread's tid.
     */
    private static void initMainThreadId() {
        if (sMainThreadId == -1) {
            sMainThreadId = Process.myTid();
        }
    }

    /**
     * Turns a pending record's payload into text chosen by its sink and stores it in
     * record.message; an unlisted sink leaves an empty string. STACKTRACE_STR puts extra in front
     * of the trace when extra is present.
     */
    private static void formatRecord(PendingLogRecord record) {
        String message = "";
        switch (record.sink) {
            case MSG:
                message = (String) record.payload;
                break;
            case STACKTRACE_STR:
                if (record.extra == null) {
                    message =
                            StackTraceUtils.getStackTraceString((Throwable) record.payload);
                } else {
                    message = record.extra +
                            StackTraceUtils.getStackTraceString((Throwable) record.payload);
                }
                break;
            case BORDER:
                message = LogFormatter.format(record.sink, (String) record.payload);
                break;
            case JSON:
                message = LogFormatter.format(record.sink, (String) record.payload);
                break;
            case BUNDLE:
                message = LogFormatter.format(record.sink, (Bundle) record.payload);
                break;
            case INTENT:
                message = LogFormatter.format(record.sink, (Intent) record.payload);
                break;
            case THROWABLE:
                message = LogFormatter.format(record.sink, (Throwable) record.payload);
                break;
            case THREAD:
                message = LogFormatter.format(record.sink, (Thread) record.payload);
                break;
            case STACKTRACE:
                message = LogFormatter.format(record.sink,
                        (StackTraceElement[]) record.payload);
                break;
        }
        record.message = message;
    }

    /**
     * Filters each record with the current minLevel and blockedTags, so the result depends on
     * initialize having set minLevel first. Passing records are formatted and written through
     * b_2.f. Iteration does not remove records; initialize follows the drain with
     * pendingQueue.flush.
     */
    public static void drainQueue(Queue<PendingLogRecord> queue) {
        for (PendingLogRecord record : queue) {
            if (isLoggable(record.mLevel, record.mTag)) {
                formatRecord(record);
                b_2.f(toNativeLevel(record.mLevel), record.mTag, record.message);
            }
        }
    }

    /**
     * Returns false for a null config, when Alog.a throws, or on any call after the first one that
     * got past Alog.a.
     */
    public static boolean initialize(LogConfig config) {
        if (config == null) return false;
        LogFacade.config = config;
        try {
            Alog.a(new AlogLibraryLoader());
        } catch (Throwable throwable) {
            return false;
        }
        // The flag is checked and set under initLock so only one caller proceeds; a throw from
        // Alog.a leaves it unset, so a later call can still succeed.
        synchronized (initLock) {
            if (sInitialized) {
                return false;
            }
            sInitialized = true;
        }
        LogFacade.minLevel = config.getLevel();
        // isMainEnabled holds only outside debug mode, with writing enabled, in the main process.
        final boolean isMainProcess = ProcessUtils.isMainProcess(config.getContext());
        final boolean isMainEnabled = !config.isDebugMode() &&
                config.isWriteEnabled() && isMainProcess;
        // Default writer. When mainAlog also exists it gets two thirds of the max file size,
        // computed as divide first and then multiply. Example: a max of 30000 gives 20000 here; a
        // max of 10 gives 10/3*2 = 6. Non-main processes get the smaller 32 KB and 64 KB values
        // for aw and ax.
        b_2.a(new Alog.b_2(config.getContext())
                .aK("default")
                .as(toNativeLevel(config.getLevel()))
                .z(LogFacade.sDebug)
                .aL(config.getLogDir())
                .at(config.getMaxBufferSize())
                .au(isMainEnabled ? config.getMaxFileSize() / 3 * 2 : config.getMaxFileSize())
                .av(config.getRetentionDays())
                .aM(config.getProcessName())
                .aw(isMainProcess ? 64 * 1024 : 32 * 1024)
                .ax(isMainProcess ? 192 * 1024 : 64 * 1024)
                .a(Alog.d_2.SAFE)
                .a(Alog.g.RAW)
                .a(Alog.e.LEGACY)
                .a(config.isAutoFlush() ? Alog.c_2.ZSTD : Alog.c_2.NONE)
                .a(config.isEncrypt() ? Alog.f.TEA_16 : Alog.f.NONE)
                .a(config.isEncrypt() ? Alog.a_2.EC_SECP256K1 : Alog.a_2.NONE)
                .aN(config.getEncryptKey())
                .le()
        );
        // The handler thread needs debug mode and mainAlog needs non-debug mode, so this method
        // never sets up both.
        if (config.isDebugMode() && isMainProcess) {
            LogFacade.mainDelegateThread = new HandlerThread("Alog_main_delegate");
            LogFacade.mainDelegateThread.start();
            // Message 1 writes a LogRecord and message 2 calls b_2.lb; both run on this one thread
            // in posting order.
            LogFacade.mainDelegateHandler = new Handler(LogFacade.mainDelegateThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            if (msg.obj != null && msg.obj instanceof LogRecord) {
                                LogFacade.writeRecord((LogRecord) msg.obj);
                            }
                            break;
                        case 2: {
                            b_2.lb();
                        }
                        break;
                        default:
                            break;
                    }
                }
            };
        }
        // Main-thread writer with half the buffer size and a third of the max file size, the
        // complement of the default writer's two thirds.
        if (isMainEnabled) {
            LogFacade.mainAlog = new Alog.b_2(config.getContext())
                    .aK("main")
                    .as(toNativeLevel(config.getLevel()))
                    .z(LogFacade.sDebug)
                    .aL(config.getLogDir())
                    .at(config.getMaxBufferSize() / 2)
                    .au(config.getMaxFileSize() / 3)
                    .av(config.getRetentionDays())
                    .aM(config.getProcessName())
                    .aw(32 * 1024)
                    .ax(96 * 1024)
                    .a(Alog.d_2.SAFE)
                    .a(Alog.g.RAW)
                    .a(Alog.e.LEGACY)
                    .a(config.isAutoFlush() ? Alog.c_2.ZSTD : Alog.c_2.NONE)
                    .a(config.isEncrypt() ? Alog.f.TEA_16 : Alog.f.NONE)
                    .a(config.isEncrypt() ? Alog.a_2.EC_SECP256K1 : Alog.a_2.NONE)
                    .aN(config.getEncryptKey())
                    .le();
        }
        final String processName = config.getProcessName();
        final String logDir = config.getLogDir();
        boolean tasked = false;
        Queue<PendingLogRecord> queue = null;
        // In effect only a non-empty queue is kept; a null or empty one leaves pending null.
        if (LogFacade.pendingQueue != null) {
            Queue<PendingLogRecord> cached = LogFacade.pendingQueue.getQueue();
            if (cached == null || cached.size() != 0) {
                queue = cached;
            }
        }
        final Queue<PendingLogRecord> pending = queue;
        // The task runs only when there are records to drain or listeners to notify; otherwise
        // only the cleanup is scheduled below.
        if (pending != null || (LogFacade.getListeners().size() > 0)) { // there is something to call
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (pending != null) {
                        LogFacade.drainQueue(pending);
                        LogFacade.pendingQueue.flush();
                    }
                    // Listeners run on the same background thread after the drain; a listener
                    // added after this loop has passed is not called.
                    for (NativeReadyListener listener : LogFacade.getListeners()) {
                        if (listener != null) {
                            listener.onNativeFuncReady(b_2.lc());
                        }
                    }
                    // The sleep keeps cleanup at about the same 15-second delay as the timer path;
                    // an exception during the sleep just ends it early.
                    try {
                        Thread.sleep(15000L);
                    } catch (Exception ex) {
                        // ignore
                    }
                    // Receives the process name as the cache directory, along with the log
                    // directory; each is scanned only if it exists.
                    LogFacade.cleanLogCache(processName, logDir);
                }
            };
            if (LogFacade.executor == null) {
                new Thread(task, "_ALOG_OPT_").start();
            } else {
                LogFacade.executor.execute(task);
            }
            tasked = true;
        }
        // Without the task, cleanup still runs once after 15 seconds, on a Timer thread or on the
        // executor.
        if (!tasked) {
            if (LogFacade.executor == null) {
                new Timer("_ALOG_OPT_").schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LogFacade.cleanLogCache(processName, logDir);
                    }
                }, 15000L);
            } else {
                LogFacade.executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        LogFacade.cleanLogCache(processName, logDir);
                    }
                }, 15L, TimeUnit.SECONDS);
            }
        }
        // Set last, so createLogger keeps calling Alog.a itself until setup here has finished.
        LogFacade.initDone = true;
        return true;
    }

    /**
     * Guards the check-and-set of sInitialized in initialize.
     */
    private static Object initLock = new Object();

    private static boolean sInitialized = false;

    /**
     * Handler path for plain messages: with no throwable, format or extra, writeRecord writes the
     * message as it is.
     */
    private static void dispatch(int level, String tag, String message) {
        enqueue(level, tag, message, null, null, null);
    }

    /**
     * Deletes files that start with .logCache_ in the first directory. In the second it deletes
     * files ending in .hoting or .hot, except those ending in .alog.hot; every delete goes through
     * deleteFile. Example: a.hot and a.hoting are removed, a.alog.hot stays. A missing directory
     * or a null listing is skipped.
     */
    public static void cleanLogCache(String cacheDir, String logPath) {
        final File cacheDirFile = new File(cacheDir);
        if (cacheDirFile.exists()) {
            File[] files = cacheDirFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith(".logCache_");
                }
            });
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
        final File logDirFile = new File(logPath);
        if (logDirFile.exists()) {
            File[] files = logDirFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.endsWith(".hoting")) {
                        return true;
                    }
                    return name.endsWith(".hot") && !name.endsWith(".alog.hot");
                }
            });
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
    }

    // Deletes the file only when its path passes DeletePathGuard.
    @Proxy("delete")
    @TargetClass("java.io.File")
    public static boolean deleteFile(final File file) {
        // Logs a warning through Logger on every call, before any check.
        Logger.w("FileHook", "hook_delete");
        // instanceof is false for null, so a null file returns false without touching the guard.
        if (!(file instanceof File)) {
            return false;
        }
        if (!DeletePathGuard.checkIfEnabled(file.getAbsolutePath())) {
            return false;
        }
        // The result of File.delete is returned unchanged.
        return file.delete();
    }

    /**
     * Mutable carrier for one handler-path call. Spare records are kept in a singly linked pool of
     * at most 50, so main-thread logging can reuse objects instead of allocating.
     */
    private static class LogRecord {
        public String tag;
        public String message;
        public Throwable throwable;
        public LogFormatter.LogFormat type;
        public Object extra;
        public long threadId;
        public long timestamp;
        public int level;
        /**
         * Link to the next spare record; null while the record is in use.
         */
        public LogRecord nextInPool;
        private static LogRecord sPoolHead;
        private static final Object sPoolSync = new Object();
        private static int sPoolSize = 0;
        private static final int MAX_POOL_SIZE = 50;

        /**
         * Pops the pool head under sPoolSync, or allocates a new record outside the lock when the
         * pool is empty.
         */
        public static LogRecord obtain() {
            synchronized (sPoolSync) {
                if (sPoolHead != null) {
                    LogRecord m = sPoolHead;
                    sPoolHead = m.nextInPool;
                    m.nextInPool = null;
                    sPoolSize--;
                    return m;
                }
            }
            return new LogRecord();
        }

        /**
         * Clears every reference field so pooled records do not keep messages, throwables or
         * extras alive. It then pushes itself onto the pool unless the pool already holds 50, in
         * which case the record is left for garbage collection. level is not reset, since enqueue,
         * the one caller of obtain, always sets it.
         */
        public void recycle() {
            tag = null;
            message = null;
            throwable = null;
            type = null;
            extra = null;
            threadId = -1L;
            timestamp = 0;
            nextInPool = null;
            synchronized (sPoolSync) {
                if (sPoolSize < MAX_POOL_SIZE) {
                    nextInPool = sPoolHead;
                    sPoolHead = this;
                    sPoolSize++;
                }
            }
        }

    }
}
