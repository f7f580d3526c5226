/*
 * Records the raw screen coordinates and wall-clock times of the last touch down and up into
 * protected fields, along with the tool type, device and source on down. onClick passes the stored
 * coordinates to the subclass's handleClick when ClickThrottle allows the click.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.throttle.ClickThrottle;

public abstract class TouchClickListener implements View.OnClickListener, View.OnTouchListener {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected long downTime;
    protected long upTime;
    protected int toolType;
    protected int deviceId;
    protected int source;

    protected abstract void handleClick(View v, int downX, int downY, int upX, int upY);

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isClickAllowed()) return;
        handleClick(v, downX, downY, upX, upY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions such as MOVE or CANCEL are ignored, so up values survive until the next
        // ACTION_UP.
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                downTime = System.currentTimeMillis();
                toolType = event.getToolType(0);
                deviceId = event.getDeviceId();
                source = event.getSource();
            }
            break;

            case MotionEvent.ACTION_UP: {
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                upTime = System.currentTimeMillis();
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the view still processes it and fires
        // onClick.
        return false;
    }
}
