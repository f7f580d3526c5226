/*
 * Stand-in for the video engine's cher-effect parameters.
 */
package com.ss.android.vesdk;

public class VECherEffectParam {
}
