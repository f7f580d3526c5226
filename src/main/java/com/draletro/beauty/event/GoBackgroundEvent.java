/*
 * Event signalling the app has moved to the background, with a fixed id.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// App进入后台事件
public class GoBackgroundEvent extends BaseEvent {
    public GoBackgroundEvent() {
        id = "GoBackgroundEvent";
    }
}
