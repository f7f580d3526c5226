/*
 * Stand-in for the video engine's filter parameter base.
 */
package com.ss.android.vesdk.filterparam;

public class VEBaseFilterParam {
}
