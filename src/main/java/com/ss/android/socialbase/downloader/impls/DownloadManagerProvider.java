/*
 * Hands out one of two lazily created, process-wide ChunkListener singletons: a cross-process one
 * built by ProcessDispatcher when the caller asks for it and the dispatcher reports itself
 * available, otherwise a local TriggerValue. Each is created under double-checked locking on the
 * class monitor, with volatile fields so other threads see the finished object. Every path pairs
 * MethodCollector.i with MethodCollector.o before returning or rethrowing.
 */
package com.ss.android.socialbase.downloader.impls;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.downloader.ChunkListener;
import com.ss.android.socialbase.downloader.downloader.ProcessDispatcher;

public class DownloadManagerProvider {
    private static volatile ChunkListener defaultInstance = null;
    private static volatile ChunkListener processInstance = null;

    public static ChunkListener getInstance(boolean isProcess) {
        MethodCollector.i(49487);
        // When isProcess is true but the dispatcher is unavailable, control falls through to the
        // local instance instead of failing.
        if (isProcess && ProcessDispatcher.isProcessAvailable()) {
            if (processInstance == null) {
                synchronized (DownloadManagerProvider.class) {
                    try {
                        if (processInstance == null) {
                            processInstance = ProcessDispatcher.getInstance().createChunkListener();
                        }
                    } catch (Throwable e) {
                        // The exit mark is recorded before rethrowing so that the trace marks stay
                        // paired. The field is left null, so the next call tries creation again.
                        MethodCollector.o(49487);
                        throw e;
                    }
                }
            }
            ChunkListener chunkListener = processInstance;
            MethodCollector.o(49487);
            return chunkListener;
        }
        if (defaultInstance == null) {
            synchronized (DownloadManagerProvider.class) {
                try {
                    if (defaultInstance == null) {
                        defaultInstance = new TriggerValue();
                    }
                } catch (Throwable e) {
                    MethodCollector.o(49487);
                    throw e;
                }
            }
        }
        ChunkListener chunkListener = defaultInstance;
        MethodCollector.o(49487);
        return chunkListener;
    }
}
