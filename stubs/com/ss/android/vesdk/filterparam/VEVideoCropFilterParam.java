/*
 * Stand-in for the video engine's video crop filter parameters: the four crop corners as x,y
 * pairs (upper-left, upper-right, lower-left, lower-right).
 */
package com.ss.android.vesdk.filterparam;

public class VEVideoCropFilterParam extends VEBaseFilterParam {
    public float[] cropNodesCoord = new float[8];
}
