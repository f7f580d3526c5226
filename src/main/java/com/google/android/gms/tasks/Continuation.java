/*
 * Callback that maps a finished Task2 to a new value, and it may throw.
 */
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task2<TResult> task) throws Exception;
}
