/*
 * Stand-in for the AnyDoor debugging tool's description of the host app and device.
 */
package com.ss.android.anywheredoor_api.model;

public class AnyDoorAppInfo {
    public final String appId;
    public final String installId;
    public final String deviceId;
    public final String versionName;
    public final String deviceModel;
    public final String osVersion;
    public final String userId;
    public final boolean boe;

    public AnyDoorAppInfo(String appId, String installId, String deviceId, String versionName,
            String deviceModel, String osVersion, String userId, boolean boe) {
        this.appId = appId;
        this.installId = installId;
        this.deviceId = deviceId;
        this.versionName = versionName;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.userId = userId;
        this.boe = boe;
    }
}
