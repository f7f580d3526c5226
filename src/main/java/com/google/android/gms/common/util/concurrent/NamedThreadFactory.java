/*
 * ThreadFactory that makes threads with the default Executors factory, wraps each task in a
 * PriorityRunnable and gives the thread this factory's name.
 */
package com.google.android.gms.common.util.concurrent;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;
    private final String name;
    private final int priority;

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        MethodCollector.i(40121);
        // The wrapper sets priority 0 inside the new thread before the task runs. Every thread
        // from one factory gets the same name, so names do not tell them apart.
        Thread newThread = this.delegate.newThread(new PriorityRunnable(runnable, 0));
        newThread.setName(this.name);
        MethodCollector.o(40121);
        return newThread;
    }

    public NamedThreadFactory(String name) {
        this(name, 0);
    }

    private NamedThreadFactory(String name, int priority) {
        MethodCollector.i(40120);
        this.delegate = Executors.defaultThreadFactory();
        // A null name fails here, at construction, rather than at the first newThread call.
        this.name = Preconditions.checkNotNull(name, "Name must not be null");
        this.priority = 0;
        MethodCollector.o(40120);
    }
}
