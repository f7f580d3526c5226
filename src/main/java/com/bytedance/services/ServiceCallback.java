/*
 * Callback handed a service instance when ServiceLocator publishes it.
 */
package com.bytedance.services;

public interface ServiceCallback<T> {
    void accept(T instance);
}
