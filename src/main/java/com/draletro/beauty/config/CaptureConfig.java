/*
 * Holds one capture mode's settings as mutable public fields, mostly text that buildReport copies
 * unchanged into the report, so a field's string form is what a report shows.
 */
package com.draletro.beauty.config;

import com.draletro.beauty.report.looks.ExtraReporter;

/**
 * Base type shared by the photo singleton and by the video config, which buildReport reads through
 * a CaptureConfig reference.
 */
public class CaptureConfig {
    /**
     * Set through ConfigManager.setExtraReporter; when null, buildReport skips the extra fields.
     */
    ExtraReporter extraReporter;

    /**
     * 拍摄方式
     */
    public String captureWay = "";

    /**
     * 触屏方式：on/off
     */
    public String touchingScreen = "";

    /**
     * 闪光灯：on/off
     */
    public String flash = "";

    /**
     * 当前摄像头
     */
    public String camera = "";

    /**
     * 屏幕朝向：portrait-竖直、landscape_right-右旋、upside_down-上下颠倒、landscape_left-左旋
     */
    public String orientation = "";

    /**
     * 水印贴纸id
     */
    public String watermark = "";

    /**
     * 资源id
     */
    public String recordId = "";

    /**
     * 磨皮
     */
    public String removeAcne = "";

    public float skinSmoothRate = 0.5f;

    /**
     * 当前Iso
     */
    public String iso = "";

    /**
     * Unlike the other text fields, it starts as null, so it stays unset until setTraceId writes
     * it.
     */
    public String traceId;

    /**
     * 自动保存：on/off
     */
    public String autoSave = "off";

    /**
     * 辅助线是否开启：open/close
     */
    public String guideLine = "close";

    /**
     * 男性美妆建议入口是否取消
     */
    public String maleMakeupCancel = "";

    /**
     * 前置镜像拍摄入口
     */
    public String frontMirror = "";

    /**
     * 素材页入口
     */
    public String optionType = "";
    /**
     * 虚化是否打开
     */
    public boolean virtualEnabled;

    /**
     * 虚化度数
     */
    public int virtualRate = 80;

    /**
     * 文本是否在显示
     */
    public String isText = "0";

    /**
     * 记录是否开启高清预览：true/false
     */
    public String hdPreview = "false";
}
