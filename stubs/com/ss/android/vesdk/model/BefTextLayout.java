/*
 * Stand-in for the video engine's text layout request.
 */
package com.ss.android.vesdk.model;

public class BefTextLayout {
}
