/*
 * Stateless static helpers that decode, measure, rotate, crop, scale, watermark, compress and save
 * Android Bitmaps. Saving goes either through compressToSize or through a straight full-quality
 * compress. The full-quality path first calls ensureFileCreated, which removes an old file via the
 * guarded deleteFile and creates parent directories before the write. Scaling and cropping return
 * new bitmaps or, on some paths, the input object itself, and only the methods with a
 * shouldRecycle flag recycle their source. Each traced method calls MethodCollector.i on entry and
 * MethodCollector.o with the same number before it returns, early exits included.
 */
package com.lm.components.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.DeletePathGuard;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lm.components.log.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class BitmapUtils {

    /**
     * 以缩放比例的方式缩放Bitmap
     */
    public static Bitmap decodeSampledBitmap(String path, int inWidth, int inHeight) {
        MethodCollector.i(12734);
        // A null, empty or whitespace-only path yields null without touching the file system.
        if (isBlank(path)) {
            MethodCollector.o(12734);
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into outWidth and outHeight and allocates
        // no pixels; the second decode uses them to pick a power-of-two sample size. For example,
        // a 4000x3000 file requested at 1000x750 gets inSampleSize 4 and decodes to 1000x750.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, inWidth, inHeight);
        // This must be reset, or the second decode would again return only the bounds and a null
        // bitmap.
        options.inJustDecodeBounds = false;

        Bitmap retBitmap = BitmapFactory.decodeFile(path, options);
        MethodCollector.o(12734);
        return retBitmap;
    }

    public static Bitmap decodeBase64Bitmap(String base64Str) {
        MethodCollector.i(12732);
        Bitmap bitmap = null;
        try {
            // Expects a data-URI style string and decodes only the text after the first comma.
            // Input without a comma, a null string and invalid Base64 all throw, and the catch
            // turns each of them into a null result.
            byte[] bytes = Base64.decode(base64Str.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(12732);
        return bitmap;
    }

    public static int getExifRotation(String path) {
        MethodCollector.i(12739);
        ExifInterface exif = null;
        try {
            // Returns 90, 180 or 270 for the matching rotate tags and 0 for normal, undefined and
            // every other tag value, such as flips and transposes. It returns -1 only when the
            // EXIF data cannot be read.
            exif = new ExifInterface(path);
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    MethodCollector.o(12739);
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    MethodCollector.o(12739);
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    MethodCollector.o(12739);
                    return 270;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    MethodCollector.o(12739);
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            MethodCollector.o(12739);
            return -1;
        }
        MethodCollector.o(12739);
        return 0;
    }

    /**
     * 获得图片旋转的角度
     *
     * @param path 图片全路径
     * @return 0 << 角度 <<360 or -1 if error
     */
    public static int getExifRotationDegrees(String path) {
        MethodCollector.i(12749);
        int degrees = 0;
        ExifInterface exif;

        try {
            // Uses the same mapping as getExifRotation: unlisted orientations leave degrees at 0,
            // and an IOException gives -1.
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
            MethodCollector.o(12749);
            return -1;
        }

        MethodCollector.o(12749);
        return degrees;
    }

    /**
     * 压缩bitmap至指定大小之内返回
     * 优先通过压缩质量压缩，如果压缩质量无法满足，通过压缩尺寸的方式
     * Bitmap转byte数组
     * @param bmp bmp
     * @param format {@link android.graphics.Bitmap.CompressFormat}
     * @param expectSize 期望大小
     * @return Bitmap byte数组
     */
    public static byte[] compressToSize(Bitmap bmp, Bitmap.CompressFormat format, int expectSize) {
        MethodCollector.i(12722);
        // Lets the result exceed expectSize by up to 5 KB; for example, a 300 KB target accepts up
        // to 305 KB (307,200 + 5,120 bytes).
        final int tolerance = 5 * 1024;
        byte[] bytes = compressToSizeRange(bmp, format, expectSize, tolerance);
        MethodCollector.o(12722);
        return bytes;
    }

    /**
     * @param bmp       bitmap
     * @param format    compress format of bitmap, PNG does not support quality compress
     * @param expectSize expect compress size
     * @param tolerance file size float range
     * @return appropriate compressed bitmap byte array
     */
    public static byte[] compressToSizeRange(Bitmap bmp, Bitmap.CompressFormat format, int expectSize, int tolerance) {
        MethodCollector.i(12723);
        // The same stream is reset and reused for every trial compression, so after the searches
        // it holds the bytes of the last attempt, and those are what gets returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // small bitmap: compress at full quality
        if (bmp.getWidth() <= 100) {
            bmp.compress(format, 100, baos);
            byte[] bytes = baos.toByteArray();
            MethodCollector.o(12723);
            return bytes;
        }

        // PNG ignores the quality value, so for PNG only the width search below can shrink the
        // output.
        if (Bitmap.CompressFormat.PNG != format) {
            // Runs a binary search on quality between 30 and 100 that stops once end - start is 1,
            // so probed qualities stay strictly between the bounds. For example, with a 300 KB
            // target, quality 65 giving 400 KB sets end to 65, and quality 47 is tried next.
            int start = 30;
            int end = 100;
            int quality = 0;
            int size = 0;
            while (end - start > 1) {
                quality = (start + end) / 2;
                baos.reset();
                bmp.compress(format, quality, baos);
                size = baos.toByteArray().length;
                logDebug("BitmapUtils", String.format("options: %d, length: %d", quality, size / 1024));

                // Accepts the first quality whose output is at most tolerance bytes above
                // expectSize, and this includes any output smaller than the target.
                if (size - expectSize <= tolerance) break;

                if (size > expectSize) end = quality;
                else start = quality;
            }

            // return file with size range
            if (size - expectSize <= tolerance) {
                byte[] bytes = baos.toByteArray();
                IoUtils.closeQuietly(baos);
                MethodCollector.o(12723);
                return bytes;
            }
        }

        // shrink the bitmap until it fits the expected size
        int expectWidth = bmp.getWidth();
        // Chosen so that the first midpoint, (2w - 100 + 100) / 2, equals the original width w,
        // which makes the first pass compress the unscaled bitmap at quality 30. For example, w =
        // 1000 gives maxWidth 1900 and a first mdWidth of 1000.
        int maxWidth = 2 * bmp.getWidth() - 100;
        int minWidth = 100;
        while (maxWidth - minWidth > 1) {
            int mdWidth = (maxWidth + minWidth) / 2;
            // Height keeps the current bitmap's aspect ratio in integer math. Because bmp is
            // replaced by each scaled copy, later passes rescale the previous result, not the
            // caller's bitmap, which stays untouched.
            int mdHeight = bmp.getHeight() * mdWidth / bmp.getWidth();
            if (mdWidth != bmp.getWidth()) {
                bmp = Bitmap.createScaledBitmap(bmp, mdWidth, mdHeight, true);
            }

            baos.reset();
            // Width passes always use quality 30, the lower bound of the quality search.
            bmp.compress(format, 30, baos);
            int size = baos.toByteArray().length;
            logDebug("BitmapUtils", String.format("width: %d, height: %d, size: %d", mdWidth, mdHeight, size));

            // Stops when the output is over the target by less than tolerance, or when the width
            // is within 5 pixels of the 100-pixel floor. Otherwise the range halves toward smaller
            // widths when the output is too big and toward larger widths when it fits.
            if ((size > expectSize && size - expectSize < tolerance) ||
                (Math.abs(mdWidth - 100) < 5)) {
                break;
            }

            if (size > expectSize) {
                maxWidth = mdWidth;
            } else {
                minWidth = mdWidth;
            }

            // to ensure not bigger than original size
            if (maxWidth > expectWidth) {
                maxWidth = expectWidth;
            }
        }

        // Returns the last compressed attempt, which can still exceed expectSize when the width
        // floor was reached first.
        byte[] bytes = baos.toByteArray();
        IoUtils.closeQuietly(baos);
        MethodCollector.o(12723);
        return bytes;
    }

    /**
     * 缩放图片
     *
     * @param bmp          图片源
     * @param newWidth  新尺寸
     * @param newHeight 新尺寸
     */
    public static Bitmap scaleBitmap(Bitmap bmp, double newWidth, double newHeight) {
        MethodCollector.i(12727);
        float fromWidth = bmp.getWidth();
        float fromHeight = bmp.getHeight();

        // Scales each axis separately, so the aspect ratio is kept only when the requested sizes
        // share it; a 400x200 bitmap scaled to 200x100 uses 0.5 on both axes.
        float widthScale = (float)newWidth / fromWidth;
        float heightScale = (float)newHeight / fromHeight;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(widthScale, heightScale);

        // Goes through the local createBitmap, which retries once after a GC on
        // OutOfMemoryError.
        Bitmap bitmap = createBitmap(bmp, 0, 0, (int)fromWidth, (int)fromHeight , scaleMatrix, true);
        MethodCollector.o(12727);
        return bitmap;
    }

    /**
     * 根据中心点顺时针旋转
     *
     * @param source        the source image
     * @param degrees       degrees
     * @param cx            旋转中心点x
     * @param cy            旋转中心点y
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees, float cx, float cy) {
        MethodCollector.i(12737);
        Bitmap bitmap = rotateBitmapRecycle(source, degrees, cx, cy, false);
        MethodCollector.o(12737);
        return bitmap;
    }

    /**
     * 根据中心点顺时针旋转
     *
     * @param source        the source image
     * @param degrees       degrees
     * @param cx            旋转中心点x
     * @param cy            旋转中心点y
     * @param shouldRecycle is the source is recycle
     */
    public static Bitmap rotateBitmapRecycle(Bitmap source, int degrees, float cx, float cy, boolean shouldRecycle) {
        MethodCollector.i(12738);
        if (isBitmapEmpty(source)) {
            MethodCollector.o(12738);
            return null;
        }

        // A zero angle returns the source object itself and skips recycling even when
        // shouldRecycle is true.
        if (0 == degrees) {
            MethodCollector.o(12738);
            return source;
        }

        Matrix matrix = new Matrix();
        // Rotates clockwise around (cx, cy). createBitmap sizes the result to the rotated bounds,
        // so a 90-degree turn of a 400x200 bitmap yields 200x400.
        matrix.setRotate(degrees, cx, cy);

        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);

        // dispose source
        if (shouldRecycle && !source.isRecycled()) {
            source.recycle();
        }

        MethodCollector.o(12738);
        return bitmap;
    }

    /**
     * 裁剪图片
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height, boolean shouldRecycle) {
        MethodCollector.i(12736);
        if (isBitmapEmpty(bitmap)) {
            MethodCollector.o(12736);
            return null;
        }

        // The rectangle must lie inside the bitmap, or createBitmap throws
        // IllegalArgumentException.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        // createBitmap can return the very same bitmap when the rectangle covers all of it, so the
        // identity check keeps the method from recycling its own result.
        if (shouldRecycle && newBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        MethodCollector.o(12736);
        return newBitmap;
    }

    /**
     * 在原bitmap加水印<br/>
     * 水印宽度按母图宽度的占比计算，高度按水印图比例缩放
     *
     * @param bitmap           母图
     * @param waterBitmapRect  水印图
     * @param waterMarkerCogs  水印位置：0 左上，1 左下，2 右下，3 右上
     * @param multiple         水印宽度相对于母图宽度的占比
     * @param marginRatio      边距相对于母图宽度的占比
     * @return 水印bitmap
     */
    public static Bitmap drawWatermark(
            Bitmap bitmap, Bitmap waterBitmapRect, int waterMarkerCogs, double multiple, double marginRatio
    ) {
        MethodCollector.i(12750);
        // Draws onto a fresh ARGB_8888 copy, so the input bitmap is not modified.
        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(retBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        int waterTargetWidth = waterBitmapRect.getWidth();
        int waterTargetHeight = waterBitmapRect.getHeight();

        // The watermark width is a share of the base width, and its height keeps the watermark's
        // aspect ratio. For example, a 1000-wide base with multiple 0.2 gives w = 200, and a
        // 400x100 watermark then gets h = 50, a uniform scale of 0.5.
        int w = (int)(bitmap.getWidth() * multiple);
        int h = waterBitmapRect.getHeight() * w / waterBitmapRect.getWidth();

        Matrix matrix = new Matrix();
        matrix.setScale((float)w / (float)waterTargetWidth, (float)h / (float)waterTargetHeight);

        float x = 0, y = 0;
        // The margin is measured from the base width and used on both axes.
        int margin = (int)(bitmap.getWidth() * marginRatio);
        // Each corner also gets a rotation applied after the scale. Corner 2 uses h for x and w
        // for y because its 90-degree turn swaps the drawn width and height. Any other value
        // leaves the watermark unrotated at (0, 0).
        switch (waterMarkerCogs) {
            case 0:
                x = margin;
                y = margin;
                matrix.postRotate(-270);
                break;

            case 1:
                x = margin;
                y = bitmap.getHeight() - h - margin;
                matrix.postRotate(0);
                break;

            case 2:
                x = bitmap.getWidth() - h - margin;
                y = bitmap.getHeight() - w - margin;
                matrix.postRotate(-90);
                break;

            case 3:
                x = bitmap.getWidth() - w - margin;
                y = margin;
                matrix.postRotate(-180);
                break;
        }

        // createBitmap shifts the transformed result back to a top-left origin, so x and y place
        // the top-left corner of the rotated watermark's bounds.
        Bitmap waterMarkBitmap = Bitmap.createBitmap(waterBitmapRect, 0, 0, waterTargetWidth, waterTargetHeight, matrix, true);
        canvas.drawBitmap(waterMarkBitmap, x, y, new Paint());

        MethodCollector.o(12750);
        return retBitmap;
    }

    /**
     * crop the source to the expected aspect ratio, optionally scaling it
     *
     * @param needScale    scale the cropped image to the expected size
     * @param expectWidth  expect image width
     * @param expectHeight expect image height
     */
    public static Bitmap createScaledBitmap(Bitmap source, boolean needScale, int expectWidth, int expectHeight) {
        MethodCollector.i(12729);
        Bitmap bitmap = createScaledBitmapSafe(source, needScale, false, expectWidth, expectHeight);
        MethodCollector.o(12729);
        return bitmap;
    }

    /**
     * try to dispose bitmap scale error
     *
     * @param needScale    scale the cropped image to the expected size
     * @param expectCircle should crop a circle image
     * @return the source bitmap if out of memory
     */
    public static Bitmap createScaledBitmapSafe(Bitmap source, boolean needScale, boolean expectCircle, int expectWidth, int expectHeight) {
        MethodCollector.i(12730);
        // Starts as the source, so an OutOfMemoryError leaves the caller with the unmodified
        // input; other errors still propagate.
        Bitmap bitmap = source;
        try {
            bitmap = createScaleBitmapInternal(source, needScale, expectCircle, expectWidth, expectHeight);
        } catch (OutOfMemoryError error) { }
        MethodCollector.o(12730);
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap.CompressFormat format, Bitmap bitmap, File file) {
        MethodCollector.i(12726);
        if (bitmap == null || file == null) {
            logError("BitmapUtils", "bmp or file is null");
            MethodCollector.o(12726);
            return false;
        }

        // Targets 300 KB (307,200 bytes). writeBytesToFile does not create parent directories, so
        // a missing directory makes the save return false.
        int expectSize = 300 * 1024;
        byte[] bytes = compressToSize(bitmap, format, expectSize);
        boolean result = writeBytesToFile(bytes, file);
        MethodCollector.o(12726);
        return result;
    }

    public static boolean saveBitmapToFile(
            Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean shouldRecycle
    ) {
        MethodCollector.i(12741);
        // ensureFileCreated deletes any existing file first, so an existing path that deleteFile
        // refuses to remove makes the save return false.
        if (isBitmapEmpty(bitmap) || !ensureFileCreated(file)) {
            MethodCollector.o(12741);
            return false;
        }

        boolean result = false;
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Always uses quality 100. The result is compress's own return value, and the bitmap
            // is recycled only after compress has run.
            result = bitmap.compress(format, 100, outputStream);
            if (shouldRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            MethodCollector.o(12741);
        }
        return result;
    }

    public static boolean writeBytesToFile(byte[] bytes, File file) {
        MethodCollector.i(12747);
        boolean result = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // An IOException from opening or writing is swallowed and leaves result false; the
            // stream is closed in every case.
            outputStream.write(bytes);
            outputStream.flush();
            result = true;
        } catch (IOException e) {
        } finally {
            IoUtils.closeQuietly(outputStream);
            MethodCollector.o(12747);
        }

        return result;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        MethodCollector.i(12733);
        if (null == bitmap) {
            MethodCollector.o(12733);
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always uses full quality; for PNG the value is ignored.
        bitmap.compress(format, 100, baos);
        byte[] bytes = baos.toByteArray();
        MethodCollector.o(12733);
        return bytes;
    }

    private static Bitmap createScaleBitmapInternal(Bitmap bitmap,
                                                    boolean needScale,
                                                    boolean expectCircle,
                                                    int expectWidth,
                                                    int expectHeight) {
        MethodCollector.i(12731);
        if (bitmap == null) {
            logError("BitmapUtils", "can't crop a null bitmap");
            MethodCollector.o(12731);
            return null;
        }

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        logDebug("BitmapUtils", "crop bitmap, not need crop? " + (originWidth * expectHeight == originHeight * expectWidth));
        Bitmap croppedTargetMap;
        // Cross-multiplying compares the aspect ratios exactly in integer math; an equal ratio
        // keeps the bitmap as it is and skips cropping.
        if (originWidth * expectHeight == originHeight * expectWidth) {
            croppedTargetMap = bitmap;
        } else if (originWidth >= expectWidth && originHeight <= expectHeight
                || originHeight >= expectHeight && originWidth >= expectWidth
                &&  originHeight * 1. / originWidth < expectHeight * 1. / expectWidth
                || originHeight <= expectHeight && originHeight * 1. / expectHeight
                < originWidth * 1. / expectWidth) {
            // The source is relatively wider than the target, so its width is cut to a centred
            // strip of the target ratio. For example, a 1200x800 source for a 600x600 target gives
            // mWidth 800 and a crop starting at x = 200, then 600x600 if needScale is set.
            int mWidth = originHeight * expectWidth / expectHeight;
            croppedTargetMap = Bitmap.createBitmap(bitmap, (originWidth - mWidth) / 2, 0, mWidth, originHeight, null, false);
        } else if (originWidth <= expectWidth && originHeight >= expectHeight
                || originHeight >= expectHeight &&  originWidth >= expectWidth
                && originHeight * 1. / originWidth > expectHeight * 1. / expectWidth
                || originWidth <= expectWidth && originHeight <= expectHeight
                && originHeight * 1. / originWidth > expectHeight * 1. / expectWidth) {
            // The source is relatively taller, so a centred band of height originWidth *
            // expectHeight / expectWidth is kept; a 600x900 source for 600x600 keeps rows 150 to
            // 749.
            int mHeight = originWidth * expectHeight / expectWidth;
            croppedTargetMap = Bitmap.createBitmap(bitmap, 0, (originHeight - mHeight) / 2, originWidth, mHeight, null, false);
        } else {
            croppedTargetMap = null;
        }

        if (needScale) {
            croppedTargetMap = Bitmap.createScaledBitmap(croppedTargetMap, expectWidth, expectHeight, true);
        }

        // The mask uses half the width as its radius around the centre, so it exactly fills a
        // square result.
        if (expectCircle && croppedTargetMap != null) {
            Bitmap output = Bitmap.createBitmap(croppedTargetMap.getWidth(),
                    croppedTargetMap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, croppedTargetMap.getWidth(), croppedTargetMap.getHeight());

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // The output starts fully transparent and an opaque circle is drawn on it. SRC_IN then
            // keeps bitmap pixels only inside the circle and leaves the corners transparent.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawCircle(croppedTargetMap.getWidth() / 2, croppedTargetMap.getHeight() / 2, croppedTargetMap.getWidth() / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(croppedTargetMap, rect, rect, paint);
            croppedTargetMap = output;
        }

        logDebug("BitmapUtils", "createScaleBitmap targetWidth: " + expectWidth + " targetHeight: " + expectHeight);
        MethodCollector.o(12731);
        return croppedTargetMap;
    }

    /**
     * 图片旋转
     *
     * @param angle  被旋转角度
     * @param bitmap 图片对象
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmapByDegrees(int angle, Bitmap bitmap) {
        MethodCollector.i(12748);
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        MethodCollector.o(12748);
        return rotated;
    }

    /**
     * 等同于 Bitmap.createBitmap，从 (0, 0) 开始并始终过滤；
     * 内存不足时回收内存后重试，x、y 与 filter 参数未使用
     */
    public static Bitmap createBitmap(
            Bitmap src, int x, int y, int w, int h, Matrix m, boolean filter
    ) {
        MethodCollector.i(12728);
        Bitmap retBitmap = null;
        try {
            retBitmap = Bitmap.createBitmap(src, 0, 0, w, h, m, true);
        } catch (OutOfMemoryError e) {
            // Retries once after a GC; a second OutOfMemoryError propagates to the caller.
            System.gc();
            System.runFinalization();
            retBitmap = Bitmap.createBitmap(src, 0, 0, w, h, m, true);
        }
        MethodCollector.o(12728);
        return retBitmap;
    }

    private static boolean ensureFileCreated(File file) {
        MethodCollector.i(12743);
        if (file == null) {
            MethodCollector.o(12743);
            return false;
        }

        // An existing file must be deleted first; when deleteFile refuses, no file is created and
        // the method returns false.
        if (file.exists() && !deleteFile(file)) {
            MethodCollector.o(12743);
            return false;
        }

        // A file without a parent directory gives null here, which ensureDirectory treats as
        // failure.
        if (!ensureDirectory(file.getParentFile())) {
            MethodCollector.o(12743);
            return false;
        }

        boolean result = false;
        try {
            result = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodCollector.o(12743);
        return result;
    }

    @Proxy
    @TargetClass
    public static boolean deleteFile(final File mFile) {
        MethodCollector.i(12744);
        // Logs a warning on every call, then deletes only when DeletePathGuard.checkIfEnabled
        // accepts the absolute path. A null file fails the instanceof test and returns false
        // without deleting anything.
        Logger.w("FileHook", "hook_delete");
        if (mFile instanceof File && DeletePathGuard.checkIfEnabled((mFile).getAbsolutePath())) {
            boolean deleted = mFile.delete();
            MethodCollector.o(12744);
            return deleted;
        } else {
            MethodCollector.o(12744);
            return false;
        }
    }

    private static boolean ensureDirectory(File dir) {
        MethodCollector.i(12745);
        // An existing path counts only if it is a directory; otherwise mkdirs creates it together
        // with any missing parents.
        boolean result = dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
        MethodCollector.o(12745);
        return result;
    }

    private static boolean isBitmapEmpty(Bitmap bitmap) {
        MethodCollector.i(12742);
        // Zero width or height counts as empty, as null does, so callers return early instead of
        // passing an empty size to createBitmap.
        boolean empty = bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
        MethodCollector.o(12742);
        return empty;
    }

    public static Bitmap toCircle(Bitmap bitmap) {
        MethodCollector.i(12751);
        // The square side is the shorter edge, and the shader starts at the source's top-left. A
        // 300x200 bitmap therefore yields a 200x200 circle cut from its left 200 columns.
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap mSrcBit = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(mSrcBit);

        BitmapShader shadet = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shadet);
        cas.drawCircle(min/2, min/2, min/2, paint);
        MethodCollector.o(12751);
        return mSrcBit;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        // Starts at 1, meaning no down-sampling.
        int inSampleSize = 0 << 1 | 1;

        // Both sides halve on each step, and the sample size doubles while each half still meets
        // its requested size, so no step takes either side below the request. Because of
        // short-circuit evaluation, height is halved only when the width test passed. For example,
        // 4000x3000 at 1000x750 passes twice and gives 4.
        while ((width >>= 1) >= reqWidth && ((height >>= 1) >= reqHeight)) {
            inSampleSize <<= 1;
        }

        return inSampleSize;
    }

    public static boolean saveBitmapNoRecycle(
            Bitmap bitmap, File file, Bitmap.CompressFormat format
    ) {
        MethodCollector.i(12740);
        // Calls saveBitmapToFile with recycling disabled, so the caller keeps ownership of the
        // bitmap.
        boolean result = saveBitmapToFile(bitmap, file, format, false);
        MethodCollector.o(12740);
        return result;
    }

    @Proxy
    @TargetClass
    public static int logDebug(String tag, String msg) {
        MethodCollector.i(12724);
        // The message passes through LogTextFormatter.format before it reaches Log.d, and the
        // method returns what Log.d returns.
        int result = Log.d(tag, LogTextFormatter.format(msg));
        MethodCollector.o(12724);
        return result;
    }

    @Proxy
    @TargetClass
    public static int logError(String tag, String msg) {
        MethodCollector.i(12725);
        // Works like logDebug but logs at error level through Log.e.
        int result = Log.e(tag, LogTextFormatter.format(msg));
        MethodCollector.o(12725);
        return result;
    }

    /**
     * 利用drawable 获取bitmap
     */
    public static Bitmap getDrawableBitmap(int resID) {
        MethodCollector.i(12735);
        // The bitmap takes the drawable's intrinsic size, so the drawable needs positive intrinsic
        // dimensions, since createBitmap rejects zero or negative ones. setBounds must come before
        // draw so the drawing fills that size.
        Drawable d = ContextCompat.getDrawable(Utils.getAppContext(), resID);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
                d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        MethodCollector.o(12735);
        return bitmap;
    }

    private static boolean isBlank(String text) {
        MethodCollector.i(12746);
        if (text == null) {
            MethodCollector.o(12746);
            return true;
        }

        // Returns true for null, empty and whitespace-only strings; the first non-whitespace
        // character ends the scan with false.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                MethodCollector.o(12746);
                return false;
            }
        }

        MethodCollector.o(12746);
        return true;
    }
}
