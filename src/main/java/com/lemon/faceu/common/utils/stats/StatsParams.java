package com.lemon.faceu.common.utils.stats;

/**
 * Values shared by the stats events. oldUserState is "0" on a first install, "1" after a version
 * change and "2" on a launch of the same version; FuCore sets it at init.
 */
public class StatsParams {
    public static String oldUserState = "";
}
