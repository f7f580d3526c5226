/*
 * Stand-in for what the AnyDoor debugging tool asks of its host app.
 */
package com.ss.android.anywheredoor_api.depend;

import android.content.Context;

import com.ss.android.anywheredoor_api.constant.AppType;
import com.ss.android.anywheredoor_api.model.AnyDoorAppInfo;

public interface IAnyDoorDepend {
    AppType getAppType();

    Context getContext();

    void cleanExtraMockCacheIfNeed();

    IAnyDoorRouterDepend getRouter();

    AnyDoorAppInfo getAppInfo();
}
