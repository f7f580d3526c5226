/*
 * Stand-in for the video engine's audio fade filter parameters (lengths in ms).
 */
package com.ss.android.vesdk.filterparam;

public class VEAudioFadeFilterParam extends VEBaseFilterParam {
    public int fadeInLength;
    public int fadeOutLength;
}
