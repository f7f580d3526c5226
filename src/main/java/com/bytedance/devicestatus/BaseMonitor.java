/*
 * Abstract base for the device monitors: it holds a context and the DeviceStatus they report to,
 * and its start() does nothing unless a subclass overrides it.
 */
package com.bytedance.devicestatus;

import android.content.Context;

import com.bytedance.devicestatus.core.api.DeviceStatus;

public abstract class BaseMonitor {

    protected Context mContext;
    protected DeviceStatus deviceStatus;

    public BaseMonitor(Context context, DeviceStatus deviceStatus) {
        mContext = context;
        this.deviceStatus = deviceStatus;
    }

    public void start() {

    }

}
