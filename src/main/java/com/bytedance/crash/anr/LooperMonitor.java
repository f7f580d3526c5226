/*
 * Samples the main looper's message dispatching and keeps a bounded history of timing records for
 * ANR reports. start() arms the monitor and registers a config listener whose onReady installs
 * dispatch start and end printers and optionally turns on native hooks. A background tick thread
 * advances a shared tick counter every tickInterval ms and caches the main thread's CPU time. The
 * printers compare that tick with lastTick to fold messages into records in a ring buffer. Readers
 * such as getRecords, getCurrentRecord and getQueueMessagesJson turn that state, or the live
 * MessageQueue, into JSON, and prefer the APM message monitor when one exists.
 */
package com.bytedance.crash.anr;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import com.bytedance.android.bytehook.ByteHook;
import com.bytedance.apm.ApmHelper;
import com.bytedance.crash.CaptureMode;
import com.bytedance.crash.CrashContext;
import com.bytedance.crash.NativeTracker;
import com.bytedance.crash.entity.CrashSwitch;
import com.bytedance.crash.entity.MessageRecord;
import com.bytedance.crash.nativecrash.NativeImpl;
import com.bytedance.crash.runtime.CrashRuntime;
import com.bytedance.crash.runtime.MonitorHolder;
import com.bytedance.crash.runtime.RuntimeConfig;
import com.bytedance.crash.runtime.feature.RuntimeFeatures;
import com.bytedance.crash.util.NativeTools;
import com.bytedance.crash.util.ProcessUtils;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LooperMonitor {
    /**
     * Main-thread CPU time written by the tick thread and read by the printers; it stays 0 until
     * mainThreadId is set.
     */
    public static volatile long cachedCpuTime = 0;
    public static long lastCpuTime = 0;
    /**
     * Tick at which the last record was closed; -1 means no dispatch has been seen yet, and the
     * end printer ignores events until the start printer sets it to 0.
     */
    public static long lastTick = -1;
    /**
     * Tick seen when the current message began, used by getCurrentMessageCost to measure how long
     * it has run.
     */
    public static long lastTickSnapshot = -1;
    public static long lastUptime = 0;
    private static List<MessageRecord> records = null;
    /**
     * Index of the most recently written ring slot; -1 before the first record.
     */
    private static int recordIndex = -1;
    public static boolean running;
    public static long startUptime;
    /**
     * Elapsed time since startUptime in tickInterval units, written only by the tick thread; -1
     * until that thread's first pass.
     */
    public static volatile long tick = -1;
    public static long tickInterval = 100;
    public static boolean tickThreadRunning;
    public static volatile String currentMessage;
    private static MessageQueue mainQueue;
    private static int maxRecords;
    /**
     * Messages started since the last record was written; the start printer counts them and the
     * end printer resets the count to 0.
     */
    private static int messageCount;
    private static Field messagesField;
    private static Field nextField;
    /**
     * Set while getRecords copies the buffer so the printers skip writing into it.
     */
    public static volatile boolean copyingRecords;
    public static int mainThreadId = -1;

    /**
     * Sets up monitoring once; later calls return early while running is true, which includes
     * after enable() has been called.
     */
    public static void start(int recordLimit, int interval) {
        MethodCollector.i(15107);
        if (running) {
            MethodCollector.o(15107);
        } else {
            running = true;
            // Limits of 10 or less are ignored, leaving maxRecords at 0 so obtainRecord hands out
            // records that are never stored.
            if (recordLimit > 10) {
                maxRecords = recordLimit;
            }

            if (interval > 10) {
                tickInterval = (long) interval;
            }

            records = new ArrayList<>();
            RuntimeConfig.registerListener(new RuntimeConfig.ConfigListener() {
                @Proxy("i")
                @TargetClass("android.util.Log")
                public static int logInfo(String tag, String text) {
                    // Passes the text through LogTextFormatter.format before logging it with
                    // Log.i, and returns Log.i's result.
                    MethodCollector.i(15102);
                    int result = Log.i(tag, LogTextFormatter.format(text));
                    MethodCollector.o(15102);
                    return result;
                }

                @Override
                public void onReady() {
                    MethodCollector.i(15101);
                    // Printers are installed first, so looper sampling runs even when none of the
                    // native features below is enabled.
                    LooperMonitor.installPrinters();
                    if (RuntimeFeatures.isFeatureEnabled() && RuntimeFeatures.isFeatureReady()) {
                        if (RuntimeConfig.isByteHookEnabled()) {
                            try {
                                // A nonzero status is only logged; initHookSdk still runs, and any
                                // throwable from either call is swallowed.
                                int status = ByteHook.init();
                                logInfo("LooperMonitor", "NPTH_KEY init,status_code: " + status);
                                if (status != 0) {
                                    logInfo("LooperMonitor", "NPTH_KEY init FAILED, status_code: " + status);
                                }

                                NativeImpl.initHookSdk(Build.VERSION.SDK_INT);
                            } catch (Throwable ignored) {
                            }
                        }

                        // The native tools hook is limited to SDK 21 through 31 (LOLLIPOP to S).
                        if (RuntimeConfig.isNativeToolsHookEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                            NativeTools.get().enableHook(RuntimeConfig.getNativeToolsHookConfig(), Build.VERSION.SDK_INT);
                        }

                        if (ProcessUtils.isMainProcess(CrashContext.getApplicationContext())) {
                            // GWP-ASan runs only in the main process, only on SDK 21 to 30 and
                            // only while the native heap tracker is off, so at most one of the two
                            // starts here.
                            if (NativeTools.get().isGwpAsanSupported()
                                    && (RuntimeConfig.isGwpAsanEnabled() || CrashContext.isDebugMode()
                                            || CrashSwitch.isGwpAsanSwitchOn())
                                    && !RuntimeConfig.isNativeHeapTrackerEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                                logInfo("LooperMonitor", "[xasan] enable. ");
                                NativeTracker.startGwpAsan(false);
                            }

                            if (RuntimeConfig.isNativeHeapTrackerEnabled()) {
                                logInfo("LooperMonitor", "NativeHeapTracker enable.");
                                NativeTracker.startNativeHeapTracker(RuntimeConfig.getNativeHeapTrackerConfig());
                            }
                        }
                    }
                    MethodCollector.o(15101);
                }

                @Override
                public void onUpdate() {
                }
            });
            // Called only to resolve and cache the reflective mMessages field early; the returned
            // message is discarded.
            getQueueHead(getMainQueue());
            MethodCollector.o(15107);
        }
    }

    /**
     * Only flips running; unlike start it creates no buffer and installs nothing.
     */
    public static void enable() {
        if (!running) {
            running = true;
        }
    }

    /**
     * Clearing running makes both printers return at once, and the tick thread exits on its next
     * pass.
     */
    public static void disable() {
        if (running) {
            running = false;
        }
    }

    /**
     * Printers are installed only when the looper monitor is not disabled and no APM message
     * monitor exists; otherwise the APM monitor supplies the records through getRecords and
     * getCurrentRecord.
     */
    public static void installPrinters() {
        MethodCollector.i(15108);
        if (!RuntimeConfig.isLooperMonitorDisabled() && ApmHelper.getMessageMonitor() == null) {
            MonitorHolder.getInstance().start();
            // Called when the main looper starts dispatching a message.
            MonitorHolder.getInstance().addDispatchStartPrinter(new Printer() {
                @Override
                public void println(String message) {
                    MethodCollector.i(15103);
                    if (!LooperMonitor.running) {
                        MethodCollector.o(15103);
                    } else {
                        LooperMonitor.currentMessage = message;
                        // The tick thread is started lazily from the first dispatch, so
                        // mainThreadId is the main looper thread's id.
                        if (!LooperMonitor.tickThreadRunning) {
                            LooperMonitor.tickThreadRunning = true;
                            LooperMonitor.mainThreadId = android.os.Process.myTid();
                            LooperMonitor.startTickThread();
                        }

                        // The first dispatch only sets the baseline; with tick still -1 or 0,
                        // later messages just increase messageCount until the tick moves forward.
                        if (LooperMonitor.lastTick == -1L) {
                            LooperMonitor.lastTick = 0L;
                            LooperMonitor.lastTickSnapshot = 0L;
                            MethodCollector.o(15103);
                        } else {
                            long currentTick = LooperMonitor.tick;
                            LooperMonitor.lastTickSnapshot = currentTick;
                            long tickDelta = currentTick - LooperMonitor.lastTick;
                            // Still inside the same tick: the new message is merged into the open
                            // slot instead of producing a record.
                            if (tickDelta <= 0L) {
                                LooperMonitor.messageCount++;
                                MethodCollector.o(15103);
                            } else {
                                // Record type depends on the ticks elapsed and the messages merged in this slot.
                                int type;
                                // Example: lastTick 5, tick 6, messageCount 3 gives type 7;
                                // lastTick 5, tick 9, messageCount 1 gives type 6.
                                if (tickDelta == 1L) {
                                    if (LooperMonitor.messageCount > 1) {
                                        type = 7;
                                    } else if (LooperMonitor.messageCount == 1) {
                                        type = 3;
                                    } else {
                                        type = 0;
                                    }
                                } else if (LooperMonitor.messageCount > 1) {
                                    type = 5;
                                } else if (LooperMonitor.messageCount == 1) {
                                    type = 6;
                                } else {
                                    type = 1;
                                }

                                long cpuTime = LooperMonitor.getCachedCpuTime();
                                long uptime = SystemClock.uptimeMillis();
                                // While a copy is running the record is dropped, but the baselines
                                // below still move forward, so that interval is lost rather than
                                // carried into the next record.
                                if (!LooperMonitor.copyingRecords) {
                                    LooperMonitor.fillRecord(LooperMonitor.obtainRecord(),
                                            cpuTime - LooperMonitor.lastCpuTime, uptime - LooperMonitor.lastUptime,
                                            tickDelta, type, LooperMonitor.messageCount, null);
                                }

                                LooperMonitor.lastCpuTime = cpuTime;
                                LooperMonitor.lastUptime = uptime;
                                // Set to 1 because the message now starting opens the next slot.
                                LooperMonitor.messageCount = 1;
                                LooperMonitor.lastTick = currentTick;
                                MethodCollector.o(15103);
                            }
                        }
                    }
                }
            });
            // Called when the main looper finishes dispatching a message.
            MonitorHolder.getInstance().addDispatchEndPrinter(new Printer() {
                @Override
                public void println(String message) {
                    MethodCollector.i(15104);
                    if (!LooperMonitor.running) {
                        MethodCollector.o(15104);
                    } else if (LooperMonitor.lastTick < 0L) {
                        MethodCollector.o(15104);
                    } else {
                        long currentTick = LooperMonitor.tick;
                        LooperMonitor.currentMessage = "no message running";
                        long tickDelta = currentTick - LooperMonitor.lastTick;
                        if (tickDelta <= 0L) {
                            MethodCollector.o(15104);
                        } else {
                            int type;
                            // Same scheme as the start printer with different codes, for example
                            // tickDelta 1 with one message gives type 2. A count of 0 falls
                            // through to type 0.
                            if (tickDelta == 1L && LooperMonitor.messageCount > 1) {
                                type = 9;
                            } else if (tickDelta == 1L && LooperMonitor.messageCount == 1) {
                                type = 2;
                            } else if (tickDelta > 1L && LooperMonitor.messageCount > 1) {
                                type = 4;
                            } else if (tickDelta > 1L && LooperMonitor.messageCount == 1) {
                                type = 8;
                            } else {
                                type = 0;
                            }

                            long cpuTime = LooperMonitor.getCachedCpuTime();
                            long uptime = SystemClock.uptimeMillis();
                            if (!LooperMonitor.copyingRecords) {
                                // Unlike the start printer, this passes the printer's message
                                // text, so the record is labelled with the message that just
                                // finished.
                                LooperMonitor.fillRecord(LooperMonitor.obtainRecord(),
                                        cpuTime - LooperMonitor.lastCpuTime, uptime - LooperMonitor.lastUptime,
                                        tickDelta, type, LooperMonitor.messageCount, message);
                            }

                            LooperMonitor.lastCpuTime = cpuTime;
                            LooperMonitor.lastUptime = uptime;
                            // Reset to 0 because no message is running after the end event.
                            LooperMonitor.messageCount = 0;
                            LooperMonitor.lastTick = currentTick;
                            MethodCollector.o(15104);
                        }
                    }
                }
            });
            // Baselines for the first record's CPU and uptime deltas.
            lastCpuTime = getCachedCpuTime();
            lastUptime = SystemClock.uptimeMillis();
            MethodCollector.o(15108);
        } else {
            MethodCollector.o(15108);
        }
    }

    // Returns the next slot of the ring buffer, growing it until it reaches maxRecords.
    public static MessageRecord obtainRecord() {
        MethodCollector.i(15109);
        MessageRecord record;
        int limit = maxRecords;
        // With no limit set, a fresh record is returned and not kept, so history stays empty.
        if (limit <= 0) {
            record = new MessageRecord();
            MethodCollector.o(15109);
            return record;
        } else if (records.size() == limit) {
            recordIndex = (recordIndex + 1) % limit;
            record = records.get(recordIndex);
            MethodCollector.o(15109);
            return record;
        } else {
            record = new MessageRecord();
            records.add(record);
            ++recordIndex;
            MethodCollector.o(15109);
            return record;
        }
    }

    public static JSONArray getRecordsJson() {
        MethodCollector.i(15110);
        JSONArray array = new JSONArray();

        try {
            List<MessageRecord> list = getRecords();
            // A null list, which occurs when start() was never called and no APM monitor exists,
            // gives an empty array; null elements are skipped.
            if (list == null) {
                MethodCollector.o(15110);
                return array;
            }

            for (MessageRecord record : list) {
                if (record == null) {
                    continue;
                }

                array.put(record.toJson());
            }
        } catch (Throwable e) {
            CaptureMode.getInstance().report("NPTH_CATCH", e);
        }

        MethodCollector.o(15110);
        return array;
    }

    public static void startTickThread() {
        MethodCollector.i(15112);
        // The tick thread is created from a runnable posted with a delay of one tickInterval, so
        // tick stays -1 for at least that long after the first dispatch.
        HandlerThread handlerThread = CrashRuntime.getDefaultHandlerThread();
        startUptime = SystemClock.uptimeMillis();
        (new Handler(handlerThread.getLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(15106);

                try {
                    (new Thread("npth-tick") {
                        @Override
                        public void run() {
                            MethodCollector.i(15105);
                            // Loops while running; when running is false or any throwable occurs,
                            // it clears tickThreadRunning and exits, so the next dispatch start
                            // can launch a new thread.
                            super.run();

                            while (true) {
                                try {
                                    if (LooperMonitor.running) {
                                        long now = SystemClock.uptimeMillis();
                                        // While ANR sampling is paused, cachedCpuTime keeps its
                                        // last value.
                                        if (!AnrState.isSamplingPaused()) {
                                            LooperMonitor.cachedCpuTime = LooperMonitor.readThreadCpuTime();
                                        }

                                        LooperMonitor.tick = (now - LooperMonitor.startUptime) / LooperMonitor.tickInterval;
                                        long remainder = (now - LooperMonitor.startUptime) % LooperMonitor.tickInterval;
                                        long sleepTime;
                                        // Too close to the next tick: stay on the current one and skip ahead.
                                        if (remainder >= 95L) {
                                            --LooperMonitor.tick;
                                            sleepTime = LooperMonitor.tickInterval << 1;
                                        } else {
                                            sleepTime = LooperMonitor.tickInterval;
                                        }

                                        // Sleeps until the next tick boundary; for example 1250 ms
                                        // elapsed sleeps 50 ms and wakes at tick 13 with remainder
                                        // 0.
                                        SystemClock.sleep(sleepTime - remainder);
                                        continue;
                                    }
                                } catch (Throwable ignored) {
                                }

                                LooperMonitor.tickThreadRunning = false;
                                MethodCollector.o(15105);
                                return;
                            }
                        }
                    }).start();
                } catch (Throwable ignored) {
                }

                MethodCollector.o(15106);
            }
        }, tickInterval);
        MethodCollector.o(15112);
    }

    /**
     * Resolves the main MessageQueue once and caches it. It uses myQueue on the main thread,
     * Looper.getQueue on API 23 and above, and otherwise the reflective mQueue field. If
     * reflection fails it returns null and tries again on the next call.
     */
    public static MessageQueue getMainQueue() {
        MethodCollector.i(15113);
        if (mainQueue == null && Looper.getMainLooper() != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == Looper.myLooper()) {
                mainQueue = Looper.myQueue();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mainQueue = mainLooper.getQueue();
            } else {
                try {
                    Field queueField = mainLooper.getClass().getDeclaredField("mQueue");
                    queueField.setAccessible(true);
                    mainQueue = (MessageQueue) queueField.get(mainLooper);
                } catch (Throwable ignored) {
                }
            }
        }

        MessageQueue queue = mainQueue;
        MethodCollector.o(15113);
        return queue;
    }

    /**
     * Returns 0 before the first dispatch sets mainThreadId, or when the native read throws.
     */
    public static long readThreadCpuTime() {
        MethodCollector.i(15116);
        if (mainThreadId < 0) {
            MethodCollector.o(15116);
            return 0L;
        } else {
            long cpuTime;
            try {
                cpuTime = NativeTools.get().getThreadCpuTime(mainThreadId);
            } catch (Throwable e) {
                MethodCollector.o(15116);
                return 0L;
            }

            MethodCollector.o(15116);
            return cpuTime;
        }
    }

    public static long getCachedCpuTime() {
        return cachedCpuTime;
    }

    public static JSONObject getCurrentMessageJson() {
        MethodCollector.i(15117);
        MessageRecord record = getCurrentRecord();
        JSONObject json = record.toJson();

        try {
            json.put("message", record.message);
            json.put("currentMessageCost", record.mDuration);
            json.put("currentMessageCpu", record.cpuTime);
            json.put("currentTick", tick);
        } catch (Throwable e) {
            CaptureMode.getInstance().report("NPTH_CATCH", e);
        }

        MethodCollector.o(15117);
        return json;
    }

    /**
     * Tick-based estimate of how long the current message has run, at least one tick. Example:
     * tick 14, lastTickSnapshot 11, interval 100 gives 300 ms; equal ticks still give 100.
     */
    public static long getCurrentMessageCost() {
        long ticks = tick - lastTickSnapshot;
        if (ticks <= 0L) {
            ticks = 1L;
        }

        return ticks * tickInterval;
    }

    /**
     * Reads MessageQueue.mMessages by reflection and caches the field after the first lookup; any
     * failure gives null, so callers treat it as an empty queue.
     */
    private static Message getQueueHead(MessageQueue queue) {
        MethodCollector.i(15114);
        if (messagesField == null) {
            try {
                messagesField = Class.forName("android.os.MessageQueue").getDeclaredField("mMessages");
                messagesField.setAccessible(true);
                Message message = (Message) messagesField.get(queue);
                MethodCollector.o(15114);
                return message;
            } catch (Exception e) {
                MethodCollector.o(15114);
                return null;
            }
        } else {
            try {
                Message message = (Message) messagesField.get(queue);
                MethodCollector.o(15114);
                return message;
            } catch (Exception e) {
                MethodCollector.o(15114);
                return null;
            }
        }
    }

    private static JSONObject messageToJson(Message message, long now) {
        MethodCollector.i(15118);
        JSONObject json = new JSONObject();
        if (message == null) {
            MethodCollector.o(15118);
            return json;
        } else {
            try {
                // Relative to now: negative values are messages already overdue, positive values
                // are future ones.
                json.put("when", message.getWhen() - now);
                if (message.getCallback() != null) {
                    json.put("callback", String.valueOf(message.getCallback()));
                }

                json.put("what", message.what);
                // A message without a target is a sync barrier, whose token Android keeps in arg1.
                if (message.getTarget() != null) {
                    json.put("target", String.valueOf(message.getTarget()));
                } else {
                    json.put("barrier", message.arg1);
                }

                json.put("arg1", message.arg1);
                json.put("arg2", message.arg2);
                if (message.obj != null) {
                    json.put("obj", message.obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MethodCollector.o(15118);
            return json;
        }
    }

    /**
     * message is overwritten only when non-null, so a reused ring slot filled by the start printer
     * keeps the message text from its earlier use.
     */
    public static void fillRecord(MessageRecord record, long cpuTime, long duration, long tickDelta, int type,
            int count, String message) {
        record.cpuTime = cpuTime;
        record.tickDelta = tickDelta;
        record.mDuration = duration;
        record.pending = false;
        record.messageCount = count;
        if (message != null) {
            record.message = message;
        }

        record.mType = type;
    }

    /**
     * Follows the hidden Message.next link by reflection, caching the field as getQueueHead does;
     * null ends the walk either when the list ends or when reflection fails.
     */
    private static Message getNextMessage(Message message) {
        MethodCollector.i(15120);
        if (nextField == null) {
            try {
                nextField = Class.forName("android.os.Message").getDeclaredField("next");
                nextField.setAccessible(true);
                Message next = (Message) nextField.get(message);
                MethodCollector.o(15120);
                return next;
            } catch (Exception e) {
                MethodCollector.o(15120);
                return null;
            }
        } else {
            try {
                Message next = (Message) nextField.get(message);
                MethodCollector.o(15120);
                return next;
            } catch (Exception e) {
                MethodCollector.o(15120);
                return null;
            }
        }
    }

    public static JSONArray getQueueMessagesJson(int minCount, long now) {
        MethodCollector.i(15115);
        MessageQueue queue = getMainQueue();
        JSONArray array = new JSONArray();
        if (queue == null) {
            MethodCollector.o(15115);
            return array;
        } else {
            try {
                // Holds the queue's monitor, which MessageQueue also uses when enqueuing, so the
                // linked list does not change during the walk.
                synchronized (queue) {
                    Message message = getQueueHead(queue);
                    if (message == null) {
                        MethodCollector.o(15115);
                        return array;
                    }

                    int count = 0;

                    // At most 300 messages; stop at the first future message once minCount is exceeded.
                    for (int id = 0; message != null && count < 300; message = getNextMessage(message)) {
                        ++count;
                        ++id;
                        JSONObject json = messageToJson(message, now);

                        try {
                            json.put("id", id);
                        } catch (JSONException ignored) {
                        }

                        array.put(json);
                        if (message.getWhen() - now > 0L && count > minCount) {
                            break;
                        }
                    }

                    MethodCollector.o(15115);
                    return array;
                }
            } catch (Throwable e) {
                CaptureMode.getInstance().report("NPTH_CATCH", e);
                MethodCollector.o(15115);
                return array;
            }
        }
    }

    public static List<MessageRecord> getRecords() {
        MethodCollector.i(15111);
        // When an APM message monitor exists its records are used, and this class's buffer is used
        // only if that call throws.
        if (ApmHelper.getMessageMonitor() != null) {
            try {
                List<MessageRecord> list = ApmHelper.getMessageMonitor().getMessageRecords();
                MethodCollector.o(15111);
                return list;
            } catch (Throwable ignored) {
            }
        }

        if (records == null) {
            MethodCollector.o(15111);
            return null;
        } else {
            copyingRecords = true;
            List<MessageRecord> list = new ArrayList<>();
            // A full buffer is rotated to start at recordIndex. Example with 20 slots and
            // recordIndex 7: slots 7 to 19, then 0 to 6.
            if (records.size() == maxRecords) {
                for (int index = recordIndex; index < records.size(); ++index) {
                    list.add(records.get(index));
                }

                for (int index = 0; index < recordIndex; ++index) {
                    list.add(records.get(index));
                }
            } else {
                list.addAll(records);
            }

            copyingRecords = false;
            MethodCollector.o(15111);
            return list;
        }
    }

    /**
     * Without an APM monitor, builds a snapshot from the live fields: the running message text, a
     * tick-based duration and the CPU time used since the last record.
     */
    public static MessageRecord getCurrentRecord() {
        MethodCollector.i(15119);
        if (ApmHelper.getMessageMonitor() != null) {
            try {
                MessageRecord record = ApmHelper.getMessageMonitor().getCurrentMessageRecord();
                MethodCollector.o(15119);
                return record;
            } catch (Throwable ignored) {
            }
        }

        MessageRecord record = new MessageRecord();
        record.message = currentMessage;
        record.mDuration = getCurrentMessageCost();
        record.cpuTime = getCachedCpuTime() - lastCpuTime;
        MethodCollector.o(15119);
        return record;
    }
}
