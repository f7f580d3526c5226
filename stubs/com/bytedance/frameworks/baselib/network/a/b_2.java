/* Stand-in for the network stack's CDN connection-quality sampler (obfuscated name): counts open samples. */
package com.bytedance.frameworks.baselib.network.a;

import java.util.concurrent.atomic.AtomicInteger;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final AtomicInteger sampling = new AtomicInteger();

    private b_2() {
    }

    public static b_2 aak() {
        return INSTANCE;
    }

    /** A sampled request starts. */
    public void aap() {
        sampling.incrementAndGet();
    }

    /** A sampled request ends. */
    public void aaq() {
        sampling.decrementAndGet();
    }

    public int samplingCount() {
        return sampling.get();
    }
}
