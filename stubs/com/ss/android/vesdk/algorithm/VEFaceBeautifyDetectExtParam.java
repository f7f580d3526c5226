/*
 * Stand-in for the video engine's face-beautify detection options.
 */
package com.ss.android.vesdk.algorithm;

public class VEFaceBeautifyDetectExtParam {
    /** Where the beautify detection runs (an int constant). */
    public @interface BeautifyPlace {
    }

    public boolean algoDespeckleReserve;
}
