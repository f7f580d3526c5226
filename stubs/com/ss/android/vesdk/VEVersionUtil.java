/*
 * Stand-in for the video engine's version information (VEVersionUtil). No video engine runs in
 * this build, so the version it reports is 0.0.0, as VESDK reports for the effect renderer.
 */
package com.ss.android.vesdk;

public class VEVersionUtil {

    /** The video engine's version name. */
    public static String getVESDKVersion() {
        return "0.0.0";
    }
}
