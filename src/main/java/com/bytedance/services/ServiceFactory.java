/*
 * Factory whose create method ServiceLocator calls lazily to build a service.
 */
package com.bytedance.services;

public interface ServiceFactory<T> {
    T create();
}
