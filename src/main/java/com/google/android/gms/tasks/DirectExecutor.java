/*
 * Executor that runs each task synchronously on the calling thread before execute returns.
 */
package com.google.android.gms.tasks;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    DirectExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        MethodCollector.i(36271);
        runnable.run();
        MethodCollector.o(36271);
    }
}
