/*
 * Stand-in for the video engine's touch-event type constants.
 */
package com.ss.android.medialib.common;

public interface TouchType {
}
