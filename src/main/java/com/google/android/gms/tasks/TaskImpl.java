/*
 * Completable result holder with listener callbacks. A producer finishes it once with setResult,
 * setException, their try variants or tryCancel, and consumers read its state or register
 * listeners and continuations. complete, result, exception and canceled are written together under
 * mLock, and after each completion the ListenerQueue is drained outside the lock. Listeners added
 * before completion wait in the queue, and dispatchIfComplete delivers those added afterwards at
 * once. Continuation methods return a fresh TaskImpl that is handed to the queued listener.
 */
package com.google.android.gms.tasks;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task2<TResult> {
    /**
     * Set once. After that every completing method either returns false or throws, so result,
     * exception and canceled never change again.
     */
    private boolean complete;
    /**
     * Volatile so that isCanceled can read it without taking mLock.
     */
    private volatile boolean canceled;
    private final Object mLock;
    private final ListenerQueue<TResult> listenerQueue;
    private Exception exception;
    private TResult result;

    TaskImpl() {
        MethodCollector.i(36272);
        mLock = new Object();
        listenerQueue = new ListenerQueue<>();
        MethodCollector.o(36272);
    }

    /**
     * The getters call this so that reading an unfinished task fails with the message below
     * instead of returning a null result.
     */
    private final void ensureComplete() {
        MethodCollector.i(36288);
        Preconditions.checkState(this.complete, "Task is not yet complete");
        MethodCollector.o(36288);
    }

    private final void ensureNotComplete() {
        MethodCollector.i(36289);
        Preconditions.checkState(!this.complete, "Task is already complete");
        MethodCollector.o(36289);
    }

    /**
     * The getters check this after ensureComplete, so a canceled task throws CancellationException
     * instead of returning its unset result.
     */
    private final void ensureNotCanceled() {
        MethodCollector.i(36290);
        if (this.canceled) {
            CancellationException cancellationException = new CancellationException("Task is already canceled.");
            MethodCollector.o(36290);
            throw cancellationException;
        }
        MethodCollector.o(36290);
    }

    /**
     * Only the complete check holds the lock, so listener code never runs while mLock is held. If
     * completion happens between enqueue and this check, the completing thread's own dispatch
     * drains the new listener, so it is not lost.
     */
    private final void dispatchIfComplete() {
        MethodCollector.i(36291);
        synchronized (this.mLock) {
            if (!this.complete) {
                MethodCollector.o(36291);
                return;
            }
        }
        this.listenerQueue.dispatch(this);
        MethodCollector.o(36291);
    }

    @Override // com.google.android.gms.tasks.Task2
    public final Task2<TResult> addOnSuccessListener(Executor executor, OnSuccessListener2<? super TResult> onSuccessListener2) {
        MethodCollector.i(36275);
        // The listener is enqueued before dispatchIfComplete runs. On a finished task it is
        // delivered at once; otherwise it waits for the dispatch that follows completion.
        this.listenerQueue.enqueue(new SuccessListenerWrapper(executor, onSuccessListener2));
        dispatchIfComplete();
        MethodCollector.o(36275);
        return this;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final Task2<TResult> addOnFailureListener(Executor executor, OnFailureListener2 onFailureListener2) {
        MethodCollector.i(36276);
        this.listenerQueue.enqueue(new FailureListenerWrapper(executor, onFailureListener2));
        dispatchIfComplete();
        MethodCollector.o(36276);
        return this;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final Task2<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener) {
        MethodCollector.i(36277);
        // Uses TaskExecutors.DEFAULT when the caller gives no executor.
        Task2<TResult> addOnCompleteListener = addOnCompleteListener(TaskExecutors.DEFAULT, onCompleteListener);
        MethodCollector.o(36277);
        return addOnCompleteListener;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final Task2<TResult> addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener) {
        MethodCollector.i(36280);
        this.listenerQueue.enqueue(new CanceledListenerWrapper(executor, onCanceledListener));
        dispatchIfComplete();
        MethodCollector.o(36280);
        return this;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final Task2<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        MethodCollector.i(36278);
        this.listenerQueue.enqueue(new CompleteListenerWrapper(executor, onCompleteListener));
        dispatchIfComplete();
        MethodCollector.o(36278);
        return this;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final <TContinuationResult> Task2<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task2<TContinuationResult>> continuation) {
        MethodCollector.i(36281);
        // The new TaskImpl goes to the queued listener and is returned to the caller still
        // incomplete.
        TaskImpl taskImpl = new TaskImpl();
        this.listenerQueue.enqueue(new ContinueWithTaskListener(executor, continuation, taskImpl));
        dispatchIfComplete();
        MethodCollector.o(36281);
        return taskImpl;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final <TContinuationResult> Task2<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        MethodCollector.i(36279);
        TaskImpl taskImpl = new TaskImpl();
        this.listenerQueue.enqueue(new ContinueWithListener(executor, continuation, taskImpl));
        dispatchIfComplete();
        MethodCollector.o(36279);
        return taskImpl;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final <TContinuationResult> Task2<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        MethodCollector.i(36282);
        TaskImpl taskImpl = new TaskImpl();
        this.listenerQueue.enqueue(new ChainedTask(executor, successContinuation, taskImpl));
        dispatchIfComplete();
        MethodCollector.o(36282);
        return taskImpl;
    }

    /**
     * Checks run in order. An incomplete task fails first, then a canceled task throws
     * CancellationException, then a stored exception is wrapped in TaskExecutionException. Only a
     * successful task returns its result, which may itself be null.
     */
    @Override // com.google.android.gms.tasks.Task2
    public final TResult getResult() {
        TResult value;
        MethodCollector.i(36273);
        synchronized (this.mLock) {
            try {
                ensureComplete();
                ensureNotCanceled();
                Exception exc = this.exception;
                if (exc == null) {
                    value = this.result;
                } else {
                    TaskExecutionException taskExecutionException = new TaskExecutionException(this.exception);
                    MethodCollector.o(36273);
                    throw taskExecutionException;
                }
            } catch (Throwable th) {
                MethodCollector.o(36273);
                throw th;
            }
        }
        MethodCollector.o(36273);
        return value;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final <X extends Throwable> TResult getResult2(Class<X> cls) throws X {
        TResult value;
        MethodCollector.i(36274);
        synchronized (this.mLock) {
            try {
                ensureComplete();
                ensureNotCanceled();
                if (cls.isInstance(this.exception)) {
                    throw cls.cast(this.exception);
                }
                Exception exc = this.exception;
                if (exc == null) {
                    value = this.result;
                } else {
                    throw new TaskExecutionException(this.exception);
                }
            } catch (Throwable th) {
                MethodCollector.o(36274);
                throw th;
            }
        }
        MethodCollector.o(36274);
        return value;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final boolean isComplete() {
        boolean isComplete;
        synchronized (this.mLock) {
            isComplete = this.complete;
        }
        return isComplete;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final boolean isSuccessful() {
        boolean isSuccessful;
        synchronized (this.mLock) {
            // A canceled task has no exception yet is not successful, so all three conditions are
            // needed.
            isSuccessful = this.complete && !this.canceled && this.exception == null;
        }
        return isSuccessful;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final boolean isCanceled() {
        // Reads the volatile flag without taking mLock.
        return this.canceled;
    }

    @Override // com.google.android.gms.tasks.Task2
    public final Exception getException() {
        Exception exc;
        synchronized (this.mLock) {
            exc = this.exception;
        }
        return exc;
    }

    /**
     * Cancels only a task that is not yet complete and returns false otherwise. Cancelling also
     * sets complete, so later set calls are rejected, and the queue is then drained.
     */
    public final boolean tryCancel() {
        MethodCollector.i(36287);
        synchronized (this.mLock) {
            try {
                if (this.complete) {
                    MethodCollector.o(36287);
                    return false;
                }
                this.complete = true;
                this.canceled = true;
            } catch (Throwable th) {
                MethodCollector.o(36287);
                throw th;
            }
        }
        this.listenerQueue.dispatch(this);
        MethodCollector.o(36287);
        return true;
    }

    public final boolean trySetException(Exception exc) {
        MethodCollector.i(36286);
        // The null check runs before the lock, so a null exception fails even when the task is
        // already complete.
        Preconditions.checkNotNull(exc, "Exception must not be null");
        synchronized (this.mLock) {
            try {
                if (this.complete) {
                    MethodCollector.o(36286);
                    return false;
                }
                this.complete = true;
                this.exception = exc;
            } catch (Throwable th) {
                MethodCollector.o(36286);
                throw th;
            }
        }
        this.listenerQueue.dispatch(this);
        MethodCollector.o(36286);
        return true;
    }

    /**
     * Unlike trySetException, a second completion fails through ensureNotComplete instead of
     * returning false.
     */
    public final void setException(Exception exc) {
        MethodCollector.i(36285);
        Preconditions.checkNotNull(exc, "Exception must not be null");
        synchronized (this.mLock) {
            try {
                ensureNotComplete();
                this.complete = true;
                this.exception = exc;
            } catch (Throwable th) {
                MethodCollector.o(36285);
                throw th;
            }
        }
        this.listenerQueue.dispatch(this);
        MethodCollector.o(36285);
    }

    /**
     * null is a valid result here and still completes the task.
     */
    public final boolean trySetResult(TResult value) {
        MethodCollector.i(36284);
        synchronized (this.mLock) {
            try {
                if (this.complete) {
                    MethodCollector.o(36284);
                    return false;
                }
                this.complete = true;
                this.result = value;
            } catch (Throwable th) {
                MethodCollector.o(36284);
                throw th;
            }
        }
        this.listenerQueue.dispatch(this);
        MethodCollector.o(36284);
        return true;
    }

    /**
     * Throws on a task that is already complete. trySetResult returns false instead, for when
     * several completers may race.
     */
    public final void setResult(TResult value) {
        MethodCollector.i(36283);
        synchronized (this.mLock) {
            try {
                ensureNotComplete();
                this.complete = true;
                this.result = value;
            } catch (Throwable th) {
                MethodCollector.o(36283);
                throw th;
            }
        }
        this.listenerQueue.dispatch(this);
        MethodCollector.o(36283);
    }
}
