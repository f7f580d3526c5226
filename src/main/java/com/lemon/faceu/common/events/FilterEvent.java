package com.lemon.faceu.common.events;

import com.draletro.beauty.event.base.BaseEvent;

/**
 * A filter of a panel was shown or hidden; message is the panel item's name for the tip.
 */
public class FilterEvent extends BaseEvent {
    public static final String ID = "FilterEvent";

    public int type;
    public String filterName;
    public boolean isHidden;
    public String message;

    public FilterEvent() {
        id = ID;
    }
}
