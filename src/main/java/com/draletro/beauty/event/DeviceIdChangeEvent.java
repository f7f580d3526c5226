/*
 * Event signalling a device id change; instances come only from the create factory, because the
 * constructor is private.
 */
package com.draletro.beauty.event;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;

// 设备id变化事件
public class DeviceIdChangeEvent extends BaseEvent {

    private DeviceIdChangeEvent() {
        // Listeners must match this exact spelling, with a capital ID.
        id = "DeviceIDChangeEvent";
    }

    public static DeviceIdChangeEvent create() {
        MethodCollector.i(78310);
        DeviceIdChangeEvent event = new DeviceIdChangeEvent();
        MethodCollector.o(78310);
        return event;
    }
}
