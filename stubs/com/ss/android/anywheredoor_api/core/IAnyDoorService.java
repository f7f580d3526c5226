/*
 * Stand-in for the AnyDoor debugging tool's service: its on/off switch.
 */
package com.ss.android.anywheredoor_api.core;

import android.content.Context;

public interface IAnyDoorService {
    void switchEnable(Context context, boolean enable);

    boolean getAnywhereSwitch(Context context);
}
