/*
 * Event carrying filter selection data: id, name, enabled flag and timestamp, always under the id
 * FilterSwitchEvent.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 滤镜选择事件数据
public class FilterEventData extends BaseEvent {
    // 滤镜id
    public String filterId;
    // 滤镜名称
    public String filterName;
    // 是否开启滤镜
    public boolean enabled;
    // 事件发生的时间点
    public long timestamp;

    public FilterEventData(String filterId, String filterName, boolean enabled) {
        id = "FilterSwitchEvent";

        this.filterId = filterId;
        this.filterName = filterName;
        this.enabled = enabled;
    }

    /**
     * Leaves every payload field at its default, null, false or 0, for later assignment; neither
     * constructor sets timestamp.
     */
    public FilterEventData() {
        id = "FilterSwitchEvent";
    }
}
