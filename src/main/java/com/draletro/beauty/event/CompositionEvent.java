/*
 * Event telling listeners whether combination mode is on; getId returns a constant, so the
 * inherited id field plays no part.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 开启和关闭组合通知
public class CompositionEvent extends BaseEvent {

    private boolean isOpen;

    @Override
    public String getId() {
        return "CompositionEvent";
    }

    public CompositionEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
