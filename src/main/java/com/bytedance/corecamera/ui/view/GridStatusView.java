/*
 * Draws a grid status overlay in one of three modes picked by statusMode. Mode 1 paints a prebuilt
 * grid of cells or circles over previewRect plus a mask over fullRect. Mode 2 paints a frame
 * bitmap with an optional circle mask, and mode 3 paints top and bottom bitmaps.
 * setUpRegularRectInfo renders the grid into resultBitmap ahead of time, so onDraw only copies
 * cached bitmaps and any change to counts, index or sizes needs the bitmaps rebuilt before
 * invalidate. While composing is true the grid, frame and top layers are skipped, but the masks
 * still draw.
 */
package com.bytedance.corecamera.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.corecamera.util.ScreenInfo;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GridStatusView extends View {

    GridStruct itemProvider;
    ModeChecker statusChecker;
    /**
     * Selects the layer set in onDraw: 1, 2 or 3, and any other value draws nothing.
     */
    int statusMode;
    /**
     * Cells with an index below this use filledPaint, except the one at mCurIndex.
     */
    int activeCount;
    /**
     * When false, onDraw returns right after the super call.
     */
    boolean drawEnabled;

    Bitmap frameBitmap;

    float borderWidth;
    float gap;
    float cornerRadius;
    float totalWidth;
    float totalHeight;

    int rows;
    int columns;
    float strokeWidth;

    Paint backgroundPaint;
    Paint borderPaint;
    Paint emptyPaint;
    Paint filledPaint;
    Paint activePaint;
    Paint ringPaint;
    Paint fillPaint;

    RectF previewRect;
    RectF fullRect;
    RectF frameRect;
    RectF[] cellRects;

    float cellWidth;
    float cellHeight;

    Bitmap resultBitmap;
    Bitmap cutoutBitmap;
    Bitmap blendBitmap;
    Bitmap topBitmap;
    Bitmap bottomBitmap;
    Bitmap overlayBitmap;
    Bitmap circleMask;
    int viewWidth;
    int viewHeight;
    boolean composing;

    public GridStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Invalidates so the next onDraw picks up the new flag at once.
     */
    public void setComposing(boolean val) {
        MethodCollector.i(73600);
        composing = val;
        invalidate();
        MethodCollector.o(73600);
    }

    /**
     * Rebuilds resultBitmap at totalWidth by totalHeight. Width is truncated, but height is
     * rounded up, so a height of 120.4 gives 121 rows of pixels. In circle mode each cell is a
     * circle whose radius is half the column width minus strokeWidth. Otherwise the cells are
     * rectangles separated by gap. Rows, columns, sizes, paints and statusChecker must be set
     * first.
     */
    void setUpRegularRectInfo(boolean drawCircle) {
        MethodCollector.i(73601);
        int bitmapWidth = (int) totalWidth;
        int bitmapHeight = (int) totalHeight;
        if ((float) bitmapHeight < totalHeight) { bitmapHeight += 1; }
        resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        if (drawCircle) {
            buildCircleMask();
            Canvas cv = new Canvas(resultBitmap);
            float itemWidth = totalWidth / columns;
            float middle = itemWidth / 2.0f;
            // Example: totalWidth 300 and 3 columns give itemWidth 100 and a centre offset of 50.
            // With strokeWidth 4, R is 46, so the border rings sit at 46 and 50, right on the
            // column edge.
            float R = middle - strokeWidth;
            for (int i = 0; i < rows * columns; i++) {
                // Row centres are also spaced by itemWidth, not by totalHeight / rows.
                int r = i / columns;
                int c = i % columns;
                if (i == mCurIndex) {
                    cv.drawCircle(c * itemWidth + middle, r * itemWidth + middle, R, activePaint);
                } else {
                    cv.drawCircle(c * itemWidth + middle, r * itemWidth + middle, R, i < activeCount ? filledPaint : emptyPaint);
                }
                // outer ring
                cv.drawCircle(c * itemWidth + middle, r * itemWidth + middle, R + (strokeWidth / 2.0f), ringPaint);
                // The border strokes at R and R + strokeWidth frame the ring drawn between them at
                // R + strokeWidth / 2.
                cv.drawCircle(c * itemWidth + middle, r * itemWidth + middle, R, borderPaint);
                cv.drawCircle(c * itemWidth + middle, r * itemWidth + middle, R + strokeWidth, borderPaint);
            }
            MethodCollector.o(73601);
            return;
        }
        // The overlay is rebuilt only when the checker does not hide it; otherwise the earlier
        // overlayBitmap is kept.
        if (!statusChecker.isOverlayHidden()) {
            buildOverlayBitmap();
        }
        // Example: totalWidth 310, 3 columns and a gap of 10 leave 310 - 40 = 270 for cells, so
        // cellWidth is 90. The lefts come out at 10, 110 and 210, and the last cell ends 10 before
        // the right edge.
        cellWidth = (totalWidth - (columns + 1) * gap) / columns;
        cellHeight = (totalHeight - (rows + 1) * gap) / rows;
        cellRects = new RectF[rows * columns];
        for (int i = 0; i < cellRects.length; i++) {
            int r = i / columns;
            int c = i % columns;
            cellRects[i] = new RectF(
                    c * cellWidth + (c + 1) * gap,
                    r * cellHeight + (r + 1) * gap,
                    (c + 1) * cellWidth + (c + 1) * gap,
                    (r + 1) * cellHeight + (r + 1) * gap
            );
        }
        // cutoutBitmap holds every cell shape for punching holes, and blendBitmap holds the
        // colored cells with their borders.
        cutoutBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        blendBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(blendBitmap);
        Canvas cutoutCv = new Canvas(cutoutBitmap);
        for (int i = 0; i < cellRects.length; i++) {
            cutoutCv.drawRect(cellRects[i], maskPaint);
            if (i == mCurIndex) {
                cv.drawRect(cellRects[i], activePaint);
            } else {
                cv.drawRect(cellRects[i], i < activeCount ? filledPaint : emptyPaint);
            }
            cv.drawRect(cellRects[i], borderPaint);
        }
        // The order matters. The rounded background is drawn first, then DST_OUT with the cutout
        // removes the background inside each cell. Next, SRC_OVER lays the colored cells into
        // those holes, and last comes the outer rounded border.
        Canvas finalCanvas = new Canvas(resultBitmap);
        RectF finalRect = new RectF(0, 0, totalWidth, totalHeight);
        finalCanvas.drawRoundRect(finalRect, cornerRadius, cornerRadius, backgroundPaint);
        Paint cutoutPaint = new Paint();
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cutoutPaint.setAntiAlias(true);
        finalCanvas.drawBitmap(cutoutBitmap, 0, 0, cutoutPaint);
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        finalCanvas.drawBitmap(blendBitmap, 0, 0, cutoutPaint);
        // Inset by half the border width, so a stroke centred on the path stays inside the bitmap
        // edges.
        RectF modRect = new RectF(borderWidth / 2.0f,
                borderWidth / 2.0f,
                totalWidth - (borderWidth / 2.0f),
                totalHeight - (borderWidth / 2.0f));
        finalCanvas.drawRoundRect(modRect, cornerRadius, cornerRadius, borderPaint);
        MethodCollector.o(73601);
    }

    Paint maskPaint;

    /**
     * Built once and cached: later calls return at once while circleMask is set. It fills a square
     * bitmap, sized from the screen width, with maskPaint and removes a centred circle of half
     * that width through DST_OUT.
     */
    void buildCircleMask() {
        MethodCollector.i(73603);
        if (circleMask != null) {
            MethodCollector.o(73603);
            return;
        }

        int screenWidth = ScreenInfo.INSTANCE.getScreenWidth();
        int circleY = ScreenInfo.INSTANCE.getScreenWidth();
        circleMask = Bitmap.createBitmap(screenWidth, circleY, Bitmap.Config.ARGB_4444);
        Bitmap circleCutBitmap = Bitmap.createBitmap(screenWidth, circleY, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(circleCutBitmap);
        canvas.drawCircle(screenWidth / 2, circleY / 2, screenWidth / 2, maskPaint);
        Canvas finalCanvas = new Canvas(circleMask);
        finalCanvas.drawRect(0, 0, screenWidth, circleY, maskPaint);
        finalCanvas.drawBitmap(circleCutBitmap, 0, 0, getDstOutPaint());
        MethodCollector.o(73603);
    }

    /**
     * Covers the whole view with fillPaint and cuts a centred rectangular hole with DST_OUT. When
     * columns <= rows, the hole is the full view width and viewWidth / rows tall. Otherwise it is
     * the full view height and viewHeight / columns wide. Example: a 1080 by 1920 view with 1
     * column and 2 rows gives a 1080 by 540 hole whose top is at 690.
     */
    void buildOverlayBitmap() {
        MethodCollector.i(73602);
        overlayBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        int holeWidth = columns <= rows ? viewWidth : viewHeight / columns;
        int holeHeight = columns <= rows ? viewWidth / rows : viewHeight;
        // Integer division truncates these offsets before they become floats.
        RectF previewRectInner = new RectF(
                (viewWidth - holeWidth) / 2,
                (viewHeight - holeHeight) / 2,
                holeWidth + (viewWidth - holeWidth) / 2,
                holeHeight + (viewHeight - holeHeight) / 2
        );
        Bitmap cutBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        Canvas cutCanvas = new Canvas(cutBitmap);
        cutCanvas.drawRect(previewRectInner, maskPaint);
        Canvas boundCanvas = new Canvas(overlayBitmap);
        boundCanvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);
        boundCanvas.drawBitmap(cutBitmap, 0, 0, getDstOutPaint());
        MethodCollector.o(73602);
    }

    /**
     * Returns a new Paint on each call, so no caller sees another's changes to it.
     */
    Paint getDstOutPaint() {
        MethodCollector.i(73604);
        Paint dstOutP = new Paint();
        dstOutP.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        dstOutP.setAntiAlias(true);
        MethodCollector.o(73604);
        return dstOutP;
    }

    /**
     * Index of the current cell, drawn with activePaint; in mode 2 a value of 1 also turns on the
     * circle mask.
     */
    int mCurIndex;
    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(73605);
        super.onDraw(canvas);
        if (!drawEnabled) {
            MethodCollector.o(73605);
            return;
        }

        // A one-cell grid is not drawn, and the cached grid bitmap is scaled into previewRect.
        if (statusMode == 1) {
            if (rows * columns > 1 && resultBitmap != null && !composing) {
                canvas.drawBitmap(resultBitmap, null, previewRect, null);
            }
            // For a circular item source, the circle mask is used instead of the rectangular
            // overlay; if the mask is missing, it falls back to the overlay.
            if (itemProvider.isCircle() && circleMask != null) {
                canvas.drawBitmap(circleMask, null, fullRect, fillPaint);
            } else if (!statusChecker.isOverlayHidden() && overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, null, fullRect, null);
            }
        }

        if (statusMode == 2) {
            if (frameBitmap != null && !composing) {
                canvas.drawBitmap(frameBitmap, null, frameRect, null);
            }
            if (mCurIndex == 1 && circleMask != null) {
                canvas.drawBitmap(circleMask, null, fullRect, null);
            }
        }

        if (statusMode == 3) {
            if (topBitmap != null && !composing) {
                canvas.drawBitmap(topBitmap, null, previewRect, null);
            }
            if (bottomBitmap != null) {
                canvas.drawBitmap(bottomBitmap, null, fullRect, null);
            }
        }
        MethodCollector.o(73605);
    }
}
