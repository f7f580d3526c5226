/*
 * Abstract base whose subclasses each implement release to free resources.
 */
package com.bytedance.android.monitor.webview.base;

public abstract class BaseMonitor {
    /** 资源清理方法 */
    public abstract void release();
}
