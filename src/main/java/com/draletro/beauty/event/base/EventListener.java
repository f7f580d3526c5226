package com.draletro.beauty.event.base;

/**
 * Subclasses pick the events they handle by returning true here.
 */
public abstract class EventListener {
    /**
     * 判断是否是关注的事件
     * @param event 事件
     */
    public abstract boolean matches(BaseEvent event);
}
