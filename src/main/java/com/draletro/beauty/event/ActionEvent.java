/*
 * Event that exposes an integer action type through a read-only getter.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

public class ActionEvent extends BaseEvent {
    //Action类型
    private int action;

    public int getAction() {
        return action;
    }
}
