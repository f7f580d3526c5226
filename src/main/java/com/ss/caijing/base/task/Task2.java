package com.ss.caijing.base.task;

/**
 * A piece of work that runs when an observer subscribes and hands it the result.
 */
public interface Task2<T> {
    void subscribe(Observer2<? super T> observer);
}
