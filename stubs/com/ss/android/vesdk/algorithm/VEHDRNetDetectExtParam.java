/*
 * Stand-in for the video engine's HDR-net detection parameters.
 */
package com.ss.android.vesdk.algorithm;

public class VEHDRNetDetectExtParam {
}
