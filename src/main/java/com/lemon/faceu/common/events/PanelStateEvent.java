package com.lemon.faceu.common.events;

import com.draletro.beauty.event.base.BaseEvent;

/**
 * The state of a camera panel changed.
 */
public class PanelStateEvent extends BaseEvent {
    public static final String ID = "PanelStateEvent";

    public PanelStateEvent() {
        id = ID;
    }
}
