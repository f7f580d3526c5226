/*
 * Event whose id comes from the public static ID field at construction.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

public class CloseBrushGuideEvent extends BaseEvent {

    public static String ID= "CloseBrushGuideEvent";

    public CloseBrushGuideEvent(){
        id= ID;
    }
}
