/*
 * Static helpers that send pose panel analytics events through EventReporter and keep the current
 * pose, category and line/overturn settings in PoseStore. The click reporters turn deeplink and
 * default flags into a source string and then, through resolveEnterFrom, into an enter_from value
 * built from the entrance key. syncCategory records the selected tab's pose and label, and
 * appendPoseInfo later reads them to add pose fields to another event's JSON. The on/off strings
 * set here are reported as they are stored and are kept apart from the boolean enabled flags.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.stats;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.tab.TabPagerAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TabLayout切换需要维护数据
 * 统计相关
 */
public class PoseGameHelper {
    /**
     * Sends the event name alone, with no parameters, on one channel.
     */
    public static void reportCancel() {
        MethodCollector.i(82539);
        EventReporter.reportEventName("click_special_effect_pose_cancel", ReportChannel.TOUTIAO);
        MethodCollector.o(82539);
    }
    // 点击分类
    public static void reportCategoryClick(String categoryName, String id, boolean fromDeeplink, String fromSource, String entraceKey, Boolean isDefault) {
        MethodCollector.i(82540);
        Map map = new HashMap(3);
        map.put("pose_category", categoryName);
        map.put("pose_category_id", id);
        // Source priority: a deeplink uses its own source, or "deeplink" when that is null or
        // empty; otherwise isDefault gives "default", and anything else gives "user". For example,
        // fromDeeplink true with fromSource "push_deeplink" and entraceKey "home" gives source
        // push_deeplink and enter_from home_push.
        String source;
        if (fromDeeplink) {
            source = (fromSource == null || fromSource.isEmpty()) ? "deeplink" : fromSource;
        } else if (isDefault) {
            source = "default";
        } else {
            source = "user";
        }
        map.put("enter_from", resolveEnterFrom(entraceKey, source));
        map.put("source", source);
        EventReporter.reportMapEvent("click_special_effect_pose_category", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82540);
    }

    /**
     * Same deeplink rule as reportCategoryClick but with no default case, so a click that is not
     * from a deeplink always gets "user".
     */
    private static String resolveSource(boolean fromDeeplink, String fromDeeplinkSource) {
        MethodCollector.i(82543);
        String source;
        if (fromDeeplink) {
            source = (fromDeeplinkSource == null || fromDeeplinkSource.isEmpty()) ? "deeplink" : fromDeeplinkSource;
        } else {
            source = "user";
        }
        MethodCollector.o(82543);
        return source;
    }

    // 点击选项栏
    public static void reportOptionClick(boolean fromDeeplink, String fromDeeplinkSource, String entraceKey) {
        MethodCollector.i(82542);
        Map map = new HashMap(1);
        // enter_from is derived from the same source; with fromDeeplink false both values are
        // "user".
        String source = resolveSource(fromDeeplink, fromDeeplinkSource);
        map.put("source", source);
        map.put("enter_from", resolveEnterFrom(entraceKey, source));
        EventReporter.reportMapEvent("click_special_effect_pose_option", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82542);
    }

    // 点击姿势
    public static void reportPoseClick(String pose, String id) {
        MethodCollector.i(82541);
        Map map = new HashMap(2);
        map.put("pose", pose);
        map.put("pose_id", id);
        EventReporter.reportMapEvent("click_special_effect_pose", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82541);
    }

    // 双击取消
    public static void reportDoubleClickCancel(String pose, String id) {
        MethodCollector.i(82546);
        Map map = new HashMap(2);
        map.put("pose", pose);
        map.put("pose_id", id);
        EventReporter.reportMapEvent("click_special_effect_dblclick_pose_cancel", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82546);
    }

    // 点击关闭收起
    public static void reportPutaway(String putaway) {
        // resource_type is always pose; click_way carries the caller's string unchanged.
        MethodCollector.i(82545);
        Map map = new HashMap(2);
        map.put("resource_type", "pose");
        map.put("click_way", putaway);
        EventReporter.reportMapEvent("click_panel_putaway_option", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82545);
    }

    /**
     * user, launch and default pass through unchanged. The h5, push and splash deeplinks and
     * shortcut append a suffix to entranceKey, so shortcut with key "home" yields home_shortcut.
     * homepage_deeplink, or any source containing operation, yields the key alone. Anything else,
     * including plain "deeplink", yields an empty string.
     */
    private static String resolveEnterFrom(String entranceKey, String source) {
        MethodCollector.i(82544);
        String result;
        switch (source) {
            case "user":
            case "launch":
            case "default":
                result = source;
                break;
            case "h5_deeplink":
                result = entranceKey + "_h5";
                break;
            case "push_deeplink":
                result = entranceKey + "_push";
                break;
            case "splash_deeplink":
                result = entranceKey + "_splash";
                break;
            case "shortcut":
                result = entranceKey + "_shortcut";
                break;
            default:
                if ("homepage_deeplink".equals(source) || (source != null && source.contains("operation"))) {
                    result = entranceKey;
                } else {
                    result = "";
                }
        }
        MethodCollector.o(82544);
        return result;
    }

    // 关闭选项栏
    public static void reportCloseOption() {
        // Unlike the other reporters, this call passes no channel argument.
        MethodCollector.i(82548);
        EventReporter.reportEventName("click_close_pose_option");
        MethodCollector.o(82548);
    }

    // 开关种类点击
    public static void reportLineOnOff(String status) {
        // Reports the status as click but does not change the stored lineOnOffValue;
        // setLineOnOffValue sets that separately.
        MethodCollector.i(82547);
        HashMap map = new HashMap(1);
        map.put("click", status);
        EventReporter.reportMapEvent("click_pose_line_onoff_option", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82547);
    }

    /**
     * Same pattern for overturn: reports only, and leaves overturnOnOffValue unchanged.
     */
    public static void reportOverturnOnOff(String status) {
        MethodCollector.i(82549);
        HashMap map = new HashMap(1);
        map.put("click", status);
        EventReporter.reportMapEvent("click_pose_overturn_onoff_option", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(82549);
    }

    /**
     * appendPoseInfo sends this string as pose_line_onoff; PoseStore starts it as "on".
     */
    public static void setLineOnOffValue(String lineOnOffValue) {
        PoseStore.lineOnOffValue = lineOnOffValue;
    }

    public static void setOverturnOnOffValue(String overturnOnOffValue) {
        PoseStore.overturnOnOffValue = overturnOnOffValue;
    }

    /**
     * Adds fields to data in place and returns the same object. Null returns null, and with no
     * current pose data comes back unchanged. A null name becomes an empty string, and pose_id is
     * the resource id as a string. A JSONException is logged, and any fields put before it stay.
     */
    public static JSONObject appendPoseInfo(JSONObject data) {
        MethodCollector.i(82550);
        if (data == null) {
            MethodCollector.o(82550);
            return null;
        }
        PostureItem pose = PoseStore.getCurrentPose();
        String categoryName = PoseStore.getCategoryName();

        if (pose != null) {
            try {
                data.put("pose", pose.getName() == null ? "" : pose.getName());
                data.put("pose_id", "" + pose.getResourceId());
                data.put("pose_category", categoryName);
                data.put("pose_line_onoff", PoseStore.lineOnOffValue);
                data.put("pose_overturn_onoff", PoseStore.overturnOnOffValue);
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
        MethodCollector.o(82550);
        return data;
    }

    /**
     * A null tab clears the pose and empties the category; otherwise the tab's data must be a
     * PostureItem for the cast, and its label becomes the category name.
     */
    public static <T> void syncCategory(TabPagerAdapter.TabItem<T> tabLayout) {
        MethodCollector.i(82551);
        if (tabLayout == null) {
            PoseStore.set(null, "");
        } else {
            PoseStore.set((PostureItem) tabLayout.getData(), tabLayout.getLabel());
        }
        MethodCollector.o(82551);
    }

    /**
     * These read and write PoseStore's boolean flags, which are separate from the on/off strings.
     */
    public static boolean isLineEnabled() {
        MethodCollector.i(82552);
        boolean lineEnabled = PoseStore.isLineEnabled();
        MethodCollector.o(82552);
        return lineEnabled;
    }

    public static void setLineEnabled(boolean enable) {
        MethodCollector.i(82553);
        PoseStore.setLineEnabled(enable);
        MethodCollector.o(82553);
    }

    public static boolean isOverturnEnabled() {
        MethodCollector.i(82554);
        boolean overturnEnabled = PoseStore.isOverturnEnabled();
        MethodCollector.o(82554);
        return overturnEnabled;
    }

    public static void setOverturnEnabled(boolean enable) {
        MethodCollector.i(82555);
        PoseStore.setOverturnEnabled(enable);
        MethodCollector.o(82555);
    }

    /**
     * Sets the pending flag shared through PoseStore.
     */
    public static void setPendingFlag(boolean pendingFlag) {
        PoseStore.pendingFlag = pendingFlag;
    }
}
