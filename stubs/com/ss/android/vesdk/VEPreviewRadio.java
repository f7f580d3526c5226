/*
 * Stand-in for the video engine's preview ratios.
 */
package com.ss.android.vesdk;

public enum VEPreviewRadio {
    RADIO_FULL, RADIO_3_4, RADIO_1_1, RADIO_9_16, RADIO_ROUND
}
