/*
 * Stand-in for the video engine's code-scan result.
 */
package com.ss.android.medialib.model;

public class EnigmaResult {
}
