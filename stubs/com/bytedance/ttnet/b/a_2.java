/* Stand-in for the network kernel's depend adapter (obfuscated name): what the app tells the kernel about itself. */
package com.bytedance.ttnet.b;

public abstract class a_2 {
    public abstract boolean loggerDebug();

    public abstract void sendAppMonitorEvent(String json, String logType);

    public abstract String getDeviceId();

    public abstract String getIId();

    public abstract String getUserId();

    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract String getUpdateVersionCode();

    public abstract String getManifestVersionCode();

    public abstract String getAbVersion();

    public abstract String getAbClient();

    public abstract String getAbFlag();

    public abstract String getAbFeature();

    public abstract String getUUID();

    public abstract String getCarrierRegion();

    public abstract String getBypassBOEJSON();

    public abstract String getOpenUdid();
}
