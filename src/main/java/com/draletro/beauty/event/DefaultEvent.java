/*
 * Fallback event whose id is its own simple class name, computed once in a static initializer.
 */
package com.draletro.beauty.event;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;

// 默认事件
public class DefaultEvent extends BaseEvent {
    // 默认事件id
    public static final String ID;

    static {
        MethodCollector.i(78304);
        // The id follows the class name, so renaming the class changes it.
        ID = DefaultEvent.class.getSimpleName();
        MethodCollector.o(78304);
    }

    public DefaultEvent() {
        id = ID;
    }
}
