/*
 * Event carrying an open flag, with its id fixed by overriding getId.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

public class AddUserPlaneEvent extends BaseEvent {
    private boolean isOpen;

    @Override
    public String getId() {
        return "AddUserPlaneEvent";
    }

    public boolean isOpen() {
        return isOpen;
    }
}
