/*
 * Stand-in for the media recorder's video controller handle.
 */
package com.ss.android.medialib.presenter;

public class VEVideoController {
}
