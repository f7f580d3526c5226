/*
 * Declares a source-retained annotation type that leaves nothing in compiled classes.
 */
package com.draletro.beauty.libstorage.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnChangeType {
    }
}
