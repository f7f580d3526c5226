/*
 * Holds camera-layout sizes in pixels, converted once from fixed dp values with
 * DebugSwitch.dipToPx when the class is first loaded.
 */
package com.draletro.beauty.camera;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class CameraLayoutConstants {
    /**
     * 64dp
     */
    public static final int iconSizeLarge;

    /**
     * 56dp
     */
    public static final int iconSizeMedium;

    /**
     * 135dp
     */
    public static final int sliderWidth;

    /**
     * 37dp
     */
    public static final int indicatorSize;


    /**
     * 36dp
     */
    public static final int smallIconSize;

    static {
        // The conversion runs at class-load time, so the values keep whatever density dipToPx used
        // then.
        MethodCollector.i(83970);
        iconSizeLarge = DebugSwitch.dipToPx(64.0f);
        iconSizeMedium = DebugSwitch.dipToPx(56.0f);
        sliderWidth = DebugSwitch.dipToPx(135.0f);
        indicatorSize = DebugSwitch.dipToPx(37.0f);
        smallIconSize = DebugSwitch.dipToPx(36.0f);
        MethodCollector.o(83970);
    }

}
