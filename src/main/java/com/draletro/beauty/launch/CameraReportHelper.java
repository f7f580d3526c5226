/*
 * Turns a filled ReportParams into the report JSON for one capture. It calls resetAll on the
 * static ReportConfigManager, then copies most fields into it. It adds values read from camera
 * feature state, runtime state and settings storage. Finally it builds the JSON for the capture
 * type and stores it in reportParams.reportJson. Both the video and the photo sub-configs are
 * filled on every call, whatever the capture type. The enter and source pages are moved into their
 * holder singletons and cleared on the params object.
 */
package com.draletro.beauty.launch;

import com.bytedance.corecamera.camera.basic.manager.CameraManager;
import com.bytedance.corecamera.camera.sensor.DeviceOrientation;
import com.bytedance.corecamera.state.FeatureState;
import com.bytedance.corecamera.state.RuntimeState;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SettingStorage;
import com.draletro.beauty.report.callback.ReportCallback;
import com.draletro.beauty.report.config.EnterPageHolder;
import com.draletro.beauty.report.config.ReportConfigManager;
import com.draletro.beauty.report.config.SourcePageHolder;

import org.json.JSONObject;

/**
 * 相机上报参数配置工具
 *
 */
public class CameraReportHelper {


    /**
     * Mutable carrier filled by the caller. applyReportParams reads it, writes reportJson back
     * into it and empties enterPage and sourcePage.
     */
    public static class ReportParams {
        public String optionType;
        public String mTraceId;
        public JSONObject reportJson;
        public int captureType;
        public DeviceOrientation orientationInfo;
        public int orientation;
        public String contentId;
        public long durationMs;
        public int delayTake;
        public boolean flash;
        public boolean guideLine;
        public boolean touchingScreen;
        public boolean extraFlag;
        public boolean frontCamera;
        public String enterPage;
        public String sourcePage;
        public String iso;
        public String autoSave;
        public boolean virtualEnabled;
        public int virtualRate;
        public String text;
        public String maleMakeupCancel;
        public String frontMirror;
        public boolean hdPreview;
    }

    /**
     * 上报信息配置
     *
     * @param reportParams 需上报的数据
     * @param reportCallback 上报回调
     */
    public static void applyReportParams(ReportParams reportParams, ReportCallback reportCallback) {
        MethodCollector.i(84496);
        // Runtime state is fetched once up front and may be null. The target size step further
        // down checks for that before use.
        final RuntimeState runtimeState = CameraManager.INSTANCE.getRuntimeState();

        // 配置通用字段
        ReportConfigManager.resetAll();
        ReportConfigManager.setFlash(reportParams.flash);
        ReportConfigManager.setCamera(reportParams.frontCamera ? "front" : "rear");

        ReportConfigManager.setTraceId(reportParams.mTraceId);
        ReportConfigManager.setCallback(reportCallback);

        ReportConfigManager.setTouchingScreen(reportParams.touchingScreen);

        // Because both page fields are blanked right after this, reusing the same params object
        // for a second report passes empty pages unless the caller sets them again.
        EnterPageHolder.getInstance().prevPage = reportParams.enterPage;
        SourcePageHolder.getInstance().prevPage = reportParams.sourcePage;
        reportParams.sourcePage = "";
        reportParams.enterPage = "";

        // The record id is the user id, an underscore, then the current epoch milliseconds. For
        // example, user "u1" at 123456 ms gives "u1_123456".
        ReportConfigManager.setRecordId(com.lemon.faceu.common.info.UserInfo.getUserId() + "_" + String.valueOf(System.currentTimeMillis()));


        // 设置水印模式
        ReportConfigManager.setWatermark(com.draletro.beauty.basisplatform.appsetting.AppSettingHelper.getWatermark());

        // Capture type 1 takes orientation from the sensor direction and uses 1 when
        // orientationInfo is null. Every other type uses the plain orientation int.
        if (reportParams.captureType == 1) {
            ReportConfigManager.setOrientation(reportParams.orientationInfo != null ? reportParams.orientationInfo.getDirection() :
                    1);
        } else {
            ReportConfigManager.setOrientation(reportParams.orientation);
        }

        // 配置视频模式专属字段
        ReportConfigManager.getVideoConfig().contentId = reportParams.contentId;
        // 毫秒时长按百毫秒位四舍五入为秒
        long tenths = ((long) reportParams.durationMs / 100) % 10;
        long durationSeconds;
        // Worked values: 2499 ms has tenths 4, so floor(2.499) gives 2; 2500 ms has tenths 5, so
        // ceil(2.5) gives 3; 3000 ms has tenths 0 and stays 3.
        if (tenths < 5) {
            durationSeconds = Double.valueOf(Math.floor(((float) reportParams.durationMs) / (float) 1000)).longValue();
        } else {
            durationSeconds = Double.valueOf(Math.ceil(((float) reportParams.durationMs) / (float) 1000)).longValue();
        }
        ReportConfigManager.getVideoConfig().duration = durationSeconds;


        // 配置照片模式专属字段
        ReportConfigManager.getPhotoConfig().contentId = reportParams.contentId;
        // Focus defaults to 0 when no feature state exists, and is reported as the string "1" or
        // "0".
        int cameraFocus = 0;
        FeatureState runtimeFeatureState = CameraManager.INSTANCE.getFeatureState();
        if (runtimeFeatureState != null) {
            cameraFocus = runtimeFeatureState.getCameraFocus().getValue() ? 1 : 0;
        }
        ReportConfigManager.getPhotoConfig().cameraFocus = String.valueOf(cameraFocus);

        SettingStorage sysCfgStorage = SettingStorage.getInstance();
        String cfgAcneValue = "default";
        // The setting is stored as text. "true" maps to "1" and "false" to "0". A missing or any
        // other value keeps "default".
        String storedAcneValue = sysCfgStorage.getString("sys_setting_acne_spot", "default");
        if ("true".equals(storedAcneValue)) {
            cfgAcneValue = "1";
        } else if ("false".equals(storedAcneValue)) {
            cfgAcneValue = "0";
        }
        ReportConfigManager.getPhotoConfig().acneSpot = cfgAcneValue;

        ReportConfigManager.setIso(reportParams.iso);
        ReportConfigManager.setDelayTake(reportParams.delayTake);
        ReportConfigManager.setGuideLine(reportParams.guideLine);
        ReportConfigManager.setAutoSave(reportParams.autoSave);
        ReportConfigManager.setMaleMakeupCancel(reportParams.maleMakeupCancel);
        ReportConfigManager.setFrontMirror(reportParams.frontMirror);
        ReportConfigManager.setOptionType(reportParams.optionType);
        ReportConfigManager.setVirtualEnabled(reportParams.virtualEnabled);
        ReportConfigManager.setVirtualRate(reportParams.virtualRate);
        ReportConfigManager.setText(reportParams.text);
        // Without runtime state, targetSize is not written here and keeps whatever value it holds
        // after resetAll.
        if (runtimeState != null) {
            ReportConfigManager.getVideoConfig().targetSize = runtimeState.getTargetSize().getValue().toString();
        }
        ReportConfigManager.setHdPreview(reportParams.hdPreview);

        // 配置完成后，生成上报json
        reportParams.reportJson = ReportConfigManager.buildReport(reportParams.captureType);
        // Only after this point does reportJson hold the built report; callers must read it after
        // the call returns.
        MethodCollector.o(84496);
    }
}
