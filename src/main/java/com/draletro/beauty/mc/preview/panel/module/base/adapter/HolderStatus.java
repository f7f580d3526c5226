/*
 * Declares Status, an empty annotation that is kept only in source and dropped at compile time.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class HolderStatus {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }

}
