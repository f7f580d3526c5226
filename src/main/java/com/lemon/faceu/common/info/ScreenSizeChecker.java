package com.lemon.faceu.common.info;

import android.util.DisplayMetrics;

import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;

/**
 * Tells whether a configuration change left the cached screen size stale (folding, split screen,
 * rotation): the display's size now differs from what DebugSwitch holds.
 */
public final class ScreenSizeChecker {
    private ScreenSizeChecker() {
    }

    public static boolean needResetOnConfigChange() {
        DisplayMetrics metrics = FuCore.getInstance().getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels != DebugSwitch.getScreenWidth()
                || metrics.heightPixels != DebugSwitch.getScreenHeight();
    }
}
