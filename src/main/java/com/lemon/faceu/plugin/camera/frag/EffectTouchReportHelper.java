/*
 * Builds analytics event fields about the current style sticker. The sticker action and the
 * touchable flag are static, so every instance shares them; setStickerStage, resetStickerStage and
 * setTouchable set them. Each instance holds its own click way plus the looks name and id given
 * through setLooksInfo. reportClick sends one event from both kinds of state. The two append
 * methods add the sticker fields to a caller's JSON object or map and leave them empty unless
 * touchable is true.
 */
package com.lemon.faceu.plugin.camera.frag;

import com.alibaba.fastjson.annotation.JSONField;
import com.lemon.faceu.common.utils.ExceptionLogger;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.log.ComponentLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EffectTouchReportHelper {
    /**
     * Created once in the static block and shared by all instances.
     */
    private static StyleStickerSwitchAction stickerAction;
    /**
     * Set through setLooksInfo on each instance, like id.
     */
    private String name;
    private static boolean touchable;
    private long id;
    private String clickWay;


    static {
        stickerAction = new StyleStickerSwitchAction();
        touchable = false;
    }

    public EffectTouchReportHelper(String clickWay){
        this.clickWay = clickWay;
    }

    public void setLooksInfo(String name, long id) {
        this.name = name;
        this.id = id;
    }

    /**
     * A null name or zero id is only logged, and the event is still sent; the map then holds a
     * null looks value and looks_id "0".
     */
    public void reportClick() {
        if (this.name == null || this.id == 0)
            ComponentLogger.i("EffectTouchReportHelper", "reportClick failure, name or id is null!");

        Map<String, String> map = new HashMap<>(3);
        map.put("click_way", clickWay);
        map.put("looks", name);
        map.put("looks_id", String.valueOf(id));
        map.put("looks_sticker", stickerAction != null ? stickerAction.getStage() : "");
        // "y" marks the default sticker: either there is no action at all or its index is 0.
        map.put("looks_sticker_default", stickerAction == null || stickerAction.index == 0 ? "y" : "n");
        EventReporter.reportEvent("click_sticker_effect", map);
    }

    public static void setStickerStage(int defaultSticker, int triggerType, String stage) {
        if (stickerAction == null) {
            stickerAction = new StyleStickerSwitchAction();
        }

        stickerAction.index = defaultSticker;
        stickerAction.stage = stage;
    }

    public static void setTouchable(boolean touchable) {
        EffectTouchReportHelper.touchable = touchable;
    }

    public static void resetStickerStage() {
        stickerAction.index = 0;
        stickerAction.stage = "";
    }

    /**
     * Unlike reportClick, both fields fall back to "" while touchable is false. A failing put is
     * logged and the same object is still returned, possibly with only the first field set.
     */
    public static JSONObject appendStickerInfo(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            json.put("looks_sticker", touchable && stickerAction != null ? stickerAction.getStage() : "");
            json.put("looks_sticker_default", touchable && stickerAction != null ?
                    stickerAction.index == 0 ? "y" : "n"
                    : "");
        } catch (Throwable throwable) {
            ExceptionLogger.logException(throwable);
        }

        return json;
    }

    public static Map<String, String> appendStickerInfoToMap(Map<String, String> map) {
        if (map == null) {
            return null;
        }

        map.put("looks_sticker", touchable && stickerAction != null ? stickerAction.getStage() : "");
        map.put("looks_sticker_default", touchable && stickerAction != null ?
                stickerAction.index == 0 ? "y" : "n"
                : "");

        return map;
    }

    private static class StyleStickerSwitchAction {
        @JSONField(name = "stage")
        String stage;
        @JSONField(name = "index")
        int index;

        public String getStage() {
            return stage;
        }
    }
}
