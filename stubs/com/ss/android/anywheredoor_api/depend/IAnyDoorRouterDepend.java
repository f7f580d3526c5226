/*
 * Stand-in for the AnyDoor debugging tool's router hook: the host app opens a route it is given.
 */
package com.ss.android.anywheredoor_api.depend;

import android.content.Context;

public interface IAnyDoorRouterDepend {
    void startRoute(String path, Context context);
}
