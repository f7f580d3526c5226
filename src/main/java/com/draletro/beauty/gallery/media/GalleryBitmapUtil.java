/*
 * Decodes, samples, rotates and crops gallery bitmaps on Android. decodeBytes and decodeByteArray
 * validate a byte array and pass it to decodeScaled. decodeScaled reads the source's bounds, picks
 * an inSampleSize and decodes through decodeWithOptions, which chooses between bytes, an asset, a
 * content Uri, a resource id or a file path. extractThumbnail works only on file paths and does
 * its own two-pass decode, then scales and crops from the centre. Each method opens with
 * MethodCollector.i and calls MethodCollector.o with the same number before its normal returns.
 */
package com.draletro.beauty.gallery.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.draletro.beauty.gallery.model.GalleryManager;

import java.io.InputStream;

public class GalleryBitmapUtil {
    /**
     * Returns null for a negative target, and decodes at full size when both targets are zero.
     * Otherwise the sample size is the truncated larger of the two source-to-target ratios: a
     * 4000x3000 source with a 1000x1000 target gives max(4.0, 3.0) = 4. A non-zero density sets
     * inDensity to the default density times that factor. Failures other than
     * IncompatibleClassChangeError fall back to one RGB_565 decode, and null is returned if that
     * also fails.
     */
    static Bitmap decodeScaled(int nResId, String pathName, byte[] data, Uri uri, boolean isAsset, float density, int targetWidth, int targetHeight) {
        MethodCollector.i(70614);
        Bitmap bitmap = null;
        // Zero for both sizes means no scaling, which skips the bounds pass entirely.
        boolean noScale = targetWidth == 0 && targetHeight == 0;
        if (targetWidth < 0 || targetHeight < 0) {
            MethodCollector.o(70614);
            return bitmap;
        }
        int realTotalWidth = 0;
        int realTotalHeight = 0;
        int factor = 0;
        try {
            // 后面都需要
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (density != 0) {
                options.inDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
            }
            if (!noScale) {
                // 先得到原始宽高
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call only fills outWidth and outHeight, and
                // its returned bitmap is ignored.
                decodeWithOptions(options, data, pathName, uri, isAsset, nResId);
                realTotalWidth = options.outWidth;
                realTotalHeight = options.outHeight;
                // 这样不会解析失败什么的
                options = new BitmapFactory.Options();
                // 再得到最大的缩放
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Sampling applies only when the source exceeds the target in at least one
                // dimension; a source already within bounds keeps the default sample size and
                // factor stays 0.
                if (realTotalWidth > targetWidth || realTotalHeight > targetHeight) {
                    factor = (int) Math.max((float) realTotalWidth / targetWidth, (float) realTotalHeight / targetHeight);
                    options.inSampleSize = factor;
                }
            }
            // 解析最后的结果
            bitmap = decodeWithOptions(options, data, pathName, uri, isAsset, nResId);
        } catch (IncompatibleClassChangeError e) {
            // The error is logged and rethrown as a new IncompatibleClassChangeError carrying the
            // original as its cause, so the Throwable fallback below does not swallow it.
            Logger.e("MicroMsg.Crash", "May cause dvmFindCatchBlock crash!", e);
            IncompatibleClassChangeError ex = (IncompatibleClassChangeError) new IncompatibleClassChangeError("May cause dvmFindCatchBlock crash!").initCause(e);
            MethodCollector.o(70614);
            throw ex;
        } catch (Throwable e) {
            // 解码失败,使用RGB565重试一下
            bitmap = null;
            // The retry builds fresh options, so the bounds-only flag from the first pass cannot
            // carry over; RGB_565 uses two bytes per pixel instead of four, halving the memory of
            // the retry at the cost of alpha.
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (density != 0) {
                options.inDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
            }
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // factor is reused only if it was computed, so a failure during the bounds pass leads
            // to an unsampled RGB_565 decode.
            if (!noScale && factor != 0) {
                options.inSampleSize = factor;
            }
            try {
                bitmap = decodeWithOptions(options, data, pathName, uri, isAsset, nResId);
            } catch (IncompatibleClassChangeError e1) {
                // The retry rethrows IncompatibleClassChangeError the same way; any other failure
                // leaves the result null.
                Logger.e("MicroMsg.Crash", "May cause dvmFindCatchBlock crash!", e1);
                IncompatibleClassChangeError ex = (IncompatibleClassChangeError) new IncompatibleClassChangeError("May cause dvmFindCatchBlock crash!").initCause(e1);
                MethodCollector.o(70614);
                throw ex;
            } catch (Throwable e2) {
                bitmap = null;
            }
        }
        MethodCollector.o(70614);
        return bitmap;
    }

    /**
     * Rotates about the bitmap's centre into a new filtered bitmap, so a 90-degree turn of a
     * 200x100 image yields 100x200. Any multiple of 360, including 0 and negative multiples,
     * returns the input unchanged. When a new bitmap is produced the input is recycled, so callers
     * must use only the returned bitmap afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotateDegress) {
        MethodCollector.i(70617);
        if (rotateDegress % 360 == 0) {
            MethodCollector.o(70617);
            return bitmap;
        }
		Matrix m = new Matrix();
		m.reset();
		m.setRotate(rotateDegress, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        android.graphics.Bitmap resultBmp = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        Logger.d("GalleryBitmapUtil", "resultBmp is null: " + (resultBmp == null) + "  degree:" + rotateDegress);

		if (bitmap != resultBmp) {
            Logger.i("GalleryBitmapUtil", "rotate bitmap recycle ajsdfasdf adsf." + bitmap.toString());
			bitmap.recycle();
		}
		bitmap = resultBmp;
        MethodCollector.o(70617);
        return bitmap;
    }

    /**
     * Decodes from one source, chosen in this order: a non-empty byte array, then the asset named
     * by filePath when isAsset is set, then the content Uri, then a positive resource id, then the
     * file path. Returns null when no source is present, or when isAsset is set but filePath is
     * empty. Exceptions from opening an asset or Uri stream propagate; decodeScaled catches them
     * as Throwable and retries.
     */
    static Bitmap decodeWithOptions(BitmapFactory.Options opt, byte[] data, String filePath, Uri uri, boolean isAsset, int nResId) throws Exception {
        MethodCollector.i(70615);
        Bitmap bmp = null;
        boolean dataEnabled = !MiscUtils.isEmptyBytes(data);
        boolean filePathEnabled = !MiscUtils.isEmptyString(filePath);
        boolean uriEnabled = uri != null;
        boolean resEnabled = nResId > 0;

        // 如果所有都没有数据，那么还是返回null
        if (!dataEnabled && !filePathEnabled && !uriEnabled && !resEnabled) {
            MethodCollector.o(70615);
            return null;
        }

        // 优先以data方式解析图片
        if (!MiscUtils.isEmptyBytes(data)) {
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        } else {
            // isAsset takes precedence, so the Uri is ignored whenever isAsset is true.
            if (uri != null || isAsset) {
                InputStream is = null;
                if (isAsset) {
                    if (MiscUtils.isEmptyString(filePath)) {
                        MethodCollector.o(70615);
                        return null;
                    }
                    is = GalleryManager.getContext().getAssets().open(filePath);
                } else {
                    is = GalleryManager.getContext().getContentResolver().openInputStream(uri);
                }
                try {
                    bmp = BitmapFactory.decodeStream(is, null, opt);
                } finally {
                    // The stream is closed whether or not the decode succeeds.
                    is.close();
                }
            } else {
                // A resource id wins over filePath here, even when both were present in the check
                // above.
                if (nResId > 0) {
                    bmp = BitmapFactory.decodeResource(GalleryManager.getContext().getResources(), nResId, opt);
                } else {
                    bmp = BitmapFactory.decodeFile(filePath, opt);
                }
            }
        }

        MethodCollector.o(70615);
        return bmp;
    }

    /**
     * Decodes the whole array at its native size, because zero targets disable sampling in
     * decodeScaled.
     */
    public static Bitmap decodeBytes(byte[] data) {
        MethodCollector.i(70613);
        Bitmap bitmap = decodeByteArray(data, 0, 0);
        MethodCollector.o(70613);
        return bitmap;
    }

    /**
     * Rejects null or empty data and negative targets with a warning before decoding; density 0
     * leaves inDensity unset, and with the other sources empty only the byte array is used.
     */
    public static Bitmap decodeByteArray(byte[] data, int targetWidth, int targetHeight) {
        MethodCollector.i(70612);
        Bitmap bitmap = null;
        if (data == null || data.length == 0) {
            Logger.w("GalleryBitmapUtil", "error input: data is null");
            MethodCollector.o(70612);
            return bitmap;
        }
        if (targetWidth < 0 || targetHeight < 0) {
            Logger.w("GalleryBitmapUtil", "error input: targetWidth %d, targetHeight %d", targetWidth, targetHeight);
            MethodCollector.o(70612);
            return bitmap;
        }

        bitmap = decodeScaled(0, null, data, null, false, 0f, targetWidth, targetHeight);
        MethodCollector.o(70612);
        return bitmap;
    }

    /**
     * Produces a thumbnail origWidth wide and round tall from a file. With crop set, the image is
     * scaled to cover the target and its centre is cut out. Without crop, the image is scaled to
     * fit inside the target and keeps its aspect ratio, so one side can come out shorter. Returns
     * null for an empty path, non-positive sizes, an unreadable file, a failed decode or an
     * OutOfMemoryError.
     */
    public static Bitmap extractThumbnail(String imagePath, int round, int origWidth, boolean crop) {
        MethodCollector.i(70616);
        if (MiscUtils.isEmptyString(imagePath)) {
            Logger.e("GalleryBitmapUtil", "extractThumbNail path null or nil");
            MethodCollector.o(70616);
            return null;
        }

        if (round <= 0 || origWidth <= 0) {
            Logger.e("GalleryBitmapUtil", "extractThumbNail height:" + round + " width:" + origWidth);
            MethodCollector.o(70616);
            return null;
        }

        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            // 首先执行一次，得到图片的原始的尺寸大小，然后减小，进行采样。
            options.inJustDecodeBounds = true;

            // In bounds-only mode decodeFile fills outWidth and outHeight and is not expected to
            // return a bitmap; if one does come back, it is recycled.
            bmp = BitmapFactory.decodeFile(imagePath, options);
            if (bmp != null) {
                Logger.i("GalleryBitmapUtil", "extractThumeNail bitmap recycle, adsf." + bmp.toString());
                bmp.recycle();
                bmp = null;
            }

            if (options.outHeight > 0 && options.outWidth > 0) {
                Logger.d("GalleryBitmapUtil", "extractThumbNail: round=" + origWidth + "x" + round + ", crop=" + crop);
            } else {
                Logger.e("GalleryBitmapUtil", "decode[%s] error, outHeight[%d] outWidth[%d]", imagePath, options.outHeight, options.outWidth);
                MethodCollector.o(70616);
                return null;
            }
            // beY and beX are the source-to-target ratios for each axis. Crop takes the smaller
            // ratio so that neither side is sampled below the target, and fit takes the larger.
            // For example, a 4000x3000 source with a 400x400 target gives beX 10 and beY 7.5, so
            // crop samples by 7 and fit by 10.
            double beY = options.outHeight * 1.0 / round;
            double beX = options.outWidth * 1.0 / origWidth;
            Logger.d("GalleryBitmapUtil", "extractThumbNail: extract beX = " + beX + ", beY = " + beY);
            options.inSampleSize = (int) (crop ? (beY > beX ? beX : beY) : (beY < beX ? beX : beY));// 根据缩放比例

            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            // Raises the sample size one step at a time until the sampled pixel count is at most
            // 2764800, which bounds decode memory for very large sources whatever the target.
            while (options.outHeight * options.outWidth / options.inSampleSize / options.inSampleSize > 2764800) {
                // 防止读取大图的时候OOM
                options.inSampleSize++;
            }

            // 生成最终输出的bitmap
            int finalHeight = round;
            int finalWidth = origWidth;

            // 缩放的比例
            if (crop) {
                // In crop mode the axis with the smaller ratio fixes its side and the other side
                // keeps the aspect ratio, so the image covers the target; in the example, height
                // stays 400 and width becomes ceil(400*4000/3000) = 534.
                if (beY > beX) {
                    // 取小的缩放比例，防止拉伸
                    finalHeight = (int) Math.ceil(origWidth * 1.0 * options.outHeight / options.outWidth);
                } else {
                    finalWidth = (int) Math.ceil(round * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                // In fit mode the axis with the larger ratio fixes its side; the example yields
                // 400 wide and ceil(400*3000/4000) = 300 tall.
                if (beY < beX) {
                    // 取小的缩放比例，防止拉伸
                    finalHeight = (int) Math.ceil(origWidth * 1.0 * options.outHeight / options.outWidth);
                } else {
                    finalWidth = (int) Math.ceil(round * 1.0 * options.outWidth / options.outHeight);
                }
            }
            // Keeps each side at least 1 pixel, the smallest size createScaledBitmap accepts.
            finalHeight = finalHeight <= 0 ? 1 : finalHeight;
            finalWidth = finalWidth <= 0 ? 1 : finalWidth;

            // 真正解码图片
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            // This log runs before the second decode, so outWidth and outHeight still show the
            // source size.
            Logger.d("GalleryBitmapUtil", "bitmap required size= %dx%d, orig=%dx%d, sample=%d",
                    finalWidth, finalHeight, options.outWidth, options.outHeight, options.inSampleSize);

            bmp = BitmapFactory.decodeFile(imagePath, options);
            if (bmp == null) {
                Logger.e("GalleryBitmapUtil", "bitmap decode failed");
                MethodCollector.o(70616);
                return null;
            }

            Logger.d("GalleryBitmapUtil", "bitmap decoded size=" + bmp.getWidth() + "x" + bmp.getHeight());

            // 这里可能出现内存溢出的问题
            Bitmap res = Bitmap.createScaledBitmap(bmp, finalWidth, finalHeight, true);
            // createScaledBitmap can return the same object when the size already matches, so the
            // decoded bitmap is recycled only when a distinct result comes back.
            if (bmp != res && res != null) {
                Logger.d("GalleryBitmapUtil", "extractThumbNail bitmap recycle adsfad." + bmp.toString());
                bmp.recycle();
                bmp = res;
            }
            if (crop) {

                // Subtraction binds tighter than >>, so this is half the excess width, which
                // centres the crop: 534 - 400 = 134 gives an x offset of 67.
                int retX = bmp.getWidth() - origWidth >> 1;
                int retY = bmp.getHeight() - round >> 1;
                // A scaled side shorter than the target would give a negative offset, so such
                // offsets are logged and clamped to 0.
                if (retX < 0 || retY < 0) {
                    Logger.e("GalleryBitmapUtil", "fix crop image error %d %d %d %d",
                            bmp.getWidth(), bmp.getHeight(), origWidth, round);
                    if (retX < 0) {
                        retX = 0;
                    }
                    if (retY < 0) {
                        retY = 0;
                    }
                }
                Bitmap output = Bitmap.createBitmap(bmp, retX, retY, origWidth, round);
                // If no cropped bitmap comes back, the uncropped scaled bitmap is returned
                // instead.
                if (output == null) {
                    MethodCollector.o(70616);
                    return bmp;
                }
                if (output != bmp) {
                    Logger.d("GalleryBitmapUtil", "extractThumbNail bitmap recycle adsfaasdfad." + bmp.toString());
                    bmp.recycle();
                    bmp = output;
                }
                Logger.d("GalleryBitmapUtil", "bitmap croped size=" + bmp.getWidth() + "x" + bmp.getHeight());
            }
        } catch (OutOfMemoryError e) {
            Logger.e("GalleryBitmapUtil", "decode bitmap failed: " + e.getMessage());
            MethodCollector.o(70616);
            return null;
        }
        MethodCollector.o(70616);
        return bmp;
    }
}
