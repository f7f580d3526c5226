/*
 * Builds the sticker fields of analytics events from a static sticker switch state (index and
 * stage) and a static touchable flag shared across all instances, while each instance carries its
 * own click way, look name and id. updateStickerSwitchAction and resetStickerSwitchAction write
 * the shared state; putStickerFields and putStickerLooks copy it into a JSONObject or string map,
 * and reportClick sends a click_sticker_effect event through EventReporter with the instance
 * fields plus the sticker state.
 */
package com.bytedance.corecamera.camera.helper;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.effect.panel.ThrowableReporter;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.Logger;
import com.bytedance.util.a.EventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EffectTouchReportHelper {

    private static StyleStickerSwitchAction stickerSwitchAction;
    /**
     * Set through setLookInfo on each instance, like id.
     */
    private String name;
    private String clickWay;
    private long id;
    /**
     * Gates only the two static putters; reportClick does not read it.
     */
    private static boolean touchable;

    private static class StyleStickerSwitchAction {
        @JSONField(name = "index")
        int index;
        @JSONField(name = "stage")
        String stage;

        public String getStage() {
            return stage;
        }
    }

    static {
        MethodCollector.i(72968);
        stickerSwitchAction = new StyleStickerSwitchAction();
        touchable = false;
        MethodCollector.o(72968);
    }

    /**
     * Index 0 makes the default field report y afterwards.
     */
    public static void resetStickerSwitchAction() {
        stickerSwitchAction.index = 0;
        stickerSwitchAction.stage = "";
    }

    public static void updateStickerSwitchAction(int index, int status, String stage) {
        MethodCollector.i(72965);
        if (stickerSwitchAction == null) {
            stickerSwitchAction = new StyleStickerSwitchAction();
        }
        stickerSwitchAction.index = index;
        stickerSwitchAction.stage = stage;
        MethodCollector.o(72965);
    }

    /**
     * Writes looks_sticker as the stage and looks_sticker_default as y when index is 0, else n,
     * but both become blank when touchable is false; e.g. touchable with index 2 and stage s gives
     * s and n. Errors from put are reported and the object is still returned.
     */
    public static JSONObject putStickerFields(JSONObject jsonObject) {
        MethodCollector.i(72966);
        if (jsonObject == null) {
            MethodCollector.o(72966);
            return null;
        }
        try {
            jsonObject.put("looks_sticker", (!touchable || stickerSwitchAction == null)? "" : stickerSwitchAction.getStage());
            jsonObject.put("looks_sticker_default", (!touchable || stickerSwitchAction == null)? "" : stickerSwitchAction.index == 0 ? "y" : "n");
        } catch (Throwable t) {
            ThrowableReporter.reportThrowable(t);
        }
        MethodCollector.o(72966);
        return jsonObject;
    }

    public static void setTouchable(boolean value) {
        touchable = value;
    }

    /**
     * Same mapping as putStickerFields, without the try, for a string map; a null map returns
     * null.
     */
    public static Map<String, String> putStickerLooks(Map<String, String> stringStringMap) {
        MethodCollector.i(72967);
        if (stringStringMap == null) {
            MethodCollector.o(72967);
            return null;
        }
        stringStringMap.put("looks_sticker", (!touchable || stickerSwitchAction == null)? "" : stickerSwitchAction.getStage());
        stringStringMap.put("looks_sticker_default", (!touchable || stickerSwitchAction == null)? "" : stickerSwitchAction.index == 0 ? "y" : "n");
        MethodCollector.o(72967);
        return stringStringMap;
    }

    public EffectTouchReportHelper(String clickWay) {
        this.clickWay = clickWay;
    }

    public void reportClick() {
        MethodCollector.i(72964);
        // A missing name or id is only logged; the event is still sent, then with a null looks or
        // a looks_id of 0.
        if (name == null || this.id == 0) {
            Logger.INSTANCE.info("EffectTouchReportHelper", "reportClick failure, name or id is null!");
        }

        HashMap<String, Object> paramsBundle = new HashMap<>(3);
        paramsBundle.put("click_way", clickWay);
        paramsBundle.put("looks", name);
        paramsBundle.put("looks_id", String.valueOf(id));

        // Unlike the static putters, this ignores touchable, and a null action reports default y
        // rather than blank.
        paramsBundle.put("looks_sticker", stickerSwitchAction != null ? stickerSwitchAction.getStage() : "");
        paramsBundle.put("looks_sticker_default", (stickerSwitchAction == null || stickerSwitchAction.index == 0) ? "y" : "n");
        EventReporter.INSTANCE.trackEvent("click_sticker_effect", paramsBundle);
        MethodCollector.o(72964);
    }



    public void setLookInfo(String name, long id) {
        this.name = name;
        this.id = id;
    }


}
