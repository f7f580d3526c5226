/*
 * Stand-in for the video engine's colour-adjustment filter parameters: one entry per adjustment,
 * its type, name and intensity at the same index.
 */
package com.ss.android.vesdk.filterparam;

public class VEVideoAjustmentFilterParam extends VEBaseFilterParam {
    public int[] ajustmentType;
    public String[] ajustmentName;
    public float[] ajustmentIntensity;
}
