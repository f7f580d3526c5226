/*
 * Stand-in for the settings SDK's lazy config (obfuscated names), made by the builder a_2: the
 * app's update version code.
 */
package com.bytedance.news.common.settings;

public class d_2 {
    public static class a_2 {
        String updateVersionCode;

        public a_2 jI(String versionCode) { updateVersionCode = versionCode; return this; }

        public d_2 afG() {
            return new d_2(this);
        }
    }

    final String updateVersionCode;

    d_2(a_2 b) {
        updateVersionCode = b.updateVersionCode;
    }

    public String getUpdateVersionCode() {
        return updateVersionCode;
    }
}
