/*
 * Stand-in for the captcha (turing) SDK's config (obfuscated names), with its builder a_2 and the
 * server regions b_2; dB and dA update the device and install ids.
 */
package com.bytedance.bdturing;

import android.content.Context;

public class c_2 {
    public enum b_2 { REGION_CN, REGION_BOE }

    public static class a_2 {
        String appId;
        String appName;
        String appVersion;
        String language;
        String channel;
        String deviceId;
        String installId;
        d_2 eventListener;
        b_2 region = b_2.REGION_CN;

        public a_2 dC(String v) { appId = v; return this; }

        public a_2 dD(String v) { appName = v; return this; }

        public a_2 dE(String v) { appVersion = v; return this; }

        public a_2 dF(String v) { language = v; return this; }

        public a_2 dG(String v) { channel = v; return this; }

        public a_2 dI(String v) { deviceId = v; return this; }

        public a_2 dH(String v) { installId = v; return this; }

        public a_2 a(d_2 listener) { eventListener = listener; return this; }

        public a_2 b(b_2 r) { region = r; return this; }

        public c_2 ae(Context context) {
            return new c_2(this, context);
        }
    }

    private final a_2 values;
    private final Context context;

    c_2(a_2 values, Context context) {
        this.values = values;
        this.context = context;
    }

    public void dB(String deviceId) {
        values.deviceId = deviceId;
    }

    public void dA(String installId) {
        values.installId = installId;
    }

    public String getDeviceId() {
        return values.deviceId;
    }

    public String getInstallId() {
        return values.installId;
    }

    public b_2 getRegion() {
        return values.region;
    }

    d_2 getEventListener() {
        return values.eventListener;
    }
}
