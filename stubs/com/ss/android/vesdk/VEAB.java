/*
 * Stand-in for the video engine's A/B switches: which editor and recorder generation to use.
 */
package com.ss.android.vesdk;

public class VEAB {
    public boolean mUseV2Editor;
    public boolean mUseV2Recorder;
}
