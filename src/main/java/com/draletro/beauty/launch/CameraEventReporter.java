/*
 * Sends two analytics events: whether the user's stored gallery path counts as default, and the
 * frame mode chosen on the settings page. A static flag lets the gallery report run only once
 * while this class stays loaded; it runs on a background pool thread. The settings report has no
 * guard and runs on the caller's thread. Each method opens and closes a MethodCollector pair with
 * the same id, and every early return closes its pair too.
 */
package com.draletro.beauty.launch;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class CameraEventReporter {
    /**
     * 是否已经上报过
     */
    private static boolean reported = false;

    public static boolean reportFlag;

    /**
     * 注册Gallery上报事件
     */
    public static void registerGalleryPathReport() {
        MethodCollector.i(84489);
        // The flag is set before the task is submitted, so a later call returns at once even if
        // the background report never finishes.
        if (reported) {
            MethodCollector.o(84489);
            return;
        }
        reported = true;
        ThreadPool.submit(() -> {
            reportGalleryPathDefault();
        }, "user_gallery_path_report_event", PoolType.BACKGROUND);
        MethodCollector.o(84489);
    }

    /**
     * 进行默认相册选项上报
     */
    private static void reportGalleryPathDefault() {
        MethodCollector.i(84490);
        SysConfigStorage storage = SysConfigStorage.getInstance();
        // Reads the stored gallery path, which falls back to an empty string when nothing is
        // saved.
        String camera = storage.getString(20143, "");
        Map<String, String> eventParams = new HashMap<>(1);
        // Parsed as isEmpty OR (not cameraDir AND not systemCameraDir): an empty path gives
        // "true", a path equal to either constant gives "false", and any other path gives "true".
        eventParams.put("is_default", String.valueOf(camera.isEmpty() || !camera.equals(Constants.cameraDir)
                && !camera.equals(Constants.systemCameraDir)));
        EventReporter.reportEvent("user_gallery_path", eventParams);
        MethodCollector.o(84490);
    }

    /**
     * 上报设置页内的模式切换
     *
     * @param drawRate 画幅类型
     */
    public static void reportSettingModeChange(int drawRate) {
        MethodCollector.i(84488);
        final Map<String, String> eventParams = new HashMap<>(1);
        String mode = "";
        // Maps the code to a label: 2 gives 9:16, 3 gives 3:4, 4 gives 1:1 and 5 gives Round. Any
        // other value leaves mode empty, and the event is still sent with an empty click.
        if (drawRate == 1) {
            // 屏幕高宽比大于 16:9 时上报为 FULL
            float ratio = (float) ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth();
            // For example, 2400x1080 gives about 2.22, which is above 1.78, so the label is FULL.
            // 1920x1080 equals 16:9 exactly, is not greater, and gives 9:16.
            if (ratio > (16f / 9f)) {
                mode = "FULL";
            } else {
                mode = "9:16";
            }
        } else if (drawRate == 2) {
            mode = "9:16";
        } else if (drawRate == 3) {
            mode = "3:4";
        } else if (drawRate == 5) {
            mode = "Round";
        } else if (drawRate == 4) {
            mode = "1:1";
        }
        eventParams.put("click", mode);
        eventParams.put("enter_from_page", CameraSessionManager.INSTANCE.getCurrentSceneType().getReportName());
        EventReporter.reportEvent("click_setting_mode_change", eventParams);
        MethodCollector.o(84488);
    }
}
