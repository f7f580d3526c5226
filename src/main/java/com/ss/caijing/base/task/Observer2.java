package com.ss.caijing.base.task;

/**
 * Receives the one result of a {@link Task2}: its value or the error that ended it.
 */
public interface Observer2<T> {
    void onSuccess(T result);

    void onError(Throwable e);
}
