/*
 * An event with no data whose id string equals its own class name.
 */
package com.draletro.beauty.webjs.event;

import com.draletro.beauty.event.base.BaseEvent;

public class H5EntranceDataOkEvent extends BaseEvent {
    public H5EntranceDataOkEvent() {
        this.id = "H5EntranceDataOkEvent";
    }
}
