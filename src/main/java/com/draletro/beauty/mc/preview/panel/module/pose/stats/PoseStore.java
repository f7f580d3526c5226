/*
 * Holds pose analytics state in static fields that are shared across the whole process: the
 * current pose and its category name, on/off strings for reporting, and two boolean flags. It is
 * package-private, so outside this package it is reached only through PoseGameHelper.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.stats;

import com.draletro.beauty.posture.PostureItem;

/**
 * 收集统计点所需的姿势信息
 */
class PoseStore {
    /**
     * Null until syncCategory records a tab; appendPoseInfo adds no fields while it is null.
     */
    private static PostureItem currentPose;
    static boolean pendingFlag;
    private static String categoryName = "";

    /**
     * Initial values match the flags below (line on, overturn off), but each string and its flag
     * are set independently.
     */
    static String lineOnOffValue = "on";
    static String overturnOnOffValue = "off";

    private static boolean lineEnabled = true;
    private static boolean overturnEnabled = false;

    public static void set(PostureItem pose, String category) {
        currentPose = pose;
        categoryName = category;
    }

    public static PostureItem getCurrentPose() {
        return currentPose;
    }

    public static boolean isLineEnabled() {
        return lineEnabled;
    }

    public static boolean isOverturnEnabled() {
        return overturnEnabled;
    }

    public static String getCategoryName() {
        return categoryName;
    }

    public static void setLineEnabled(boolean lineEnabled) {
        PoseStore.lineEnabled = lineEnabled;
    }

    public static void setOverturnEnabled(boolean overturnEnabled) {
        PoseStore.overturnEnabled = overturnEnabled;
    }
}
