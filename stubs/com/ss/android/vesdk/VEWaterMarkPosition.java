/*
 * Stand-in for the video engine's watermark corner: top or bottom, left or right.
 */
package com.ss.android.vesdk;

public enum VEWaterMarkPosition {
    TL, TR, BL, BR
}
