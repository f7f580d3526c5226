/*
 * Resets trigger counting in two places: its in-memory per-key count map, if one exists, and the
 * trigger counts held by the InduceRecorder it shares with InduceDirector.
 */
package com.bytedance.sdk.account.induce;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;

class TriggerCounter {

    interface TriggerType {
    }

    private final InduceRecorder recorder;
    private Map<String, Integer> counts;

    TriggerCounter(InduceRecorder recorder) {
        this.recorder = recorder;
    }

    void reset() {
        MethodCollector.i(30464);
        if (counts != null) {
            counts.clear();
        }
        // Runs even when counts is null.
        recorder.clearTriggerCounts();
        MethodCollector.o(30464);
    }
}
