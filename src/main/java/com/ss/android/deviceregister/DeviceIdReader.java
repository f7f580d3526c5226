/*
 * Declares one method that returns a device ID string for an Android context.
 */
package com.ss.android.deviceregister;

import android.content.Context;

public interface DeviceIdReader {
    String getDeviceId(Context context);
}
