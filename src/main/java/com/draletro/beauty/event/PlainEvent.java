package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 一般事件
public class PlainEvent extends BaseEvent {
}
