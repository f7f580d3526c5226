/*
 * Stand-in for the video engine's hand-detection parameters.
 */
package com.ss.android.vesdk.algorithm;

public class VEHandDetectExtParam {
}
