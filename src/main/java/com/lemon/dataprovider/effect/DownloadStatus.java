/*
 * Holds the Status marker annotation, which is kept in source only and declares no values.
 */
package com.lemon.dataprovider.effect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadStatus {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }
}
