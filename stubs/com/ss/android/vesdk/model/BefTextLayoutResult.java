/*
 * Stand-in for the video engine's text layout result.
 */
package com.ss.android.vesdk.model;

public class BefTextLayoutResult {
}
