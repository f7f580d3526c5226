/*
 * Stand-in for Godzilla's uncaught-exception plugin base: asked in turn for each uncaught
 * exception; a plugin that handles it keeps the process alive.
 */
package com.bytedance.platform.godzilla.core;

public abstract class UncaughtExceptionPlugin extends BasePlugin {
    public abstract boolean handle(Thread thread, Throwable throwable) throws Throwable;
}
