/*
 * Integer error codes for the camera module: zero means no error, and the other values form two
 * groups starting at 1001 and 2001, with the thousands digit giving the group.
 */
package com.lm.fucamera.camera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FuCameraConstants {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_CODE_GROUP_ONE_FIRST = 1001;
    public static final int ERROR_CODE_GROUP_ONE_SECOND = 1002;
    public static final int ERROR_CODE_GROUP_ONE_THIRD = 1003;
    public static final int ERROR_CODE_GROUP_ONE_FOURTH = 1004;
    public static final int ERROR_CODE_GROUP_ONE_FIFTH = 1005;
    public static final int ERROR_CODE_GROUP_TWO_FIRST = 2001;
    public static final int ERROR_CODE_GROUP_TWO_SECOND = 2002;
    public static final int ERROR_CODE_GROUP_TWO_THIRD = 2003;
    public static final int ERROR_CODE_GROUP_TWO_FOURTH = 2004;

    /**
     * Marker annotation kept only in source: the compiler discards it, and it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FuCameraError{}

}
