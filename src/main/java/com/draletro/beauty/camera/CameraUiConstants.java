package com.draletro.beauty.camera;

import android.content.Context;

import com.lemon.faceu.common.core.FuCore;
import com.lm.components.utils.ScreenUtils;
import com.lorsavia.liteinternational.R;

/**
 * Pixel heights of the camera page's fixed bars, computed once at class load.
 */
public class CameraUiConstants {
    /**
     * The status bar plus the camera page's top tool bar (56dp): where the preview area starts.
     */
    public static final int sideBarAndStatusBarTotalHeight;

    static {
        Context context = FuCore.getInstance().getContext();
        sideBarAndStatusBarTotalHeight = ScreenUtils.getStatusBarHeight(context)
                + context.getResources().getDimensionPixelSize(R.dimen.multi_camera_frag_top_tool_bar_height);
    }
}
