/*
 * Event marking what triggered the settings content page to show, with a fixed id.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 设置内容页 显示事件来源
public class SettingContentShowTriggerEvent extends BaseEvent{
    public SettingContentShowTriggerEvent() {
        id = "SettingContentShowTriggerEvent";
    }
}
