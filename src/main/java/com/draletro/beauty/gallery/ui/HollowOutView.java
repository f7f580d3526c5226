/*
 * Darkens the whole view with translucent black except a centred hole, then outlines the hole with
 * a thin translucent white stroke. onSizeChanged sizes the hole from the view width, a circle
 * whose diameter is sizeRatio of the width or, when clipType is 1, a rectangle four thirds as tall
 * as it is wide, and builds clipPath from it. onDraw depends on that path, so the view must be
 * sized before it draws, and a type set later takes effect at the next size change.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.lemon.faceu.common.utils.file.DebugSwitch;

public class HollowOutView extends View {
    static float sizeRatio = 0.8f;//镂空比率
    static float rectAspectRatio = 4.0f / 3;//镂空矩形的高宽比
    RectF hollowRect = new RectF();
    Path clipPath;
    Paint mBorderPaint;
    int clipType = 0;

    public HollowOutView(Context context) {
        this(context, null);
    }

    public HollowOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint = new Paint();
        //白色细线与黑补集
        mBorderPaint.setColor(0x4DFFFFFF);
        mBorderPaint.setStrokeWidth(DebugSwitch.dipToPx(1.0f));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
    }

    /**
     * Returns a copy, so callers cannot move the hole by changing the result.
     */
    public RectF getHollowRect() {
        return new RectF(hollowRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景黑色加透明度
        canvas.save();
        // DIFFERENCE clips the hole out, so only the area around it is filled; restore drops the
        // clip before the outline is drawn.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        if (clipType == 1) {
            canvas.drawRect(hollowRect, mBorderPaint);
        } else {
            canvas.drawOval(hollowRect, mBorderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int wSize = w;
        int hSize = h;

        int size = (int) (sizeRatio * wSize);

        if (clipType == 1) {
            // E.g. width 1000, height 2000, sizeRatio 1: the hole is 1000 wide and 1333 tall, with
            // top at (2000 - 1333) / 2 = 333.
            int rectHeigh = (int) (size * rectAspectRatio);
            hollowRect.left = (wSize - size) / 2;
            hollowRect.right = hollowRect.left + size;
            hollowRect.top = (hSize - rectHeigh) / 2;
            hollowRect.bottom = hollowRect.top + rectHeigh;
            clipPath = new Path();
            clipPath.addRect(hollowRect, Path.Direction.CW);
        } else {
            hollowRect.left = (wSize - size) / 2;
            hollowRect.right = hollowRect.left + size;
            hollowRect.top = (hSize - size) / 2;
            hollowRect.bottom = hollowRect.top + size;
            clipPath = new Path();
            clipPath.addOval(hollowRect, Path.Direction.CW);
        }
    }

    public void setBitmapClipType(int clipType) {
        this.clipType = clipType;
        if (this.clipType == 1) {
            // Only the ratio changes here; the hole and path are rebuilt on the next
            // onSizeChanged.
            sizeRatio = 1f;
        } else {
            sizeRatio = 0.8f;
        }
    }
}
