package com.bytedance.common.wschannel.connection.base;

/**
 * The settings of a connection task; defaultConfig gives the task's defaults.
 */
public interface TaskConfig<T> {
    T defaultConfig();
}
