package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

/**
 * Posted by the beauty panel's body tab: bodyDetected false when its "no body" tip comes up, true
 * when the default body effect is applied while a body is seen.
 */
public class BodyDetectTipEvent extends BaseEvent {

    public boolean bodyDetected;

    public BodyDetectTipEvent(boolean bodyDetected) {
        id = "BodyDetectTipEvent";
        this.bodyDetected = bodyDetected;
    }
}
