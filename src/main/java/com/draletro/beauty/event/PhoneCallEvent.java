/*
 * Event signalling a phone call, identified by a fixed string id.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 通话事件
public class PhoneCallEvent extends BaseEvent {
    public PhoneCallEvent() {
        id = "PhoneCallEvent";
    }
}
