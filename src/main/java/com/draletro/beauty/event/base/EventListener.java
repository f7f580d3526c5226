package com.draletro.beauty.event.base;

/**
 * Listener of the EventBus, registered under an event id. Implementations override one of the two
 * handlers: the bus calls onEvent, which hands on to matches.
 */
public interface EventListener {
    /**
     * 判断是否是关注的事件
     * @param event 事件
     */
    default boolean matches(BaseEvent event) {
        return false;
    }

    /**
     * Handles an event posted under the id this listener is registered with.
     */
    default boolean onEvent(BaseEvent event) {
        return matches(event);
    }
}
