/*
 * Static registry that maps a service interface class to one implementation, held in a
 * process-wide static map.
 */
package com.ss.android.ug.bus;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用来提供给调用者通过 Class 注册、查询特定的 Service 的功能
 *
 */
public class ServiceRegistry {

    /**
     * service 的容器
     */
    private static Map<Class, Service> listeners;

    static {
        MethodCollector.i(45313);
        listeners = new ConcurrentHashMap<>();
        MethodCollector.o(45313);
    }

    public static <T extends Service> void register(Class<T> interfaceClass, Service serviceImpl) {
        MethodCollector.i(45311);
        // Null implementations are ignored, so a class cannot be unregistered this way; a second
        // registration for the same class replaces the first.
        if (serviceImpl != null) {
            listeners.put(interfaceClass, serviceImpl);
        }
        MethodCollector.o(45311);
    }

    public static <T extends Service> T get(Class<T> interfaceClass) {
        MethodCollector.i(45312);
        Service service = listeners.get(interfaceClass);
        MethodCollector.o(45312);
        // Returns null for an unregistered class; the cast is unchecked, so an implementation that
        // is not a T fails at the caller's assignment.
        return (T) service;
    }

}
