/*
 * Returns the screen width, preferring a custom width from CoreSettingsHandler when that setting
 * is enabled and otherwise asking ScreenUtils for the device's width from the given context.
 */
package com.draletro.beauty.libbaseuicomponent.screen;

import android.content.Context;

import com.bytedance.corecamera.config.data.CoreSettingsHandler;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.utils.ScreenUtils;

public class ScreenSize {
    public static int getScreenWidth(Context context) {
        MethodCollector.i(72026);
        if (CoreSettingsHandler.INSTANCE.isCustomScreenWidthEnabled()) {
            int customWidth = CoreSettingsHandler.INSTANCE.getCustomScreenWidth();
            MethodCollector.o(72026);
            return customWidth;
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        MethodCollector.o(72026);
        return screenWidth;
    }
}
