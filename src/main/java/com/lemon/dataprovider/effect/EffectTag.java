/*
 * Holds a source-retained Tag annotation with no elements.
 */
package com.lemon.dataprovider.effect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EffectTag {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag {
    }
}
