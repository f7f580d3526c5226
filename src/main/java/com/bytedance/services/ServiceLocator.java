/*
 * Lazily creates and caches one instance per service class. register stores a factory, and the
 * first getService call for that class runs it under a class-wide lock, caches the result and
 * hands it to any callback stored for that class. Later lookups read the cache without taking the
 * lock.
 */
package com.bytedance.services;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    /*
     * Mapping from Class to ServiceFactory
     */
    private static final ConcurrentHashMap<Class, ServiceFactory<?>> factories = new ConcurrentHashMap<>();
    /*
      Mapping from Class to Service
     */
    private static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, ServiceCallback> callbacks = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        Object instance = instances.get(serviceClass);
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                // Recheck the cache under the lock, since another caller may already have
                // published the instance.
                instance = instances.get(serviceClass);
                ServiceFactory<?> factory = instance == null ? factories.get(serviceClass) : null;
                if (factory != null) {
                    // the factory is used only once
                    instance = factory.create();
                    // The factory is removed even when create returns null, so later calls for
                    // that class return null instead of retrying.
                    factories.remove(serviceClass);
                    if (instance != null) {
                        publish(serviceClass, (T) instance);
                    }
                }
            }
        }
        return (T) instance;
    }

    public static <T> void register(Class<T> serviceClass, ServiceFactory<T> serviceFactory) {
        // A later register replaces the stored factory, but has no effect once an instance is
        // cached.
        factories.put(serviceClass, serviceFactory);
    }

    @SuppressWarnings("unchecked")
    private static <T> void publish(Class<T> serviceClass, T instance) {
        instances.put(serviceClass, instance);
        ServiceCallback<T> callback = (ServiceCallback<T>) callbacks.get(serviceClass);
        if (callback != null) {
            callback.accept(instance);
            // The callback fires once, for the first published instance, and is then dropped.
            callbacks.remove(serviceClass);
        }
    }
}
