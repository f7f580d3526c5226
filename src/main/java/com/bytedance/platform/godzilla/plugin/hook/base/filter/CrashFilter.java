package com.bytedance.platform.godzilla.plugin.hook.base.filter;

/**
 * Decides whether a crash caught by the hook is swallowed.
 */
public interface CrashFilter {
    /**
     * Whether this filter applies on this device and is registered at all.
     */
    boolean registerCondition();

    /**
     * True when the throwable, thrown in thiz, is to be swallowed.
     */
    boolean filter(Object thiz, Throwable throwable);
}
