/*
 * Runs posted tasks one at a time, in submission order, on a single named background thread owned
 * by a lazily created singleton.
 */
package com.bytedance.apm.thread;

import com.bytedance.apm.ApmConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogBypassStore {

    private LogBypassStore() {
    }

    // Returns null while ApmConfig reports the feature as disabled.
    public static LogBypassStore getInstance() {
        if (ApmConfig.isEnabled()) {
            return SingletonHolder.instance;
        }
        return null;
    }

    /**
     * This class is loaded on first access, so the instance and its pool are built once, on the
     * first enabled getInstance call.
     */
    private static class SingletonHolder {
        static final LogBypassStore instance = new LogBypassStore();
    }

    private volatile ExecutorService executor;
    {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "Apm_Log_Bypass_Store");
            }
        };

        executor = Executors.newFixedThreadPool(1, threadFactory);
    }

    /**
     * Exceptions thrown by the task stay inside the discarded Future.
     */
    public void post(Runnable r) {
        executor.submit(r);
    }
}
