/*
 * Checks whether a WebView currently shows a single-colour screen by drawing it at one third scale
 * into a bitmap and comparing sampled rows against the centre pixel. detect is the entry point: it
 * times isBlank and turns each failure stage into a negative error code carried in a DetectResult.
 * isBlank throws a DetectException subclass when the view is invalid or creating the bitmap,
 * setting up the canvas, drawing or reading pixels fails. It recycles the bitmap when scanning
 * ends or the canvas or draw stage fails. In debuggable builds the snapshot is also written to the
 * external cache as WebP.
 */
package com.ss.android.adlpwebview.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView 白屏检测
 */
public class WebViewBlankDetector {
    /**
     * 检测是否空白
     * @param webView 检测内容
     * @return 空白标识
     */
    @NonNull
    public static DetectResult detect(@Nullable WebView webView) {
        // The URL is read first so it is reported even when detection fails. On failure
        // webViewEmpty stays false and the time cost stays 0; codes -1 to -5 come from the stage
        // exceptions below and -1024 from anything else.
        String url = webView != null ? webView.getUrl() : null;
        boolean isEmpty = false;
        long costTime = 0;
        int errorCode = 0;
        String errorMsg = "";
        try {
            long startTimeStamp = SystemClock.elapsedRealtime();
            isEmpty = isBlank(webView);
            costTime = SystemClock.elapsedRealtime() - startTimeStamp;
        } catch (DetectException e) {
            errorCode = e.errorCode;
            errorMsg = e.toString();
        } catch (Throwable e) {
            errorCode = -1024;
            errorMsg = e.getMessage();
        }
        return new DetectResult(url, errorCode, errorMsg, isEmpty, costTime);
    }

    private static boolean isBlank(@Nullable WebView webView) throws BitmapException, CanvasException, DrawException, PixelReadException, ViewInvalidException {
        // A null or invisible view, or one under 10 px in either dimension, is rejected with code
        // -5 before any bitmap exists.
        if (webView == null || webView.getVisibility() != View.VISIBLE || webView.getWidth() < 10 || webView.getHeight() < 10) {
            throw new ViewInvalidException(new IllegalStateException("webview is null or invisible or wxh<10x10"));
        }

        Bitmap bitmap = null;
        try {
            // One third of each dimension at 2 bytes per pixel keeps the snapshot small; example:
            // a 1080x1920 view gives a 360x640 bitmap.
            bitmap = Bitmap.createBitmap(
                    webView.getWidth() / 3,
                    webView.getHeight() / 3,
                    Bitmap.Config.ARGB_4444);
            if (bitmap == null) {
                throw new BitmapException(new IllegalStateException("bitmap construct return null"));
            }
        } catch (Throwable e) {
            throw new BitmapException(e);
        }

        Canvas canvas = null;
        try {
            canvas = new Canvas(bitmap);
            // Scaling by 1/3 fits the whole view into the small bitmap, and translating by the
            // negative scroll offset puts the scrolled-to region at the origin, so what is on
            // screen is what gets sampled.
            canvas.scale(1 / 3f, 1 / 3f);
            canvas.translate(-webView.getScrollX(), -webView.getScrollY());
        } catch (Exception e) {
            bitmap.recycle();
            throw new CanvasException(e);
        }

        try {
            webView.draw(canvas);
        } catch (Exception e) {
            bitmap.recycle();
            throw new DrawException(e);
        }

        // The timestamped name uses android.icu SimpleDateFormat, which exists only from API 24,
        // hence the N check; save errors are ignored so they never change the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AdWebViewBaseGlobalInfo.isDebuggable()) {
            try {
                File file = new File(webView.getContext().getExternalCacheDir(), ".ad_lp" + File.separator + String.format("blank_detect_%s.webp",
                        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date())));
                FileUtils.saveBitmapAsWebp(bitmap, file);
            } catch (Throwable ignored) {
            }
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Holds two rows: the row above the centre at index 0 and the row the same distance below
        // at index width.
        int[] pixels = new int[width * 2];
        boolean isBlack = true;
        // Any uniform colour counts as blank, because every sampled pixel is compared to this
        // centre value rather than to a fixed colour.
        int pixelOfCenter = bitmap.getPixel(width / 2, height / 2);

        try {
            /**
             * 每隔 8 px 检测一条水平线
             */
            int pixelStride = 8;
            // Steps outward from the centre 8 px at a time, sampling rows height/2 - row and
            // height/2 + row. Example: height 640 scans offsets 0 to 312, covering rows 8 to 632;
            // the first differing pixel ends the scan with false.
            for (int row = 0; row < height / 2; row += pixelStride) {
                try {
                    bitmap.getPixels(pixels, 0, width, 0, height / 2 - row, width, 1);
                    bitmap.getPixels(pixels, width, width, 0, height / 2 + row, width, 1);
                } catch (Exception e) {
                    throw new PixelReadException(e);
                }
                for (int pixel : pixels) {
                    if (pixel != pixelOfCenter) {
                        isBlack = false;
                        break;
                    }
                }
                if (!isBlack) {
                    break;
                }
            }
            return isBlack;
        } finally {
            // Runs on the normal return as well as on a pixel-read failure.
            bitmap.recycle();
        }
    }

    /**
     * Carries the numeric code that detect copies into DetectResult.errorCode.
     */
    private static abstract class DetectException extends Exception {
        public final int errorCode;

        public DetectException(Throwable cause, int errorCode) {
            super(cause);
            this.errorCode = errorCode;
        }
    }

    /**
     * Code -1: creating the bitmap threw or returned null.
     */
    private static class BitmapException extends DetectException {
        public BitmapException(Throwable cause) {
            super(cause, -1);
        }
    }

    private static class CanvasException extends DetectException {
        public CanvasException(Throwable cause) {
            super(cause, -2);
        }
    }

    private static class DrawException extends DetectException {
        public DrawException(Throwable cause) {
            super(cause, -3);
        }
    }

    private static class PixelReadException extends DetectException {
        public PixelReadException(Throwable cause) {
            super(cause, -4);
        }
    }

    private static class ViewInvalidException extends DetectException {
        public ViewInvalidException(Throwable cause) {
            super(cause, -5);
        }
    }

    public static class DetectResult {
        /**
         * Webview 链接
         */
        public final String url;
        /**
         * 异常标识。 0 表示检测正常完成
         */
        public final int errorCode;
        /**
         * 异常信息
         */
        public final String errorMsg;
        /**
         * 是否检测到空白结果
         */
        public final boolean webViewEmpty;
        /**
         * 耗时
         */
        public final long detectTimeCost;

        /**
         * Private so that results are created only by detect.
         */
        private DetectResult(String url, int errorCode, String errorMsg, boolean webViewEmpty, long detectTimeCost) {
            this.url = url;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            this.webViewEmpty = webViewEmpty;
            this.detectTimeCost = detectTimeCost;
        }

        @Override
        public String toString() {
            // Serialised as JSON indented by two spaces; a null url or errorMsg is left out
            // because putOpt skips null values, and a JSONException falls back to Object.toString.
            try {
                return new JSONObject()
                        .putOpt("url", url)
                        .putOpt("error_code", errorCode)
                        .putOpt("error_msg", errorMsg)
                        .putOpt("webview_empty", webViewEmpty)
                        .putOpt("detect_time_cost", detectTimeCost)
                        .toString(2);
            } catch (JSONException e) {
                e.printStackTrace();
                return super.toString();
            }
        }
    }
}
