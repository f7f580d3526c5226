/*
 * Holds one public mutable static int, starting at 1, tagged with a source-only marker annotation.
 */
package com.lemon.faceu.sdk.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SdkConstants {

    @NotationClockwiseDirection
    public static int clockwiseDirection = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotationClockwiseDirection{};

}
