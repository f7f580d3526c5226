/*
 * Stand-in for the video engine's scene-detection result.
 */
package com.ss.android.medialib.model;

public class SceneDetectInfo {
}
