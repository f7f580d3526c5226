/*
 * Holds a source-only annotation for marking decorate int parameters.
 */
package com.lemon.libgraphic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DecorateType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Decorate {
    }
}
