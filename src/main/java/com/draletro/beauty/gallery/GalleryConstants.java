/*
 * Computes gallery paths and a preview width once, when the class is first loaded, from the
 * gallery context and the screen width.
 */
package com.draletro.beauty.gallery;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.gallery.model.GalleryManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GalleryConstants {
    /**
     * 预览的裁剪模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClipType {
    }

    public static final String filesDirPath;
    // 缓存目录前缀, 以"/"结尾
    public static final String cacheDirPrefix;
    //预览列表item宽度
    public static final int previewItemWidth;

    static {
        MethodCollector.i(70055);
        // The context must be available when this class loads, since these final values are set
        // only here and never recomputed.
        filesDirPath = GalleryManager.getContext().getFilesDir().getAbsolutePath();
        cacheDirPrefix = GalleryManager.getContext().getCacheDir().getAbsolutePath() + "/";
        // Integer division, e.g. a 1080 px wide screen gives 360 and 1081 also gives 360.
        previewItemWidth = DebugSwitch.getScreenWidth() / 3;
        MethodCollector.o(70055);
    }
}
