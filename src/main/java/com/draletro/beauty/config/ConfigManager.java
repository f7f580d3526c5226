/*
 * Gathers capture settings on a photo config singleton and a video config singleton and turns them
 * into a JSON report. Setters convert booleans and ints into the report's text forms, such as
 * on/off, open/close, true/false and orientation names, while a few like setDelayTake and
 * setAutoSave touch only the photo side. buildReport picks one instance by query type, writes its
 * mode-specific keys, lets the extra reporter add fields, then adds the shared keys. lastQueryType
 * and exposureRate live here as statics, so resetAll leaves them unchanged.
 */
package com.draletro.beauty.config;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.log.Logger;
import com.draletro.beauty.report.looks.ExtraReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps photo and video configs in step by writing most settings to both singletons; after
 * resetAll the extra reporter, hdPreview and every other setting go back to defaults until they are set
 * again.
 */
public class ConfigManager {
    /**
     * 记录配置信息获取的上次来源1-拍照 2-拍视频
     */
    public static int lastQueryType = -1;
    /**
     * Read by buildReport for both photo and video reports and not assigned anywhere in this
     * class, so reports show 50 until a caller changes it.
     */
    public static int exposureRate = 50;

    /**
     * Both instances get the same reporter, so buildReport calls it whichever type is queried;
     * passing null stops the extra fields for both.
     */
    public static void setExtraReporter( ExtraReporter extraReporter ) {
        MethodCollector.i(75491);
        // Must be called again after resetAll, because the new instances start with a null
        // extra reporter.
        VideoConfig.getInstance().extraReporter = extraReporter;
        PhotoConfig.getInstance().extraReporter = extraReporter;
        MethodCollector.o(75491);
    }

    /**
     * 拍摄视频特有配置信息组装
     *
     * @return : VideoConfig
     */
    public static VideoConfig getVideoConfig() {
        MethodCollector.i(75469);
        final VideoConfig videoConfig = VideoConfig.getInstance();
        MethodCollector.o(75469);
        return videoConfig;
    }

    /**
     * 拍照特有配置信息组装
     *
     * @return : PhotoConfig
     */
    public static PhotoConfig getPhotoConfig() {
        MethodCollector.i(75470);
        // After resetAll the next call builds a new PhotoConfig with default fields, so a
        // reference kept from before the reset no longer feeds reports.
        final PhotoConfig photoConfig = PhotoConfig.getInstance();
        MethodCollector.o(75470);
        return photoConfig;
    }

    /**
     * 重置配置
     */
    public static void resetAll() {
        MethodCollector.i(75471);
        VideoConfig.resetInstance();
        PhotoConfig.resetInstance();
        MethodCollector.o(75471);
    }

    public static void setHdPreview(boolean isHdPreview) {
        MethodCollector.i(75477);
        // Kept as text because buildReport copies it unchanged into is_hd_preview.
        String value = "false";
        if (isHdPreview) {
            value = "true";
        }

        VideoConfig.getInstance().hdPreview = value;
        PhotoConfig.getInstance().hdPreview = value;
        MethodCollector.o(75477);
    }

    /**
     * 设置闪光灯状态
     *
     * @param flash 打开、关闭
     */
    public static void setFlash( boolean flash ) {
        MethodCollector.i(75472);
        String value = "off";
        if (flash) {
            value = "on";
        }

        VideoConfig.getInstance().flash = value;
        PhotoConfig.getInstance().flash = value;
        MethodCollector.o(75472);
    }

    /**
     * 设置触屏方式：on/off
     *
     * @param touchingScreen (false)off (true)on
     */
    public static void setTouchingScreen(boolean touchingScreen) {
        MethodCollector.i(75473);
        String value = "off";
        if (touchingScreen) {
            value = "on";
        }

        VideoConfig.getInstance().touchingScreen = value;
        PhotoConfig.getInstance().touchingScreen = value;
        MethodCollector.o(75473);
    }

    /**
     * 记录虚化状态:on/off
     */
    public static void setVirtualEnabled( boolean enabled ) {
        MethodCollector.i(75486);
        // Stored as a boolean; buildReport turns it into on/off under virtual_status.
        PhotoConfig.getInstance().virtualEnabled = enabled;
        VideoConfig.getInstance().virtualEnabled = enabled;
        MethodCollector.o(75486);
    }

    /**
     * 记录辅助线开关:open/close
     */
    public static void setGuideLine( boolean enabled ) {
        MethodCollector.i(75490);
        // Uses open/close rather than the on/off of flash and touch, and is reported under
        // guide_line.
        VideoConfig.getInstance().guideLine = enabled ? "open" : "close";
        PhotoConfig.getInstance().guideLine = enabled ? "open" : "close";
        MethodCollector.o(75490);
    }

    /**
     * 配置信息组装
     *
     * @param queryType 信息发起来源
     * @return : org.json.JSONObject jsonObject
     */
    public static JSONObject buildReport( int queryType ) {
        MethodCollector.i(75478);
        final JSONObject jsonObject = new JSONObject();
        // Recorded before the switch, so an unknown type such as 0 still updates lastQueryType
        // even though the returned object is then empty.
        lastQueryType = queryType;
        CaptureConfig captureConfig = null;
        try {
            switch ( queryType ) {
                case 1:
                    //拍照
                    captureConfig = PhotoConfig.getInstance();
                    // Photo-only keys: remove_acne and auto_save are read from the photo instance
                    // only, so they never appear in a video report.
                    jsonObject.put( "delay_take", PhotoConfig.getInstance().delayTake );
                    jsonObject.put( "picture_scale", PhotoConfig.getInstance().pictureScale );
                    jsonObject.put( "picture_mode", PhotoConfig.getInstance().pictureMode );
                    jsonObject.put( "destroy", PhotoConfig.getInstance().destroy );
                    jsonObject.put( "HD_take_mode", PhotoConfig.getInstance().hdTakeMode );
                    jsonObject.put( "remove_acne", PhotoConfig.getInstance().removeAcne );
                    jsonObject.put("auto_save", PhotoConfig.getInstance().autoSave);
                    break;
                case 2:
                    //拍视频
                    captureConfig = VideoConfig.getInstance();
                    jsonObject.put( "video_scale", VideoConfig.getInstance().videoScale );
                    // Concatenating with an empty string stores the text form, e.g. a duration of
                    // 15 is reported as "15".
                    jsonObject.put( "duration", VideoConfig.getInstance().duration + "" );
                    jsonObject.put( "bgm", VideoConfig.getInstance().bgm );
                    jsonObject.put("is_original_sound", VideoConfig.getInstance().isOriginalSound);
                    String emoji = VideoConfig.getInstance().gifEmoji;
                    // A null or empty gifEmoji is reported as "0" instead of being blank or
                    // dropped.
                    if (TextUtils.isEmpty(emoji)) {
                        emoji = "0";
                    }
                    jsonObject.put("is_gif_emoji", emoji);
                    jsonObject.put("recording_size", VideoConfig.getInstance().recordingSize);
                    break;
                default:
                    break;
            }
            if (captureConfig != null) {
                // The extra reporter writes first, so any of its keys that match the names below
                // are overwritten by the config values.
                if (captureConfig.extraReporter != null) {
                    captureConfig.extraReporter.fillReport(jsonObject);
                }

                jsonObject.put("guide_line",captureConfig.guideLine);

                jsonObject.put( "capture_way", captureConfig.captureWay );
                jsonObject.put( "touching_screen", captureConfig.touchingScreen );
                jsonObject.put( "flash", captureConfig.flash );
                jsonObject.put( "camera", captureConfig.camera );
                jsonObject.put( "orientation", captureConfig.orientation );
                jsonObject.put( "id", captureConfig.recordId );
                // org.json removes a key put with a null value, so a traceId that was never set
                // leaves trace_id out of the report.
                jsonObject.put( "trace_id", captureConfig.traceId );
                jsonObject.put( "male_makeup_cancel", captureConfig.maleMakeupCancel );
                jsonObject.put( "front_mirror_onoff", captureConfig.frontMirror );
                jsonObject.put( "option_type", captureConfig.optionType );
                jsonObject.put( "watermark", captureConfig.watermark );
                // Taken from the static field rather than the instance, so photo and video reports
                // share one value.
                jsonObject.put( "exposure_rate",exposureRate);
                jsonObject.put("ISO", captureConfig.iso);
                jsonObject.put( "virtual_status", captureConfig.virtualEnabled ? "on" : "off");
                jsonObject.put( "virtual_rate", captureConfig.virtualRate);
                jsonObject.put("is_text", captureConfig.isText);
                jsonObject.put("is_hd_preview", captureConfig.hdPreview);
            }
        } catch ( JSONException e ) {
            // Both catches log and swallow the error, so the caller still gets an object holding
            // whatever keys were written before the failure.
            Logger.w( "ContentValues", e.toString() );
            ErrorLogger.report(e);
        } catch ( Exception ec ) {
            Logger.e( "ContentValues", ec.toString() );
        }

        MethodCollector.o(75478);
        return jsonObject;
    }

    /**
     * 虚化度数
     *
     * @param virtualRate 虚化度数
     */
    public static void setVirtualRate( int virtualRate ) {
        MethodCollector.i(75487);
        // No range check; any int is stored and reported as virtual_rate.
        PhotoConfig.getInstance().virtualRate = virtualRate;
        VideoConfig.getInstance().virtualRate = virtualRate;
        MethodCollector.o(75487);
    }

    /**
     * 延时拍摄记录状态
     *
     * @param delayTake 延迟 0,3,7 0-->close 7-->7s 3-->3s
     */
    public static void setDelayTake( int delayTake ) {
        MethodCollector.i(75489);
        // Only 0, 3 and 7 are recognised; any other value, e.g. 5, is recorded as "close" just
        // like 0. Only the photo config is written, matching the photo-only delay_take key.
        switch ( delayTake ) {
            case 0:
                PhotoConfig.getInstance().delayTake = "close";
                break;
            case 3:
                PhotoConfig.getInstance().delayTake = "3s";
                break;
            case 7:
                PhotoConfig.getInstance().delayTake = "7s";
                break;
            default:
                PhotoConfig.getInstance().delayTake = "close";
                break;
        }
        MethodCollector.o(75489);
    }

    /**
     * 设置当前摄像头
     *
     * @param camera 摄像头
     */
    public static void setCamera(String camera) {
        MethodCollector.i(75474);
        // A null or empty camera is ignored and the previous value stays, so this setter cannot
        // clear it.
        if (TextUtils.isEmpty(camera)) {
            MethodCollector.o(75474);
            return;
        }

        VideoConfig.getInstance().camera = camera;
        PhotoConfig.getInstance().camera = camera;
        MethodCollector.o(75474);
    }

    /**
     * 设置屏幕朝向
     *
     * @param orientation 0-左旋 1-竖屏 2-右旋 3-上下颠倒
     */
    public static void setOrientation( int orientation ) {
        MethodCollector.i(75475);
        // Values outside 0 to 3 fall through the switch and keep this default, e.g. -1 is reported
        // as "portrait".
        String value = "portrait";
        switch ( orientation ) {
            case 0:
                //左旋
                value = "landscape_left";
                break;
            case 2:
                //右旋
                value = "landscape_right";
                break;
            case 1:
                //竖屏
                value = "portrait";
                break;
            case 3:
                //上下颠倒
                value = "upside_down";
                break;
        }

        VideoConfig.getInstance().orientation = value;
        PhotoConfig.getInstance().orientation = value;
        MethodCollector.o(75475);
    }

    /**
     * 设置拍摄的TraceId
     */
    public static void setTraceId( String traceId ) {
        MethodCollector.i(75480);
        VideoConfig.getInstance().traceId = traceId;
        PhotoConfig.getInstance().traceId = traceId;
        MethodCollector.o(75480);
    }

    /**
     * 设置包含水印的贴纸id
     *
     * @param id record_id
     */
    public static void setWatermark( String id ) {
        MethodCollector.i(75476);
        // The "empty" marker becomes the text "null", which passes the emptiness check below and
        // is stored in both configs, so reports show "null" instead of the previous id.
        if ( "empty".equals( id ) ) {
            //id为空代表不应用水印资源
            id = "null";
        }

        //record_id获取失败的也不记录
        if ( TextUtils.isEmpty( id ) ) {
            // Returning here keeps the previous watermark in both configs.
            MethodCollector.o(75476);
            return;
        }

        VideoConfig.getInstance().watermark = id;
        PhotoConfig.getInstance().watermark = id;
        MethodCollector.o(75476);
    }


    /**
     * 记录资源id
     *
     * @param id 素材id
     */
    public static void setRecordId( String id ) {
        MethodCollector.i(75479);
        // Unlike setCamera there is no empty check, so null or "" overwrites the id, and a null id
        // drops the id key from reports.
        VideoConfig.getInstance().recordId = id;
        PhotoConfig.getInstance().recordId = id;
        MethodCollector.o(75479);
    }

    /**
     * 记录Iso
     */
    public static void setIso( String iso ) {
        MethodCollector.i(75481);
        // Stored as given, without conversion, and reported under ISO.
        VideoConfig.getInstance().iso = iso;
        PhotoConfig.getInstance().iso = iso;
        MethodCollector.o(75481);
    }

    /**
     * 记录自动保存开关:off/on
     */
    public static void setAutoSave( String enabled ) {
        MethodCollector.i(75482);
        // Writes only the photo config, the only instance whose auto_save reaches a report.
        PhotoConfig.getInstance().autoSave = enabled;
        MethodCollector.o(75482);
    }

    /**
     * 记录男性美妆建议入口是否取消
     */
    public static void setMaleMakeupCancel( String enabled ) {
        MethodCollector.i(75483);
        // Passed through as given to male_makeup_cancel; the front mirror and option type setters
        // below work the same way.
        PhotoConfig.getInstance().maleMakeupCancel = enabled;
        VideoConfig.getInstance().maleMakeupCancel = enabled;
        MethodCollector.o(75483);
    }

    /**
     * 前置镜像拍摄入口
     */
    public static void setFrontMirror( String enabled ) {
        MethodCollector.i(75484);
        PhotoConfig.getInstance().frontMirror = enabled;
        VideoConfig.getInstance().frontMirror = enabled;
        MethodCollector.o(75484);
    }

    /**
     * 素材页入口
     */
    public static void setOptionType( String type ) {
        MethodCollector.i(75485);
        PhotoConfig.getInstance().optionType = type;
        VideoConfig.getInstance().optionType = type;
        MethodCollector.o(75485);
    }

    public static void setText( String text ) {
        // Stored as given on both configs and reported under is_text, which reads "0" before any
        // call.
        MethodCollector.i(75488);
        PhotoConfig.getInstance().isText = text;
        VideoConfig.getInstance().isText = text;
        MethodCollector.o(75488);
    }
}
