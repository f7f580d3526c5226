/*
 * Event reporting a network state change; the state code stays 0 until assigned.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 网络状态改变事件
public class NetworkStateChangeEvent extends BaseEvent {
    // 网络状态码
    public int state;

    public NetworkStateChangeEvent() {
        id = "NetworkStateChangeEvent";
    }
}
