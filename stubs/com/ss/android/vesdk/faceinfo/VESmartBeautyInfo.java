/*
 * Stand-in for the video engine's smart-beauty detection result.
 */
package com.ss.android.vesdk.faceinfo;

public class VESmartBeautyInfo {
}
