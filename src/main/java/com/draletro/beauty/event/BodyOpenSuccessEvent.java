/*
 * Event reporting whether body mode opened, with its id set in the constructor and a public flag.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// Body开启成功事件
public class BodyOpenSuccessEvent extends BaseEvent {

    public boolean bodyOpen;

    public BodyOpenSuccessEvent(boolean bodyOpen) {
        id = "BodyOpenSuccessEvent";
        this.bodyOpen = bodyOpen;
    }
}
