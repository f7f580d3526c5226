/*
 * Sends analytics events for the system permission popup through EventReporter, building a fresh
 * HashMap of string parameters on each call. Show events carry the permission name and entry
 * source. Click events add whether the user allowed or refused and whether reminding was on or
 * off. Mic, camera and storage each have a show wrapper and a click wrapper that fix the
 * permission name, while the private showPopup and public trackPopupClick build the events.
 */
package com.draletro.beauty.camera;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.report2.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class PermissionPopupReporter {

    /**
     * allowed maps to click "allow" or "refuse", remind to remind "on" or "off"; permission is the
     * permission name and enterFrom the entry source.
     */
    public static void trackPopupClick(boolean allowed, boolean remind, String permission, String enterFrom) {
        MethodCollector.i(83977);
        Map<String, String> params = new HashMap<>();
        // click starts as "allow" and becomes "refuse" only when allowed is false; e.g.
        // allowed=false, remind=true yields click=refuse, remind=on.
        String click = "allow";
        if (!allowed) {
            click = "refuse";
        }
        params.put("click", click);
        params.put("remind", remind ? "on" : "off");
        params.put("permission", permission);
        params.put("enter_from", enterFrom);
        EventReporter.report("click_sys_access_permission_popup", params);
        MethodCollector.o(83977);
    }

    public static void showMicPopup() {
        MethodCollector.i(83971);
        // Mic and camera shows fix the entry source to "normal"; only storage takes it from the
        // caller.
        showPopup("mic", "normal");
        MethodCollector.o(83971);
    }

    public static void reportMicClick(boolean allowed, boolean remind, String enterFrom) {
        MethodCollector.i(83972);
        trackPopupClick(allowed, remind, "mic", enterFrom);
        MethodCollector.o(83972);
    }

    public static void showCameraPopup() {
        MethodCollector.i(83973);
        showPopup("camera", "normal");
        MethodCollector.o(83973);
    }

    public static void reportCameraClick(boolean allowed, boolean remind, String enterFrom) {
        MethodCollector.i(83974);
        trackPopupClick(allowed, remind, "camera", enterFrom);
        MethodCollector.o(83974);
    }

    public static void showStoragePopup(String enterFrom) {
        MethodCollector.i(83975);
        showPopup("storage", enterFrom);
        MethodCollector.o(83975);
    }

    public static void reportStorageClick(boolean allowed, boolean remind, String enterFrom) {
        MethodCollector.i(83976);
        trackPopupClick(allowed, remind, "storage", enterFrom);
        MethodCollector.o(83976);
    }

    private static void showPopup(String permission, String enterFrom) {
        MethodCollector.i(83978);
        Map<String, String> params = new HashMap<>();
        // These keys match the ones trackPopupClick uses for the same two values.
        params.put("enter_from", enterFrom);
        params.put("permission", permission);
        EventReporter.report("show_sys_access_permission_popup", params);
        MethodCollector.o(83978);
    }
}
