/*
 * Stand-in for the app identity the video engine reports with.
 */
package com.ss.android.vesdk;

public class VEAppField {
    public String version;
    public String deviceId;
    public String userId;
}
