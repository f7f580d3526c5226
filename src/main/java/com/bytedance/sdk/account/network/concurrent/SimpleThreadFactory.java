/*
 * Creates threads named after a base name and a per-factory counter, for example "io-1" and then
 * "io-2". Unless the status check is skipped, each thread is also made non-daemon with normal
 * priority.
 */
package com.bytedance.sdk.account.network.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 简单的创建自定义线程名称的线程工厂
 */
public class SimpleThreadFactory implements ThreadFactory {
    private String threadName;
    private boolean ignoreStatusCheck;
    private AtomicInteger threadSeq = new AtomicInteger();

    public SimpleThreadFactory(String threadName, boolean ignoreStatusCheck) {
        this.threadName = threadName;
        this.ignoreStatusCheck = ignoreStatusCheck;
    }

    public SimpleThreadFactory(String threadName) {
        this(threadName, false);
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet starts the numbering at 1 and keeps numbers unique even when threads are
        // created concurrently.
        int seq = threadSeq.incrementAndGet();
        String realThreadName = threadName + "-" + seq;
        Thread thread = new Thread(r, realThreadName);
        // A new Thread inherits daemon status and priority from the thread that creates it, so
        // both are reset here.
        if (!ignoreStatusCheck) {
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }

}
