/*
 * Describes an image file by path and reads its EXIF rotation and pixel size lazily on first
 * request, caching the results in fields. The dimension getters decode only the bounds and fill
 * width and height together, so whichever getter runs first also serves the other.
 */
package com.draletro.beauty.albumimport;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.utils.MiscUtils;

public class ImageInfo {

    String path;
    int width;
    int height;

    /**
     * -100 marks a rotation not yet read. With a null path it is never read, and -100 is returned.
     */
    int orientation = -100;

    public ImageInfo(Context context, String path) {
        this.path = path;
    }

    public int getOrientation() {
        MethodCollector.i(81580);
        if (orientation == -100 && path != null) {
            orientation = MiscUtils.getExifRotation(path);
        }

        MethodCollector.o(81580);
        return orientation;
    }

    public int getHeight() {
        MethodCollector.i(81581);
        if (height == 0) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            //仅仅解码边缘区域
            option.inJustDecodeBounds = true;
            //如果指定了inJustDecodeBounds，decodeFile 返回为null
            BitmapFactory.decodeFile(path, option);
            // A failed bounds decode leaves outWidth and outHeight at -1. That value is cached
            // and, being non-zero, is not retried.
            width = option.outWidth;
            height = option.outHeight;
        }
        MethodCollector.o(81581);
        return height;
    }

    public int getWidth() {
        MethodCollector.i(81582);
        if (width == 0) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            //仅仅解码边缘区域
            option.inJustDecodeBounds = true;
            //如果指定了inJustDecodeBounds，decodeFile 返回为null
            BitmapFactory.decodeFile(path, option);
            width = option.outWidth;
            height = option.outHeight;
        }
        MethodCollector.o(81582);
        return width;
    }

}
