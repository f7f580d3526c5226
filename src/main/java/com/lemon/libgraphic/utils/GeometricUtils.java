/*
 * Static geometry helpers for fitting one aspect ratio inside a base rectangle. centerInside
 * compares the two ratios and writes the largest centered rectangle with the bounds' ratio into
 * fitSize, with its top-left corner in startPoint.
 */
package com.lemon.libgraphic.utils;

import android.graphics.Point;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.libgraphic.geometric.Size;

/**
 * 几何计算工具方法
 */
public class GeometricUtils {

    public static float aspectRatio(int width, int height) {
        // Float division, so a zero height yields Infinity, or NaN when both values are 0, rather
        // than throwing.
        return width * 1.0f / height;
    }

    public static void centerInside(Size fitSize, Point startPoint, Size base, Size bounds) {
        MethodCollector.i(30165);
        // Any null argument makes the method return without writing either output.
        if (fitSize == null || startPoint == null || base == null || bounds == null) {
            MethodCollector.o(30165);
            return;
        }
        float aspectRatioBase = aspectRatio(base.width, base.height);
        float aspectRatioBounds = aspectRatio(bounds.width, bounds.height);

        float sub = aspectRatioBase - aspectRatioBounds;
        // Ratios within 0.0001 of each other count as equal, so the base is used unchanged from
        // the origin.
        if (Math.abs(sub) < 0.0001f) {
            startPoint.x = startPoint.y = 0;
            fitSize.width = base.width;
            fitSize.height = base.height;
        } else if (sub > 0) {
            // read base fully before writing, fitSize may be the same object
            int fitHeight = base.height;
            // Base is wider than bounds, so full height is kept and width is cut, for example 1920
            // x 1080 with square bounds gives width 1080 and x (1920 - 1080) / 2 = 420.
            int fitWidth = (int) (aspectRatioBounds * fitHeight);
            startPoint.x = (base.width - fitWidth) / 2;
            startPoint.y = 0;
            fitSize.width = fitWidth;
            fitSize.height = fitHeight;
        } else {
            int fitWidth = base.width;
            // Base is taller than bounds, so full width is kept, for example 1080 x 1920 with
            // ratio 1.0 gives height 1080 and y 420.
            int fitHeight = (int) (fitWidth / aspectRatioBounds);
            startPoint.x = 0;
            startPoint.y = (base.height - fitHeight) / 2;
            fitSize.width = fitWidth;
            fitSize.height = fitHeight;
        }
        MethodCollector.o(30165);
    }
}
