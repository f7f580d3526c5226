/*
 * Nests an empty TYPE annotation that is retained only in source code.
 */
package com.draletro.beauty.albumimport.panel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PanelConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
}
