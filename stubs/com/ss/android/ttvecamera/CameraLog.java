/*
 * Stand-in for the camera layer's log, to logcat: the same log as TELogUtils under the name
 * StyleAudioEngine imports.
 */
package com.ss.android.ttvecamera;

public class CameraLog extends TELogUtils {
}
