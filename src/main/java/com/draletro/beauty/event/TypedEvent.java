package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 带类型的事件
public class TypedEvent extends BaseEvent {
    // 类型
    public int type;
}
