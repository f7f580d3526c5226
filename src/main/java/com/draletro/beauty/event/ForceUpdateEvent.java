/*
 * Event asking for a forced update, carrying a JSON payload that the constructor leaves null.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

import org.json.JSONObject;

/**
 * 强制更新事件
 */
public class ForceUpdateEvent extends BaseEvent {
    // 事件负载
    public JSONObject payload;

    public ForceUpdateEvent() {
        id = "ForceUpdateEvent";
    }
}
