/*
 * Holds a mutable SDK mode flag that starts at 1, and a source-only marker annotation.
 */
package com.lemon.faceu.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SdkConstants {
    public static int sdkMode = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotationClockwiseDirection {
    }
}
