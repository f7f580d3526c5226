/*
 * Resets frequency-control state in two places: its own in-memory per-key record map and timestamp
 * list, and the frequency records kept by the InduceRecorder it shares.
 */
package com.bytedance.sdk.account.induce;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FrequencyController {

    private final InduceRecorder recorder;
    private Map<String, List<Long>> recordsByKey;
    private ArrayList<Long> timestamps;

    interface RangeType {
    }

    FrequencyController(InduceRecorder recorder) {
        this.recorder = recorder;
    }

    void reset() {
        MethodCollector.i(30453);
        // Both collections may still be null when reset runs, so each is cleared only if present.
        if (recordsByKey != null) {
            recordsByKey.clear();
        }
        if (timestamps != null) {
            timestamps.clear();
        }
        // Runs whether or not the in-memory collections existed.
        recorder.clearFrequencyRecords();
        MethodCollector.o(30453);
    }
}
