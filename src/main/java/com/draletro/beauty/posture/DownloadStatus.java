/*
 * Holds Status, a source-only annotation for download status ints, with no runtime effect.
 */
package com.draletro.beauty.posture;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadStatus {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}
}
