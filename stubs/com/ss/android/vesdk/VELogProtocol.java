/*
 * Stand-in for the video engine's log sink the app registers.
 */
package com.ss.android.vesdk;

public interface VELogProtocol {
    void logToLocal(int level, String message);
}
