/*
 * Event signalling an outgoing phone call, identified by a fixed string id.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 拨打电话事件
public class PhoneOutgoingCallEvent extends BaseEvent {
    public PhoneOutgoingCallEvent() {
        id = "PhoneOutgoingCallEvent";
    }
}
