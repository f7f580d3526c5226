package com.draletro.beauty.camera;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.report2.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports analytics events for the system permission popup: one event when it is shown and one
 * when the user answers it, keyed by permission name and entry source.
 */
public class PermissionPopupReporter {

    /**
     * z maps to click "allow" or "refuse", z2 to remind "on" or "off"; str is the permission name
     * and str2 the entry source.
     */
    public static void trackPopupClick(boolean z, boolean z2, String str, String str2) {
        MethodCollector.i(83977);
        Map<String, String> hashMap = new HashMap<>();
        String str3 = "allow";
        if (!z) {
            str3 = "refuse";
        }
        hashMap.put("click", str3);
        hashMap.put("remind", z2 ? "on" : "off");
        hashMap.put("permission", str);
        hashMap.put("enter_from", str2);
        EventReporter.report("click_sys_access_permission_popup", hashMap);
        MethodCollector.o(83977);
    }

    /**
     * Microphone and camera popups always report the entry source "normal"; only storage takes it
     * from the caller.
     */
    public static void showMicPopup() {
        MethodCollector.i(83971);
        showPopup("mic", "normal");
        MethodCollector.o(83971);
    }

    public static void reportMicClick(boolean z, boolean z2, String str) {
        MethodCollector.i(83972);
        trackPopupClick(z, z2, "mic", str);
        MethodCollector.o(83972);
    }

    public static void showCameraPopup() {
        MethodCollector.i(83973);
        showPopup("camera", "normal");
        MethodCollector.o(83973);
    }

    public static void reportCameraClick(boolean z, boolean z2, String str) {
        MethodCollector.i(83974);
        trackPopupClick(z, z2, "camera", str);
        MethodCollector.o(83974);
    }

    public static void showStoragePopup(String str) {
        MethodCollector.i(83975);
        showPopup("storage", str);
        MethodCollector.o(83975);
    }

    public static void reportStorageClick(boolean z, boolean z2, String str) {
        MethodCollector.i(83976);
        trackPopupClick(z, z2, "storage", str);
        MethodCollector.o(83976);
    }

    /**
     * Argument order is permission first, then entry source, the reverse of the map keys as
     * written below.
     */
    private static void showPopup(String str, String str2) {
        MethodCollector.i(83978);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("enter_from", str2);
        hashMap.put("permission", str);
        EventReporter.report("show_sys_access_permission_popup", hashMap);
        MethodCollector.o(83978);
    }
}
