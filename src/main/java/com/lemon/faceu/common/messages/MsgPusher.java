/*
 * Holds the process-wide push status in a static field that starts at CONNECTING. Each change is
 * posted as a MsgPushStatusEvent on the shared event bus and logged.
 */
package com.lemon.faceu.common.messages;

import com.lemon.faceu.common.events.MsgPushStatusEvent;
import com.draletro.beauty.event.base.EventBus;
import com.lm.components.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgPusher {
    static final String TAG = "MsgPusher";

    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushNetStatus {}

    public static int getStatus() {
        return status;
    }

    static void setStatus(@IMsgPusher.PushStatus int stat) {
        // Once the status is idle, only a move to CONNECTING gets through. For example, IDLE
        // followed by CONNECTED is dropped, and the status stays IDLE.
        if (status == IMsgPusher.STATUS_IDLE && IMsgPusher.STATUS_CONNECTING != stat) {
            return;
        }

        // Setting the current value again posts no event and writes no log line.
        if (status != stat) {
            status = stat;
            MsgPushStatusEvent msgStatusEvent = new MsgPushStatusEvent();
            msgStatusEvent.status = status;
            EventBus.getInstance().post(msgStatusEvent);
            Logger.i(TAG, "newstatus: " + status);
        }
    }

    static int status = IMsgPusher.STATUS_CONNECTING;
}
