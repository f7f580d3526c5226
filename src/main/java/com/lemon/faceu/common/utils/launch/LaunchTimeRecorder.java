package com.lemon.faceu.common.utils.launch;

/**
 * Times (System.currentTimeMillis) of the steps of the app's start, set as each step begins and
 * ends.
 */
public class LaunchTimeRecorder {
    public static long initStartTime;
    public static long coreInitEndTime;
    public static long splashInitStartTime;
    public static long splashInitEndTime;
    public static long veLoadStartTime;
    public static long veLoadEndTime;
    public static long initEndTime;
}
