/*
 * Shared tag strings for monitor log categories, each written as two angle-bracketed labels such
 * as "<monitor><net>".
 */
package com.bytedance.apm.log2;

public class MonitorTags {

    /**
     * These fields are public and not final, so assigning one changes the tag for every later
     * reader.
     */
    public static String settingTag = "<monitor><setting>";
    public static String batteryTag = "<monitor><battery>";
    public static String perfTag = "<monitor><perf>";
    public static String eventTag = "<monitor><event>";
    public static String uiActionTag = "<monitor><ui_action>";
    public static String smartTrafficTag = "<monitor><smart_traffic>";
    public static String netTag = "<monitor><net>";
    public static String flowTag = "<monitor><flow>";
    public static String verifyTag = "<monitor><verify>";
    public static String storeTag = "<monitor><store>";
    public static String reportTag = "<monitor><report>";
}
