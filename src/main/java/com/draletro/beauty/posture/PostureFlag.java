/*
 * Exposes a single flag, isAutoDownload.
 */
package com.draletro.beauty.posture;

public interface PostureFlag {

    boolean isAutoDownload();

}
