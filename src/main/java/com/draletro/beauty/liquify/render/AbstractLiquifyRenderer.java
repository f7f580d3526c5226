/*
 * Base renderer for liquify editing. Touch events go to the paint view, and stroke vectors come
 * back through passVector to the subclass's onPassVector. It holds the brush radius and intensity,
 * the size and position fields that subclasses fill once the surface is known, and the magnifier
 * rectangle given to the paint view. The brush indicator size comes from a fixed radius-to-pixel
 * table, and toGlMatrix turns an Android view matrix into the 4x4 form the graphics library takes.
 */
package com.draletro.beauty.liquify.render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.libgraphic.LMGraphic;
import com.draletro.beauty.liquify.CanvasPaintView;
import com.draletro.beauty.liquify.GraphicLayout;
import com.draletro.beauty.liquify.GraphicView;

public abstract class AbstractLiquifyRenderer implements CanvasPaintView.OnSlipListener, GraphicView.GraphicRenderer {

    static {
        LMGraphic.init(FuCore.getAppContext());
    }

    protected CanvasPaintView canvasPaintView;

    protected GraphicLayout graphicLayout;

    protected float mOriginWidth;

    protected float mOriginHeight;

    protected float mSurfaceWidth;

    protected float mSurfaceHeight;

    protected float scaledWidth;

    protected float scaledHeight;

    protected float zoomScale = 1.0f;

    protected float mRadius = 150f * 1.0f;

    protected float mIntensity = 0.6f;

    /**
     * 半径与像素对应的表
     */
    private SparseIntArray radiusPxTable = new SparseIntArray();

    protected float mOriginY;

    protected float mOriginX;

    protected RectF mLeftMagnifierRect = new RectF(10, 10, 360, 360);

    protected RectF mRightMagnifierRect = new RectF(720, 10, 1070, 360);

    protected RectF mCurrentMagnifierRect = mLeftMagnifierRect;

    protected ValueAnimator mBackingAnimator;

    AbstractLiquifyRenderer(Context context, GraphicLayout graphicLayout) {
        this.graphicLayout = graphicLayout;
        CanvasPaintView canvasPaintView = graphicLayout.getCanvasPaintView();
        canvasPaintView.setOnSlipListener(this);
        // The table must be filled before getRadiusPx runs on the next line, otherwise that lookup
        // returns 0.
        initRadiusPxTable();
        canvasPaintView.setRadius(getRadiusPx((int) mRadius) * 0.5f);
        canvasPaintView.setMagnifierRect(mCurrentMagnifierRect);
        this.canvasPaintView = canvasPaintView;
    }

    private void initRadiusPxTable() {
        radiusPxTable.put(55, DebugSwitch.dpToPx(24));
        radiusPxTable.put(100, DebugSwitch.dpToPx(36));
        radiusPxTable.put(150, DebugSwitch.dpToPx(48));
        radiusPxTable.put(195, DebugSwitch.dpToPx(60));
        radiusPxTable.put(240, DebugSwitch.dpToPx(72));
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so only radii 55, 100, 150, 195 and 240 give
     * a nonzero size. Callers truncate the float radius to int, so 150.7 looks up 150.
     */
    private int getRadiusPx(int radius) {
        return radiusPxTable.get(radius);
    }

    // 将 3x3 的 Android 矩阵转换为 4x4 的 OpenGL 矩阵
    float[] toGlMatrix(Matrix matrix) {
        // Example: a matrix scaled by 2 and translated by (10, 20) gives values {2, 0, 10, 0, 2,
        // 20, 0, 0, 1}. That becomes glMatrix[0]=2, [5]=2, [12]=10, [13]=20, with [10] and [15]
        // set to 1 and the rest 0; values 6 to 8 are dropped.
        float[] values = new float[9];
        matrix.getValues(values);

        float[] glMatrix = new float[16];
        // ScaleX SkewX 0 0
        glMatrix[0] = values[0];
        glMatrix[1] = values[1];
        glMatrix[2] = 0;
        glMatrix[3] = 0;

        // SkewY ScaleY 0 0
        glMatrix[4] = values[3];
        glMatrix[5] = values[4];
        glMatrix[6] = 0;
        glMatrix[7] = 0;

        // 0, 0, 1, 0
        glMatrix[8] = 0;
        glMatrix[9] = 0;
        glMatrix[10] = 1;
        glMatrix[11] = 0;

        // TranslateX TranslateY 0 1
        glMatrix[12] = values[2];
        glMatrix[13] = values[5];
        glMatrix[14] = 0;
        glMatrix[15] = 1;
        return glMatrix;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the backing animator runs, touches are refused and not forwarded, so no stroke
        // starts mid-animation.
        if (mBackingAnimator != null && mBackingAnimator.isRunning()) {
            return false;
        }
        canvasPaintView.onTouch(event);
        return true;
    }

    @Override
    public void passVector(float x, float y, float dx, float dy) {
        onPassVector(x, y, dx, dy);
    }

    public abstract void onPassVector(float x, float y, float dx, float dy);

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }

    public void setRadius(float radius, boolean animate) {
        mRadius = radius;
        // Without animation only mRadius changes; the paint view's indicator keeps its old size
        // until a later animated call.
        if (animate) {
            canvasPaintView.setRadius(getRadiusPx((int) mRadius) * 0.5f, true);
        }
    }
}
