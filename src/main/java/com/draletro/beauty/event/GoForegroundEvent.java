/*
 * Event signalling the app has moved to the foreground, with a fixed id.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// App进入前台事件
public class GoForegroundEvent extends BaseEvent {
    public GoForegroundEvent() {
        id = "GoForegroundEvent";
    }
}
