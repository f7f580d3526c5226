/*
 * Holds camera capability and tuning flags that a key/value settings feed fills in through
 * SettingsBinder. Each ConfigHandler key names the field applyValue writes, and keys prefixed with
 * "front_" or "back_" descend into the nested CameraInfo objects. reset() restores the defaults,
 * taking several of them from the DeviceProfile flags, and dump() renders the whole state, nested
 * objects included, as one newline-separated string.
 */
package com.bytedance.corecamera.config.data;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CameraDeviceSettings extends SettingsBinder {

    /**
     * Because convertMethod is non-empty, applyValue calls the converter method of that name
     * instead of parsing the value itself; reset() zeroes the field.
     */
    @CoreSettingsHandler.ConfigHandler(key = "num", convertMethod = "convertNum")
    @Deprecated
    public int cameraNum;

    /**
     * This field and the two below carry no ConfigHandler annotation, so applyValue can never
     * reach them; in the code here only reset() writes them, always to false.
     */
    @Deprecated
    public boolean hasCameraNum;

    public boolean hasFrontCamera;

    public boolean hasBackCamera;

    /**
     * Created eagerly so that a prefixed key such as "front_prerotate" finds a SettingsBinder
     * instance to recurse into; applyValue silently drops prefixed keys whose field holds null.
     */
    @CoreSettingsHandler.ConfigHandler(key = "front")
    public CameraInfo frontCameraInfo = new CameraInfo();

    @CoreSettingsHandler.ConfigHandler(key = "back")
    public CameraInfo backCameraInfo = new CameraInfo();

    @CoreSettingsHandler.ConfigHandler(key = "forceportrait")
    @Deprecated
    public boolean forcePortrait;

    @CoreSettingsHandler.ConfigHandler(key = "directioncw")
    @Deprecated
    public boolean directionCw = true;

    @CoreSettingsHandler.ConfigHandler(key = "allowfrontcamerafocus")
    @Deprecated
    public boolean allowFrontCameraFocus = false;

    @CoreSettingsHandler.ConfigHandler(key = "unuseSysFaceDetector")
    @Deprecated
    public boolean unuseSysFaceDetector = false;

    @CoreSettingsHandler.ConfigHandler(key = "shouldUpdateImageBeforeTakePicture")
    public boolean shouldUpdateImageBeforeTakePicture = false;

    @CoreSettingsHandler.ConfigHandler(key = "supportFrontFlash")
    public boolean supportFrontFlash = false;

    @CoreSettingsHandler.ConfigHandler(key = "supportHDPicture")
    public boolean supportHdPicture = false;

    @CoreSettingsHandler.ConfigHandler(key = "supportHDPictureSwitcher")
    public boolean supportHdPictureSwitcher = false;

    @CoreSettingsHandler.ConfigHandler(key = "refreshCamTex")
    @Deprecated
    public boolean refreshCamTex = true;

    @CoreSettingsHandler.ConfigHandler(key = "previewBufCnt")
    @Deprecated
    public int previewBufCnt = 3;

    @CoreSettingsHandler.ConfigHandler(key = "defaultPicSize")
    @Deprecated
    public int defaultPicSize = 1920;

    /**
     * Bit 0 enables this mode for the rear side and bit 1 for the front side, so the default 3
     * enables both.
     */
    @CoreSettingsHandler.ConfigHandler(key = "zsl")
    public int zsl = 3;
    /**
     * Tests only the bit for the requested side: with zsl = 2, rear uses mask 1 and (2 & 1) = 0,
     * giving false, while front uses mask 2 and (2 & 2) = 2, giving true.
     */
    public boolean supportsZslMode(boolean rear) {
        int mask = rear ? 0x1 : 0x2;
        return (zsl & mask) == mask;
    }

    @CoreSettingsHandler.ConfigHandler(key = "support2XMaxSide")
    public int support2XMaxSide = 2560;

    @CoreSettingsHandler.ConfigHandler(key = "support3XMaxSide")
    public int support3XMaxSide = 3264;

    @CoreSettingsHandler.ConfigHandler(key = "freezePreview")
    @Deprecated
    public boolean freezePreview = false;

    @CoreSettingsHandler.ConfigHandler(key = "useSurfaceTexturePreview")
    public boolean useSurfaceTexturePreview = false;

    @CoreSettingsHandler.ConfigHandler(key = "supportCameraV2")
    public boolean supportCameraV2 = false;

    /**
     * reset() is not called here, so until it runs the fields keep their initializer values, which
     * can differ from what reset() assigns (for example supportHdPictureSwitcher starts false but
     * reset() sets it true on most devices).
     */
    public CameraDeviceSettings() {
        MethodCollector.i(73142);
        MethodCollector.o(73142);
    }

    /**
     * Inner non-static class, so each instance is tied to its CameraDeviceSettings; its keys are
     * looked up only after applyValue has stripped the "front_" or "back_" prefix.
     */
    public class CameraInfo extends SettingsBinder {
        /**
         * Filled by the converter method that convertMethod names, which receives the caller's tag
         * and the trimmed value, not by applyValue's own boolean parsing.
         */
        @CoreSettingsHandler.ConfigHandler(key = "enable", convertMethod = "convertEnable")
        public boolean enable;

        @CoreSettingsHandler.ConfigHandler(key = "fps")
        public int fps;

        @CoreSettingsHandler.ConfigHandler(key = "preheight")
        public int preHeight;

        @CoreSettingsHandler.ConfigHandler(key = "prewidth")
        public int preWidth;

        @CoreSettingsHandler.ConfigHandler(key = "prerotate")
        public int preRotate;

        /**
         * Each line starts with a newline, so the block sits under the label the outer dump()
         * writes before it.
         */
        public String dump() {
            MethodCollector.i(73141);
            String result = "\nenable: " + enable
                    + "\nfps: " + fps
                    + "\npreHeight: " + preHeight
                    + "\npreWidth: " + preWidth
                    + "\npreRotate: " + preRotate;
            MethodCollector.o(73141);
            return result;
        }

        public void reset() {
            enable = false;
            fps = 0;
            preHeight = 0;
            preWidth = 0;
            preRotate = 0;
        }
    }

    /**
     * A null hdPicResize prints as "null" through string concatenation. Some labels differ from
     * the config keys: zsl is printed as zslConfig, and freezePreview as freezeInsteadStopPreview.
     */
    public String dump() {
        MethodCollector.i(73144);
        String result = "\nhasCameraNum: " + hasCameraNum
                + "\nhasFrontCamera : " + hasFrontCamera
                + "\nhasBackCamera: " + hasBackCamera
                + "\nfrontCameraInfo: " + frontCameraInfo.dump()
                + "\nbackCameraInfo: " + backCameraInfo.dump()
                + "\nforcePortrait: " + forcePortrait
                + "\ndirectionCW: " + directionCw
                + "\nunuseSysFaceDetector: " + unuseSysFaceDetector
                + "\nallowFrontCameraFocus: " + allowFrontCameraFocus
                + "\nshouldUpdateImageBeforeTakePicture: " + shouldUpdateImageBeforeTakePicture
                + "\nsupportFrontFlash: " + supportFrontFlash
                + "\nsupportHDPicture: " + supportHdPicture
                + "\nsupportHDPictureSwitcher: " + supportHdPictureSwitcher
                + "\nsupportHDPictureSwitcher: " + supportHdPictureSwitcher
                + "\nrefreshCameraTex: " + refreshCamTex
                + "\npreviewBufferCnt: " + previewBufCnt
                + "\nforbidPBOReader: " + forbidPboReader
                + "\ndefaultPictureSize: " + defaultPicSize
                + "\nhdPicResize: " + hdPicResize
                + "\nzslConfig: " + zsl
                + "\nsupport2XMaxSide: " + support2XMaxSide
                + "\nsupport3XMaxSide: " + support3XMaxSide
                + "\nsupportCameraV2: " + supportCameraV2
                + "\nfreezeInsteadStopPreview: " + freezePreview;
        MethodCollector.o(73144);
        return result;
    }

    @CoreSettingsHandler.ConfigHandler(key = "captureMode")
    public int captureMode = 0;

    /**
     * Capture mode sent by the settings; 0 until a "captureMode" key sets it.
     */
    public int getCaptureMode() {
        return captureMode;
    }

    /**
     * The default picture size that reset() picks for this device.
     */
    public int getDefaultSetting() {
        return defaultPicSize;
    }

    /**
     * Declared after the methods but still found, because findConfigField scans every declared
     * field of the class regardless of position.
     */
    @CoreSettingsHandler.ConfigHandler(key = "forbidpboreader")
    @Deprecated
    public boolean forbidPboReader;

    @CoreSettingsHandler.ConfigHandler(key = "hdPicResize")
    @Deprecated
    public String hdPicResize;

    /**
     * Assigns every field, including both CameraInfo objects. The first call loads DeviceProfile,
     * whose static initializer probes the device at that moment. Most defaults are constants, but
     * supportHdPicture, freezePreview, useSurfaceTexturePreview and supportCameraV2 follow
     * DeviceProfile flags.
     */
    public void reset() {
        MethodCollector.i(73143);
        cameraNum = 0;
        hasCameraNum = false;
        hasFrontCamera = false;
        hasBackCamera = false;
        forcePortrait = false;
        directionCw = true;
        allowFrontCameraFocus = false;
        unuseSysFaceDetector = false;
        shouldUpdateImageBeforeTakePicture = false;
        frontCameraInfo.reset();
        backCameraInfo.reset();
        supportFrontFlash = false;
        supportHdPicture = DeviceProfile.isHdPictureSupported();
        refreshCamTex = true;
        previewBufCnt = 3;
        forbidPboReader = false;
        hdPicResize = null;
        zsl = 3;
        support2XMaxSide = 2560;
        support3XMaxSide = 3264;
        freezePreview = DeviceProfile.isMix2s();
        // Both fields are decided together: where isSamsungC5() is true the HD switcher is off and
        // defaultPicSize is 0; elsewhere the switcher is on and the size is 1920.
        if (DeviceProfile.isSamsungC5()) {
            supportHdPictureSwitcher = false;
            defaultPicSize = 0;
        } else {
            supportHdPictureSwitcher = true;
            defaultPicSize = 1920;
        }
        // needsCompatFlag() drives both lines, so wherever it is true the SurfaceTexture preview
        // and camera V2 flags come on together, while isOppoA83() turns on only the preview flag.
        useSurfaceTexturePreview = DeviceProfile.needsCompatFlag() || DeviceProfile.isOppoA83();
        supportCameraV2 = DeviceProfile.needsCompatFlag();
        captureMode = 0;
        MethodCollector.o(73143);
    }
}
