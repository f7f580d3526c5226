package com.lemon.faceu.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.ScreenUtils;

/**
 * Sizes and colours for views: dp to pixels, the screen size, colour blends and drawables as
 * bitmaps.
 */
public class DimenUtils {

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /** The screen width, in dp, that a screen set up by setupForActivity is laid out for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Sets up the activity's dimensions for its screen: its density is set so that the screen is
     * DESIGN_WIDTH_DP wide, and dp and sp sizes resolved after this follow it.
     */
    public static void setupForActivity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The colour the fraction (0 to 1) of the way from startColor to endColor, each ARGB channel
     * in a straight line.
     */
    public static int evaluateColor(float fraction, int startColor, int endColor) {
        int a = channel(startColor >>> 24, endColor >>> 24, fraction);
        int r = channel((startColor >> 16) & 0xff, (endColor >> 16) & 0xff, fraction);
        int g = channel((startColor >> 8) & 0xff, (endColor >> 8) & 0xff, fraction);
        int b = channel(startColor & 0xff, endColor & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Same as {@link #evaluateColor(float, int, int)} with the colours first.
     */
    public static int blendColor(int fromColor, int toColor, float ratio) {
        return evaluateColor(ratio, fromColor, toColor);
    }

    private static int channel(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }

    /**
     * The drawable drawn into a bitmap of its intrinsic size (1 by 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
