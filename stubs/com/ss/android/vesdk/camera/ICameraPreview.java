/*
 * Stand-in for the video engine's camera preview target.
 */
package com.ss.android.vesdk.camera;

public interface ICameraPreview {
}
