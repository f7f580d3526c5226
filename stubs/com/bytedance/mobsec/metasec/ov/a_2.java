/*
 * Stand-in for the security SDK's (metasec) init config builder (obfuscated names): the app id,
 * the license blob, the channel and two mode numbers.
 */
package com.bytedance.mobsec.metasec.ov;

public class a_2 {
    final String appId;
    final String license;
    String channel = "";
    int mode;
    int region;

    private a_2(String appId, String license) {
        this.appId = appId;
        this.license = license;
    }

    /** A builder for the app id and its license blob. */
    public static a_2 a_3(String appId, String license) {
        return new a_2(appId, license);
    }

    public a_2 JE(int mode) {
        this.mode = mode;
        return this;
    }

    public a_2 Mo(String channel) {
        this.channel = channel;
        return this;
    }

    public a_2 JF(int region) {
        this.region = region;
        return this;
    }

    /** The built config. */
    public a_2 aep() {
        return this;
    }
}
