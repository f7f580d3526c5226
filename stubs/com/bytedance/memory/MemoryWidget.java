/*
 * Stand-in for the APM SDK's memory widget (heap dump on memory pressure): it holds its config and
 * listener; no heap is watched here.
 */
package com.bytedance.memory;

import com.bytedance.memory.f.a_2;
import com.bytedance.memory.i.b_2;

public class MemoryWidget {
    private final a_2 config;
    private final b_2 listener;

    public MemoryWidget(a_2 config, b_2 listener) {
        this.config = config;
        this.listener = listener;
    }

    public a_2 getConfig() {
        return config;
    }
}
