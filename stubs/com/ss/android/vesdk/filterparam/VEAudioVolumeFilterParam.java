/*
 * Stand-in for the video engine's audio volume filter parameters.
 */
package com.ss.android.vesdk.filterparam;

public class VEAudioVolumeFilterParam extends VEBaseFilterParam {
    public float volume = 1f;
}
