/*
 * Registers a HookEvents.Listener against a class and method given by name, optionally with an
 * async flag.
 */
package com.bytedance.platform.reflect;

public interface MethodHookRegistry {
    void hook(String className, String methodName, HookEvents.Listener listener);

    void hookWithFlag(String className, String methodName, HookEvents.Listener listener, boolean async);
}
