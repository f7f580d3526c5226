/*
 * Base for requesters that can be linked into a chain. request() decides whether to run,
 * requestReal() does the work, and endRequesting() clears the busy flag and starts the next
 * requester. A run started on the main thread moves to a high-priority pool task.
 */
package com.lemon.dataprovider.reqeuest;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractRequester implements IRequest {


    protected AtomicBoolean requesting = new AtomicBoolean(false);

    private AbstractRequester next;

    public void setNext(AbstractRequester next) {
        this.next = next;
    }

    protected abstract boolean needRequest();

    protected void endRequesting() {
        requesting.set(false);
        if (next != null) {
            next.request();
        }
    }

    /**
     * 触发执行逻辑
     */
    @Override
    public final void request() {
        // The compare-and-set lets only one caller start a run at a time, and a call made during a
        // run does nothing. A requester with nothing to do forwards straight to the next one.
        // Subclasses must call endRequesting() when they finish, or the chain stops here.
        if (needRequest() && requesting.compareAndSet(false, true)) {
           if (Looper.myLooper() == Looper.getMainLooper()) {
               ThreadPool.submitTask(new Runnable() {
                   @Override
                   public void run() {
                       MethodCollector.i(76126);
                       requestInner();
                       MethodCollector.o(76126);
                   }
               }, "effect_request", PoolType.HIGH);
           } else {
               requestInner();
           }
        } else if (!needRequest()){
            endRequesting();
        }
    }

    public void requestInner() {
        requestReal();
    }

    /**
     * 开始真正的业务
     */
    protected abstract void requestReal();
}
