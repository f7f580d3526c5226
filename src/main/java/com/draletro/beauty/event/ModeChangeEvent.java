/*
 * Event carrying a visibility flag; it sets no id, so getId returns null.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 模式改变事件
public class ModeChangeEvent extends BaseEvent{
    public boolean visible;
}
