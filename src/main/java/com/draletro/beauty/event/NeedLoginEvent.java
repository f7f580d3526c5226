/*
 * Event signalling that login is required, identified by the id NeedLoginEvent.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 需要登录事件
public class NeedLoginEvent extends BaseEvent {

    public NeedLoginEvent() {
        id = "NeedLoginEvent";
    }
}
