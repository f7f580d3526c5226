/*
 * FIFO of listener tasks for one Task2, drained by dispatch once that task is complete. The
 * dispatching flag lets only one thread drain at a time. Other callers of dispatch return at once,
 * and the active drainer's loop picks up their listeners. Each listener is polled out, so it runs
 * at most once.
 */
package com.google.android.gms.tasks;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<TResult> {
    private boolean dispatching;
    /**
     * Created on the first enqueue, so a dispatch before any enqueue does nothing.
     */
    private Queue<ListenerTask<TResult>> listeners;
    private final Object mLock;

    ListenerQueue() {
        MethodCollector.i(36268);
        mLock = new Object();
        MethodCollector.o(36268);
    }

    public final void enqueue(ListenerTask<TResult> listenerTask) {
        MethodCollector.i(36269);
        synchronized (this.mLock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }
            this.listeners.add(listenerTask);
        }
        MethodCollector.o(36269);
    }

    public final void dispatch(Task2<TResult> task) {
        MethodCollector.i(36270);
        synchronized (this.mLock) {
            // A second caller can leave because the active drainer keeps polling until the queue
            // is empty, which includes anything queued meanwhile.
            if (this.listeners == null || this.dispatching) {
                MethodCollector.o(36270);
                return;
            }
            this.dispatching = true;
        }
        while (true) {
            ListenerTask<TResult> listenerTask;
            synchronized (this.mLock) {
                listenerTask = this.listeners.poll();
                // The flag is cleared under the same lock as the empty check, so a listener
                // enqueued afterwards is drained by the next dispatch rather than stranded.
                if (listenerTask == null) {
                    this.dispatching = false;
                    MethodCollector.o(36270);
                    return;
                }
            }
            // listeners run outside the lock
            listenerTask.runWith(task);
        }
    }
}
