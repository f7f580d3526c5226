/*
 * Holds the camera part of the device config: camera count and presence flags, one SubCameraInfo
 * each for front and back, and many per-device switches and sizes. convertNum and convertEnable
 * set the presence flags as a side effect, so hasCameraNum, hasFrontCamera and hasBackCamera
 * become true only after a matching key is applied. reset, unlike the constructor, asks
 * DeviceSupport for several defaults. getHdPicResizeInfo lazily parses hdPicResize into a map, and
 * isSupportZsl reads zsl as a bit mask.
 */
package com.lemon.faceu.common.compatibility;

import android.graphics.Point;
import android.text.TextUtils;

import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class SvrCameraInfo extends BaseConfig {

    /**
     * These values double as bit masks for zsl: back is the 1 bit, front is the 2 bit.
     */
    public static final int CAMERA_TYPE_BACK = 1;
    public static final int CAMERA_TYPE_FRONT = 2;

    /**
     * Non-static inner class, so each instance is bound to the SvrCameraInfo that created it and
     * convertEnable can write that outer object's presence flags.
     */
    public class SubCameraInfo extends BaseConfig {
        @SvrDeviceInfo.ConfigHandler(key = "enable", converter = "convertEnable")
        public boolean enable;

        @SvrDeviceInfo.ConfigHandler(key = "fps")
        public int fps;

        @SvrDeviceInfo.ConfigHandler(key = "preheight")
        public int preHeight;

        @SvrDeviceInfo.ConfigHandler(key = "prewidth")
        public int preWidth;

        @SvrDeviceInfo.ConfigHandler(key = "prerotate")
        public int preRotate;

        public SubCameraInfo() {
            enable = false;
        }

        public void reset() {
            enable = false;
            fps = 0;
            preHeight = 0;
            preWidth = 0;
            preRotate = 0;
        }

        public String dump() {
            return "\nenable: " + enable +
                    "\nfps: " + fps +
                    "\npreHeight: " + preHeight +
                    "\npreWidth: " + preWidth +
                    "\npreRotate: " + preRotate;
        }

        /**
         * The value counts as on if it is exactly "true" or parses to a number above zero; other
         * text, such as "false", reaches parseInt and throws NumberFormatException. A key
         * containing "back" or "front" also copies the result into the matching outer flag; for
         * other keys only the return value carries it.
         */
        boolean convertEnable(String key, String value) {
            boolean enabled = value.equals("true") || Integer.parseInt(value) > 0;
            if (key.contains("back")) {
                hasBackCamera = enabled;
            } else if (key.contains("front")) {
                hasFrontCamera = enabled;
            }
            return enabled;
        }
    }


    @SvrDeviceInfo.ConfigHandler(key = "num", converter = "convertNum")
    public int cameraNum;

    /**
     * Set only by convertNum and cleared by reset; a count of zero or below leaves it unchanged.
     */
    public boolean hasCameraNum;

    public boolean hasFrontCamera;
    public boolean hasBackCamera;

    @SvrDeviceInfo.ConfigHandler(key = "front")
    public SubCameraInfo frontCameraInfo;

    @SvrDeviceInfo.ConfigHandler(key = "back")
    public SubCameraInfo backCameraInfo;

    @SvrDeviceInfo.ConfigHandler(key = "forceportrait")
    public boolean forcePortrait;

    @SvrDeviceInfo.ConfigHandler(key = "twelvedegree")
    public int mTwelveDegree;

    @SvrDeviceInfo.ConfigHandler(key = "directioncw")
    public boolean mDirectionCW;

    @SvrDeviceInfo.ConfigHandler(key = "allowfrontcamerafocus")
    public boolean allowFrontCameraFocus;


    @SvrDeviceInfo.ConfigHandler(key = "unuseSysFaceDetector")
    public boolean unuseSysFaceDetector;

    @SvrDeviceInfo.ConfigHandler(key = "shouldUpdateImageBeforeTakePicture")
    public boolean shouldUpdateImageBeforeTakePicture;

    @SvrDeviceInfo.ConfigHandler(key = "supportFrontFlash")
    public boolean supportFrontFlash;

    @SvrDeviceInfo.ConfigHandler(key = "supportHDPicture")
    public boolean supportHDPicture;

    @SvrDeviceInfo.ConfigHandler(key = "supportHDPictureSwitcher")
    public int supportHDPictureSwitcher;

    @SvrDeviceInfo.ConfigHandler(key = "refreshCamTex")
    public boolean refreshCamTex;

    @SvrDeviceInfo.ConfigHandler(key = "previewBufCnt")
    public int previewBufCnt;

    @SvrDeviceInfo.ConfigHandler(key = "forbidpboreader")
    public boolean forbidPboReader;

    @SvrDeviceInfo.ConfigHandler(key = "defaultPicSize")
    public int defaultPicSize;


    /**
     * Raw text of cameraId@width@height entries joined by '#', parsed by getHdPicResizeInfo.
     */
    @SvrDeviceInfo.ConfigHandler(key = "hdPicResize")
    public String hdPicResize;
    /**
     * Built on the first getHdPicResizeInfo call that finds hdPicResize non-empty, then reused on
     * later calls.
     */
    private Map<String, Point> hdPicResizeCache;

    /**
     * Bit mask read by isSupportZsl; the default 3 turns it on for both cameras.
     */
    @SvrDeviceInfo.ConfigHandler(key = "zsl")
    public int zsl;

    @SvrDeviceInfo.ConfigHandler(key = "support2XMaxSide")
    public int support2XMaxSide;

    @SvrDeviceInfo.ConfigHandler(key = "support3XMaxSide")
    public int support3XMaxSide;

    @SvrDeviceInfo.ConfigHandler(key = "freezePreview")
    public boolean freezePreview;

    @SvrDeviceInfo.ConfigHandler(key = "useSurfaceTexturePreview")
    public boolean useSurfaceTexturePreview;

    @SvrDeviceInfo.ConfigHandler(key = "supportCameraV2")
    public boolean supportCameraV2;

    /**
     * Sets fixed defaults only; forbidPboReader and hdPicResize keep the Java defaults false and
     * null here, and the device-dependent values come from reset.
     */
    public SvrCameraInfo() {
        cameraNum = 0;
        hasCameraNum = false;
        hasFrontCamera = false;
        hasBackCamera = false;

        forcePortrait = false;

        mTwelveDegree = 0;
        mDirectionCW = true;

        supportFrontFlash = false;
        frontCameraInfo = new SubCameraInfo();
        backCameraInfo = new SubCameraInfo();

        allowFrontCameraFocus = false;
        unuseSysFaceDetector = false;
        shouldUpdateImageBeforeTakePicture = false;

        supportHDPicture = false;
        supportHDPictureSwitcher = 0;

        refreshCamTex = true;
        previewBufCnt = 3;

        defaultPicSize = 1920;
        zsl = 3;

        support2XMaxSide = 2560;
        support3XMaxSide = 3264;

        freezePreview = false;
        useSurfaceTexturePreview = false;
        supportCameraV2 = false;
    }

    @Override
    public void reset() {
        cameraNum = 0;
        hasCameraNum = false;
        hasFrontCamera = false;
        hasBackCamera = false;

        forcePortrait = false;

        mDirectionCW = true;
        mTwelveDegree = 0;

        allowFrontCameraFocus = false;
        unuseSysFaceDetector = false;
        shouldUpdateImageBeforeTakePicture = false;

        frontCameraInfo.reset();
        backCameraInfo.reset();
        supportFrontFlash = false;
        // These defaults depend on DeviceSupport answers for the running device, and any config
        // applied after reset can still overwrite them.
        supportHDPicture = DeviceSupport.supportHdPicture();
        refreshCamTex = true;
        previewBufCnt = 3;
        forbidPboReader = false;
        hdPicResize = null;
        zsl = 3;
        support2XMaxSide = 2560;
        support3XMaxSide = 3264;

        freezePreview = DeviceSupport.shouldFreezePreview();

        // The switcher and default picture size are chosen together: disabled devices get 0 and 0,
        // others 1 and 1920; SvrDeviceInfo.notifyHdPictureSwitch reacts only when a config later
        // sets the switcher to 2.
        if (DeviceSupport.shouldDisableHdPicture()) {
            supportHDPictureSwitcher = 0;
            defaultPicSize = 0;
        } else {
            supportHDPictureSwitcher = 1;
            defaultPicSize = 1920;
        }

        // Camera2 support alone is enough to turn on surface texture preview.
        useSurfaceTexturePreview = DeviceSupport.supportCameraV2() || DeviceSupport.supportSurfaceTexturePreview();
        supportCameraV2 = DeviceSupport.supportCameraV2();
    }

    /**
     * A non-numeric value throws NumberFormatException. Example: "2" returns 2 and sets
     * hasCameraNum; "0" returns 0 and leaves the flag as it was.
     */
    int convertNum(String key, String value) {
        int n = Integer.parseInt(value);
        if (n > 0) {
            hasCameraNum = true;
        }
        return n;
    }

    @Override
    public String dump() {
        return "\nhasCameraNum: " + hasCameraNum +
                "\nhasFrontCamera : " + hasFrontCamera +
                "\nhasBackCamera: " + hasBackCamera +

                "\nfrontCameraInfo: " + frontCameraInfo.dump() +
                "\nbackCameraInfo: " + backCameraInfo.dump() +

                "\nforcePortrait: " + forcePortrait +
                "\ntwelveDegree: " + mTwelveDegree +
                "\ndirectionCW: " + mDirectionCW +

                "\nunuseSysFaceDetector: " + unuseSysFaceDetector +
                "\nallowFrontCameraFocus: " + allowFrontCameraFocus +
                "\nshouldUpdateImageBeforeTakePicture: " + shouldUpdateImageBeforeTakePicture +

                "\nsupportFrontFlash: " + supportFrontFlash +
                "\nsupportHDPicture: " + supportHDPicture +
                "\nsupportHDPictureSwitcher: " + supportHDPictureSwitcher +
                "\nsupportHDPictureSwitcher: " + supportHDPictureSwitcher +
                "\nrefreshCameraTex: " + refreshCamTex +
                "\npreviewBufferCnt: " + previewBufCnt +
                "\nforbidPBOReader: " + forbidPboReader +
                "\ndefaultPictureSize: " + defaultPicSize +
                "\nhdPicResize: " + hdPicResize +
                "\nzslConfig: " + zsl +
                "\nsupport2XMaxSide: " + support2XMaxSide +
                "\nsupport3XMaxSide: " + support3XMaxSide +
                "\nsupportSurfaceTexturePreview: " + useSurfaceTexturePreview +
                "\nsupportCameraV2: " + supportCameraV2 +
                "\nfreezeInsteadStopPreview: " + freezePreview;
    }

    /**
     * Splits on '#' into entries and each entry on '@'; only entries with exactly three parts are
     * used. For "0@4000@3000#1@3264@2448" the map holds "0" to (4000, 3000) and "1" to (3264,
     * 2448). A repeated camera id keeps its last entry. Returns null while hdPicResize is empty
     * and nothing has been cached.
     */
    public Map<String, Point> getHdPicResizeInfo() {
        if (null == hdPicResizeCache && !TextUtils.isEmpty(hdPicResize)) {
            hdPicResizeCache = new HashMap<>();
            String byPound[] = hdPicResize.split("#");
            for (String ele : byPound) {
                String byAt[] = ele.split("@");
                if (byAt.length != 3) {
                    continue;
                }

                // A width or height that is not a number logs a warning and skips only that entry;
                // the rest of the string is still parsed.
                try {
                    Point size = new Point();
                    String cameraId = byAt[0];
                    size.x = Integer.parseInt(byAt[1]);
                    size.y = Integer.parseInt(byAt[2]);

                    hdPicResizeCache.put(cameraId, size);
                } catch (Exception e) {
                    Logger.w("SvrCameraInfo", "parse error, " + hdPicResize);
                }
            }
        }
        return hdPicResizeCache;
    }

    /**
     * Example: with zsl 2, the back camera gives 2 & 1 = 0, so false, and the front gives 2 & 2 =
     * 2, so true.
     */
    public boolean isSupportZsl(boolean back) {
        int cameraType = back ? CAMERA_TYPE_BACK : CAMERA_TYPE_FRONT;
        return (zsl & cameraType) == cameraType;
    }
}
