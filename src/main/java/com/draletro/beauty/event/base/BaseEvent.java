/*
 * Base event whose getId returns the protected id that subclasses may set or override.
 */
package com.draletro.beauty.event.base;

// 事件基类
public abstract class BaseEvent {

    // 事件id
    protected String id;

    public String getId() {
        return id;
    }
}
