/*
 * Stand-in for the video engine's effect handle.
 */
package com.ss.android.vesdk.effect;

public interface IEffect {
}
