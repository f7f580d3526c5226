/*
 * Stand-in for the APM SDK's method tracer, which no registry serves. The build instrumentation of
 * the app calls i(id) at each method's entry and o(id) at each exit; this records, per thread, the
 * methods open now and keeps the last completed calls (method id and duration) in a ring buffer.
 */
package com.bytedance.frameworks.apm.trace;

import java.util.Arrays;

public final class MethodCollector {
    private static final int RECORDS = 4096;
    private static final int[] recordIds = new int[RECORDS];
    private static final long[] recordNanos = new long[RECORDS];
    private static int next;

    private static final ThreadLocal<Frames> FRAMES = ThreadLocal.withInitial(Frames::new);

    private MethodCollector() {
    }

    /** A method with this id was entered. */
    public static void i(int id) {
        Frames frames = FRAMES.get();
        frames.push(id, System.nanoTime());
    }

    /** A method with this id exits: closes it and the calls left open inside it. */
    public static void o(int id) {
        Frames frames = FRAMES.get();
        for (int k = frames.size - 1; k >= 0; k--) {
            if (frames.ids[k] == id) {
                record(id, System.nanoTime() - frames.starts[k]);
                frames.size = k;
                return;
            }
        }
    }

    private static synchronized void record(int id, long nanos) {
        recordIds[next] = id;
        recordNanos[next] = nanos;
        next = (next + 1) % RECORDS;
    }

    private static final class Frames {
        int[] ids = new int[64];
        long[] starts = new long[64];
        int size;

        void push(int id, long start) {
            if (size == ids.length) {
                ids = Arrays.copyOf(ids, size * 2);
                starts = Arrays.copyOf(starts, size * 2);
            }
            ids[size] = id;
            starts[size++] = start;
        }
    }
}
