/*
 * Declares callbacks, shared through the bus service, for alliance setting changes and updates,
 * status reports, connection lifecycle, received messages and error codes, plus a start hook.
 */
package com.bytedance.push.alliance;

import com.ss.android.ug.bus.BusService;

public interface AllianceCallback extends BusService {
    void onSettingChanged(String pkgName, boolean enable);

    void onSettingUpdated(String pkgName, boolean enable);

    void onStatusReport(boolean enable, int state, int allianceType, String pkgName);

    void onAllianceConnected();

    void onAllianceDisconnected();

    void onAllianceRelease();

    void onMessageReceived(boolean enable, int allianceType, String pkgName);

    void onErrorCode(int code);

    void start();

}
