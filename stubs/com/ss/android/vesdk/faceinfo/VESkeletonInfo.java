/*
 * Stand-in for the video engine's skeleton detection result.
 */
package com.ss.android.vesdk.faceinfo;

public class VESkeletonInfo {
}
