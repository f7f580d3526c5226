/*
 * Result codes for the codec wrapper: TER_OK is zero and every other TER_ code is negative, so a
 * method such as TEMediaMuxer.init can return a non-negative value as data and a negative one as
 * an error; the two ENCODE_ codes are positive.
 */
package com.ss.android.vemediacodec;

public class TEMediaCodecResult {
    public static int TER_OK = 0;
    public static int TER_FAIL = -1;

    public static int TER_INVALID_PARAM = -100;
    public static int TER_UNSUPPORTED = -200;
    public static int TER_CODECINFO_ERROR = -601;
    public static int TER_GETCOLORFORMAT_FAIL = -602;
    public static int TER_SDK_UNSUPPORT = -603;         //当前的SDK版本不支持
    public static int TER_INVAILD_VIDEO_SIZE = -604;
    public static int TER_INITENCODER_FAIL = -600;

    public static int TER_INPUTBUFFER_UNAVAILABLE = -605;
    public static int TER_NO_CALLBACK = -606;
    public static int TER_INVALID_STATUS = -607;
    public static int ENCODE_ENDLESS_LOOPER = 300;
    public static int ENCODE_NOT_END = 301;
}
