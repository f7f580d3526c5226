/*
 * Computes how much of a target area, spanning 0..width and 0..height, the best-placed rectangle
 * covers: each rectangle is truncated to integers, clipped to the target and measured, then the
 * largest single area is divided by width times height and rounded to four decimals. Overlaps
 * between rectangles are not summed; only the biggest one counts.
 */
package com.bytedance.corecamera.camera.helper;

import android.graphics.Rect;
import android.graphics.RectF;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.math.BigDecimal;

/**
 * 处理矩形区域在目标区域的覆盖率(最大重叠面积/目标矩形区域)
 *
 */
public class RectCoverageHelper {

    /**
     * 获取待检测区域在目标区域的覆盖率
     * @param rectCoverage 待检测区域
     * @param targetWidth 目标区域宽（<b>左上角顶点为原点<b/>）
     * @param targetHeight 目标区域高（<b>左上角顶点为原点<b/>）
     */
    public static float coverageRatio(RectF[] rectCoverage, int targetWidth, int targetHeight) {
        MethodCollector.i(72969);
        int maxCoverageArea = maxVisibleArea(rectCoverage, targetWidth, targetHeight);
        float result = areaRatio(maxCoverageArea, targetWidth, targetHeight);
        MethodCollector.o(72969);
        return result;
    }

    /**
     * 遍历数组找到最大重叠面积
     * @param rectCoverage 待检测区域
     * @param targetWidth 目标区域宽（<b>左上角顶点为原点<b/>）
     * @param targetHeight 目标区域高（<b>左上角顶点为原点<b/>）
     * @return 最大重叠面积（默认为整数）
     */
    private static int maxVisibleArea(RectF[] rectCoverage, int targetWidth, int targetHeight) {
        MethodCollector.i(72970);
        // A null array yields 0 and null entries are skipped, so the ratio then comes out as 0.
        int result = 0;
        if (rectCoverage != null) {
            int max = 0;
            for (RectF rectF : rectCoverage) {
                if (rectF != null) {
                    int area = visibleArea(rectF, targetWidth, targetHeight);
                    max = area > max? area : max;
                }
            }
            result = max;
        }
        MethodCollector.o(72970);
        return result;
    }

    /**
     * 获取重叠区面积
     * @param rectCoverage 待检测区域
     * @return 重叠面积（默认为整数）
     */
    private static int visibleArea(RectF rectCoverage, int targetWidth, int targetHeight) {
        MethodCollector.i(72971);
        // The int casts truncate toward zero, e.g. 10.9 becomes 10 and -0.5 becomes 0.
        int result = visibleArea(new Rect((int) rectCoverage.left, (int) rectCoverage.top,
                (int) rectCoverage.right, (int) rectCoverage.bottom), targetWidth, targetHeight);
        MethodCollector.o(72971);
        return result;
    }

    private static int visibleArea(Rect mRect, int targetWidth, int targetHeight) {
        MethodCollector.i(72972);
        if (mRect.isEmpty()) {
            MethodCollector.o(72972);
            return 0;
        }
        // Clamps the rect into the target; e.g. with target 100x100, rect (-10,-10,50,40) clips to
        // (0,0,50,40) with area 2000, while a rect starting at x 150 clips its right to 100 and
        // fails the right-above-left test, giving 0.
        float left_x = mRect.left < 0 ? 0 : mRect.left;
        float left_y = mRect.top < 0 ? 0 : mRect.top;
        float right_x = mRect.right > targetWidth ? targetWidth : mRect.right;
        float right_y = mRect.bottom > targetHeight ? targetHeight : mRect.bottom;
        MethodCollector.o(72972);
        return (right_x <= left_x || right_y <= left_y) ? 0
                : (int) ((right_y - left_y) * (right_x - left_x));
    }

    /**
     * 计算面积比例
     * @return 占比（保留四位小数，四舍五入）
     */
    private static float areaRatio(int area, int targetWidth, int targetHeight) {
        MethodCollector.i(72973);
        // With width 100, height 100 and area 2000 this gives 0.2; a zero width or height makes
        // the division NaN or infinite, and the BigDecimal constructor then throws
        // NumberFormatException.
        float rate = (float) area / (float) (targetWidth * targetHeight);
        BigDecimal decimal = new BigDecimal(rate);
        rate = decimal.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        MethodCollector.o(72973);
        return rate;
    }

}
