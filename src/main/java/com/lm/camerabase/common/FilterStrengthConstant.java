/*
 * Groups integer constants for filter codes, filter kinds, and default and minimum filter
 * strengths.
 */
package com.lm.camerabase.common;

public class FilterStrengthConstant {
    /**
     * These codes are static but not final, so any code can reassign them at runtime, and readers
     * see whatever value is current.
     */
    public static int FILTER_BASE_CODE = 40000;
    public static int FILTER_CODE_2 = 42000;
    public static int FILTER_CODE_3 = 44000;
    public static int FILTER_CODE_4 = 46000;
    public static int FILTER_CODE_5 = 47000;
    public static int FILTER_CODE_6 = 48000;
    public static int FILTER_CODE_7 = 49000;

    /**
     * Fields of an annotation type are implicitly public static final, so this type only holds the
     * kind constants.
     */
    public @interface FilterType {
        int FILTER_KIND_3 = 3;
        int FILTER_KIND_4 = 4;
        int FILTER_KIND_5 = 5;
        int FILTER_KIND_6 = 6;
        int FILTER_KIND_7 = 7;
        int FILTER_KIND_8 = 8;
        int FILTER_KIND_9 = 9;
        int FILTER_KIND_10 = 10;
        int FILTER_KIND_11 = 11;
        int FILTER_KIND_12 = 12;
    }

    public static final int DEFAULT_STRENGTH = 40;
    public static final int MIN_STRENGTH = 30;
    public static final int DEFAULT_STRENGTH_A = 50;
    public static final int DEFAULT_STRENGTH_B = 50;
    public static final int DEFAULT_STRENGTH_C = 50;
    public static final int DEFAULT_STRENGTH_D = 50;
    public static final int DEFAULT_STRENGTH_E = 50;
}
