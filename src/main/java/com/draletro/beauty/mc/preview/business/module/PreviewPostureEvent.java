/*
 * Event with the id "PostureDisplayEvent" whose flag tells BusinessTipsPresenter to suppress and
 * hide its tips.
 */
package com.draletro.beauty.mc.preview.business.module;

import com.draletro.beauty.event.base.BaseEvent;

public class PreviewPostureEvent extends BaseEvent {
    public boolean suppressed;

    public PreviewPostureEvent(boolean suppressed) {
        this.id = "PostureDisplayEvent";
        this.suppressed = suppressed;
    }
}
