/*
 * Draws a bitmap through bitmapScaleMatrix, which maps bitmap pixels to view coordinates, and lets
 * the user move and pinch it. In fit mode (clipType other than 1), onDraw rebuilds the matrix to a
 * centred aspect fit whenever the view size changes, and gestures are free. In clip mode,
 * setBitmap sets a cover scale, and each drag or pinch is clamped so that the mapped bitmap keeps
 * covering hollowRect. A gesture works in absolute terms: on the first or second finger down the
 * current matrix is saved, and each move restores that snapshot and then applies the total offset
 * and spacing ratio since then. The fragment reads the matrix through getBitmapScaleMatrix to
 * render the crop.
 */
package com.draletro.beauty.gallery.ui;

import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MSKEW_X;
import static android.graphics.Matrix.MSKEW_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CropOperateImageView extends ImageView {
    /**
     * Set by setBitmap; until then the draw methods draw nothing.
     */
    Bitmap mBitmap;
    Matrix bitmapScaleMatrix;

    //外部传入的区域，图片只能放在后面，不能空出该部分
    RectF hollowRect;
    //图片的区域
    RectF bitmapRect;
    /**
     * Cached bitmap size, used for the fit math, the cover scale and corner mapping.
     */
    int mBitmapWidth, mBitmapHeight;
    /**
     * View size that the fit matrix was last built for; zero forces a rebuild on the next fit
     * draw.
     */
    int lastWidth, lastHeight;

    /**
     * Snapshot of bitmapScaleMatrix taken when a gesture starts or a second finger lands. Every
     * move rebuilds the matrix from it.
     */
    Matrix savedMatrix;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger gesture; up events set it back to 0.
     */
    int mMode;
    float startX, startY;
    /**
     * Finger spacing when the two-finger gesture started. The current spacing divided by it gives
     * the zoom factor.
     */
    float startDistance;
    float startRotation;
    int clipType;

    public CropOperateImageView(Context context) {
        super(context);
        MethodCollector.i(70288);
        bitmapScaleMatrix = new Matrix();
        savedMatrix = new Matrix();
        mMode = 0;
        startX = 0;
        startY = 0;
        startDistance = 1;
        startRotation = 0;
        clipType = 0;
        MethodCollector.o(70288);
    }

    public CropOperateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(70289);
        bitmapScaleMatrix = new Matrix();
        savedMatrix = new Matrix();
        mMode = 0;
        startX = 0;
        startY = 0;
        startDistance = 1;
        startRotation = 0;
        clipType = 0;
        MethodCollector.o(70289);
    }

    public CropOperateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(70290);
        bitmapScaleMatrix = new Matrix();
        savedMatrix = new Matrix();
        mMode = 0;
        startX = 0;
        startY = 0;
        startDistance = 1;
        startRotation = 0;
        clipType = 0;
        MethodCollector.o(70290);
    }

    /**
     * 设置要裁剪的位图
     * @param bitmap 位图对象
     */
    public void setBitmap(Bitmap bitmap) {
        // Must be called with a non-null bitmap; bitmapRect is set to the bitmap's own bounds for
        // later mapping.
        MethodCollector.i(70291);
        mBitmap = bitmap;
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

        setLayerType(View.LAYER_TYPE_NONE, null);

        setBitmapRect(mBitmapWidth, mBitmapHeight);
        // Clearing the stored size makes drawFit recompute the fit matrix for this bitmap on the
        // next draw.
        lastWidth = 0;
        lastHeight = 0;
        // In clip mode this replaces whatever the matrix already holds with the cover scale.
        adjustInitialScale();
        invalidate();
        MethodCollector.o(70291);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(70292);
        if ( 1 == clipType ) {
            drawClip(canvas);
        } else {
            //默认模式
            drawFit(canvas);
        }
        MethodCollector.o(70292);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(70293);
        boolean ret = true;
        // Masking with ACTION_MASK drops the pointer index, so a second finger's down is
        // recognised.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returns false when the press misses the enlarged bitmap area. By Android's touch
                // rules, the view then gets no further events from that gesture.
                ret = onDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ret = onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                ret = onMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. Remaining fingers do nothing until a new
                // down.
                mMode = 0;
                break;
        }
        MethodCollector.o(70293);
        return ret;
    }

    boolean onMove(MotionEvent event) {
        MethodCollector.i(70294);

        //clip模式单独处理
        if ( onMoveEvent(event) ) {
            MethodCollector.o(70294);
            return true;
        }

        if (mMode == 2) {
            // Pans by the first finger's movement, then zooms about that finger by the spacing
            // ratio. Example: fingers that start 200 px apart and are now 300 px apart give a
            // scale of 1.5.
            bitmapScaleMatrix.set(savedMatrix);
            float newDist = spacing(event);
            float scale = newDist / startDistance;
            float dx = event.getX(0) - startX;
            float dy = event.getY(0) - startY;
            bitmapScaleMatrix.postTranslate(dx, dy);
            bitmapScaleMatrix.postScale(scale, scale, event.getX(0), event.getY(0));
            invalidate();
        } else if (mMode == 1) {
            bitmapScaleMatrix.set(savedMatrix);
            float dx = event.getX() - startX;
            float dy = event.getY() - startY;
            bitmapScaleMatrix.postTranslate(dx, dy);
            invalidate();
        }
        MethodCollector.o(70294);
        return true;
    }

    /**
     * 设置初始缩放比例
     */
    private void adjustInitialScale() {
        MethodCollector.i(70303);

        //不是居中裁剪
        Logger.e("EmojiTouchView", "mBitmapClipType: " + clipType);
        // Only clip mode gets a cover scale; fit mode gets its matrix in drawFit.
        if (clipType != 1){
            MethodCollector.o(70303);
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        Logger.e("EmojiTouchView", "viewWidth: " + viewWidth + "  viewHeight: " + viewHeight);
        // Before layout the size is 0, and the matrix is left as it was.
        if (viewWidth == 0 || viewHeight == 0) {
            MethodCollector.o(70303);
            return;
        }

        float scaleX = viewWidth * 1.0f / mBitmapWidth;
        float scaleY = viewHeight * 1.0f / mBitmapHeight;

        // The larger of the two ratios makes the bitmap cover the view on both axes. Example: a
        // 1080x1920 view and a 1000x1000 bitmap give 1.08 and 1.92, so the scale is 1.92 and the
        // width overflows. There is no translation, so the bitmap stays anchored at the top-left.
        float scale = Math.max(scaleX, scaleY);
        Logger.e("EmojiTouchView", "scaleX: " + scaleX + "  scaleY: " + scaleY + "   scale: " + scale);

        bitmapScaleMatrix.setScale(scale, scale);
        MethodCollector.o(70303);
    }

    private void setBitmapRect(int width, int height) {
        MethodCollector.i(70307);
        bitmapRect = new RectF(0,0, width, height);
        MethodCollector.o(70307);
    }

    RectF mappedBitmapRect = new RectF();
    /**
     * Maps the bitmap's bounds through the current matrix into mappedBitmapRect, giving where the
     * bitmap sits in view coordinates.
     */
    private void updateMappedRect() {
        MethodCollector.i(70311);
        bitmapScaleMatrix.mapRect(mappedBitmapRect, bitmapRect);
        MethodCollector.o(70311);
    }

    //计算x轴方向图片允许的位移
    private float constrainX(float deltaX) {
        MethodCollector.i(70308);
        // Within a move the matrix has just been reset to the gesture-start snapshot, so the edges
        // are measured from where the gesture began. deltaX is the total offset since then.
        updateMappedRect();
        float minLeft = hollowRect.left;
        float maxRight = hollowRect.right;
        float left = mappedBitmapRect.left;
        float right = mappedBitmapRect.right;
        // Moving right may only bring the left edge up to the frame's left edge. Moving left, or a
        // delta of zero, may only bring the right edge to the frame's right. Example: with left at
        // -50, the frame's left at 0 and deltaX 80, the result is 50, so the left edge ends at 0.
        if ( deltaX > 0 ) {
            if ( left + deltaX > minLeft ) {
                MethodCollector.o(70308);
                return minLeft - left;
            }
        } else {
            if ( right + deltaX < maxRight ) {
                MethodCollector.o(70308);
                return maxRight - right;
            }
        }
        MethodCollector.o(70308);
        return deltaX;
    }

    //计算y轴方向图片允许的位移
    private float constrainY(float deltaY) {
        MethodCollector.i(70309);
        // Same rule as constrainX, applied to the top and bottom edges against the frame's top and
        // bottom.
        updateMappedRect();
        float minTop = hollowRect.top;
        float maxBottom = hollowRect.bottom;
        float top = mappedBitmapRect.top;
        float bottom = mappedBitmapRect.bottom;
        if ( deltaY > 0 ) {
            if ( top + deltaY > minTop ) {
                MethodCollector.o(70309);
                return minTop - top;
            }
        } else {
            if ( bottom + deltaY < maxBottom ) {
                MethodCollector.o(70309);
                return maxBottom - bottom;
            }
        }
        MethodCollector.o(70309);
        return deltaY;
    }

    /**
     * tempMatrix is scratch space for a trial zoom. lastValidMatrix is the fallback used when that
     * zoom is refused.
     */
    Matrix tempMatrix = new Matrix();
    Matrix lastValidMatrix = new Matrix();

    /**
     * Tries the zoom on a copy and keeps it only when the zoomed bitmap still contains the whole
     * frame. Otherwise the matrix reverts to lastValidMatrix. Note that this call overwrites
     * mappedBitmapRect with the trial result.
     */
    private void scaleWithBoundCheck(float deltaScale, float x, float y) {
        MethodCollector.i(70310);
        tempMatrix.set(bitmapScaleMatrix);
        tempMatrix.postScale(deltaScale, deltaScale, x, y);
        tempMatrix.mapRect(mappedBitmapRect, bitmapRect);
        Logger.e("EmojiTouchView", "scale: " + deltaScale + "   mBitmapMapRect.contains(mHollowRect): " + mappedBitmapRect.contains(hollowRect));
        if ( mappedBitmapRect.contains(hollowRect) ) {
            bitmapScaleMatrix.set(tempMatrix);
        } else {
            bitmapScaleMatrix.set(lastValidMatrix);
        }
        MethodCollector.o(70310);
    }

    private boolean onMoveEvent(MotionEvent event){
        MethodCollector.i(70306);
        // Returning false hands fit mode back to onMove. In clip mode it returns true even with no
        // gesture active.
        if ( 1 != clipType ) {
            MethodCollector.o(70306);
            return false;
        }
        if ( mMode == 2 ) {
            float newDist = spacing(event);
            float scale = newDist / startDistance;

            bitmapScaleMatrix.set(savedMatrix);
            float dx = event.getX() - startX;
            float dy = event.getY() - startY;
            // The pan is clamped first and stored as the fallback, so a refused zoom still keeps
            // the clamped pan.
            dx = constrainX(dx);
            dy = constrainY(dy);
            bitmapScaleMatrix.postTranslate(dx, dy);
            lastValidMatrix.set(bitmapScaleMatrix);

            scaleWithBoundCheck(scale, event.getX(0), event.getY(0));
            invalidate();
        } else if ( mMode == 1 ) {
            bitmapScaleMatrix.set(savedMatrix);
            float dx = event.getX() - startX;
            float dy = event.getY() - startY;
            dx = constrainX(dx);
            dy = constrainY(dy);
            bitmapScaleMatrix.postTranslate(dx, dy);
            invalidate();
        }

        MethodCollector.o(70306);
        return true;
    }

    /**
     * Any extra finger restarts the two-finger baseline from pointers 0 and 1, and the snapshot
     * includes everything done so far.
     */
    boolean onPointerDown(MotionEvent event) {
        MethodCollector.i(70295);
            mMode = 2;
            startX = event.getX(0);
            startY = event.getY(0);
            startDistance = spacing(event);
            startRotation = rotation(event);
            savedMatrix.set(bitmapScaleMatrix);
        MethodCollector.o(70295);
        return true;
    }

    boolean onDown(MotionEvent event) {
        MethodCollector.i(70296);
        mMode = 1;
        startX = event.getX();
        startY = event.getY();
        // Saves the matrix so that later moves are measured from this press.
        savedMatrix.set(bitmapScaleMatrix);

        boolean isDownInImage = isPointInBitmap(event.getX(), event.getY());
        MethodCollector.o(70296);
        return isDownInImage;
    }

    private void drawFit(Canvas canvas) {
        MethodCollector.i(70304);
        //测量的时候View被修改
        if (mBitmap != null && (lastWidth != getWidth() || lastHeight != getHeight())) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            int needWidth = lastWidth;
            int needHeight = lastHeight;

            //保持原始比例
            if (lastHeight * mBitmapWidth > lastWidth * mBitmapHeight) {
                needHeight = needWidth * mBitmapHeight / mBitmapWidth;
            } else {
                needWidth = needHeight * mBitmapWidth / mBitmapHeight;
            }


            bitmapScaleMatrix.reset();
            bitmapScaleMatrix.postScale(needWidth * (1.0f) / mBitmapWidth, needHeight * (1.0f) / mBitmapHeight);
            bitmapScaleMatrix.postTranslate((lastWidth - needWidth) / 2, (lastHeight - needHeight) / 2);
        }
        canvas.save();
        if (null != mBitmap) {
            canvas.drawBitmap(mBitmap, bitmapScaleMatrix, null);
        }
        canvas.restore();
        MethodCollector.o(70304);
    }
    /**
     * Clip mode draws the matrix as it stands; it is set by setBitmap and the gestures.
     */
    private void drawClip(Canvas canvas) {
        MethodCollector.i(70305);
        canvas.save();
        if (null != mBitmap) {
            canvas.drawBitmap(mBitmap, bitmapScaleMatrix, null);
        }
        canvas.restore();
        MethodCollector.o(70305);
    }

    /**
     * 根据 x,y 坐标判断是否在范围内
     */
    boolean isPointInBitmap(float x, float y) {
        MethodCollector.i(70299);
        // Grows the hit area by this many pixels in width and height, about the bitmap's centre.
        // For an unrotated bitmap that is half the amount beyond each edge.
        float mediaSize = DebugSwitch.dipToPx(50);
        float ax, ay, bx, by, cx, cy, dx, dy;
        float[] matrix = new float[9];
        bitmapScaleMatrix.getValues(matrix);
        //左上点
        ax = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        ay = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //右上点
        bx = matrix[MSCALE_X] * mBitmapWidth + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        by = matrix[MSKEW_Y] * mBitmapWidth + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //左下点
        cx = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * mBitmapHeight + matrix[MTRANS_X];
        cy = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * mBitmapHeight + matrix[MTRANS_Y];

        float distanceWidth = (float) Math.sqrt((ax - bx) * (ax - bx) + (ay - by) * (ay - by));
        float distanceHeight = (float) Math.sqrt((ax - cx) * (ax - cx) + (ay - cy) * (ay - cy));

        Matrix matrixNew = new Matrix();
        matrixNew.set(bitmapScaleMatrix);
        //当贴图处于90，270的时候，不能使图片准确变大
        matrixNew.postScale((distanceWidth + mediaSize) / distanceWidth, (mediaSize + distanceHeight) / distanceHeight, getCentrePoint().x, getCentrePoint().y);

        matrixNew.getValues(matrix);
        //左上点
        ax = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        ay = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //右上点
        bx = matrix[MSCALE_X] * mBitmapWidth + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        by = matrix[MSKEW_Y] * mBitmapWidth + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //左下点
        cx = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * mBitmapHeight + matrix[MTRANS_X];
        cy = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * mBitmapHeight + matrix[MTRANS_Y];
        //右下点
        dx = matrix[MSCALE_X] * mBitmapWidth + matrix[MSKEW_X] * mBitmapHeight + matrix[MTRANS_X];
        dy = matrix[MSKEW_Y] * mBitmapWidth + matrix[MSCALE_Y] * mBitmapHeight + matrix[MTRANS_Y];

        //标准的射线算法，要求点和多边形所有的点互相关联，依此排序，若是出现相交，则点在边上
        Point point = new Point();
        point.set((int) x, (int) y);

        List<Point > polygon = new ArrayList<>();
        Point pt1 = new Point();
        pt1.set((int) ax, (int) ay);
        Point pt2 = new Point();
        pt2.set((int) bx, (int) by);

        Point pt3 = new Point();
        pt3.set((int) cx, (int) cy);
        Point pt4 = new Point();
        pt4.set((int) dx, (int) dy);

        // The order top-left, top-right, bottom-right, bottom-left traces the edges in a loop;
        // adding points in their declared order would make the edges cross.
        polygon.add(pt1);
        polygon.add(pt2);
        polygon.add(pt4);
        polygon.add(pt3);

        int intersectCount = 0;//交点的个数

        Point p1, p2;//多边形组成的边的两顶点

        // Casts a ray to the right from the touch point and counts the edges it crosses.
        // Horizontal edges are skipped. The half-open range [min y, max y) counts a vertex shared
        // by two edges only once. All coordinates are truncated to int.
        for (int i = 0; i < polygon.size(); i++) {
            int nextIndex = (i + 1) % (polygon.size());
            p1 = polygon.get(i);
            p2 = polygon.get(nextIndex);
            if (p1.y == p2.y) {
                continue;
            }
            if (point.y < Math.min(p1.y, p2.y)) {
                continue;
            }
            if (point.y >= Math.max(p1.y, p2.y)) {
                continue;
            }
            //求解 y=p.y 与 p1p2 的交点
            double intersectX = (double) (point.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y) + p1.x;
            if (intersectX > point.x)
                intersectCount++;
        }
        boolean isInImage = (intersectCount % 2 == 1);//单边交点为奇数，成立
        MethodCollector.o(70299);
        return isInImage;
    }

    public Matrix getBitmapScaleMatrix() {
        return bitmapScaleMatrix;
    }

    /**
     * Returns the midpoint of the mapped top-left and bottom-right corners. For any affine matrix
     * that is the centre of the mapped bitmap, because a parallelogram's diagonals bisect each
     * other.
     */
    public PointF getCentrePoint(){
        MethodCollector.i(70301);
        float[] matrix = new float[9];
        bitmapScaleMatrix.getValues(matrix);
        float ax, ay, bx, by;

        //左上点
        ax = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        ay = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //右下点
        bx = matrix[MSCALE_X] * mBitmapWidth + matrix[MSKEW_X] * mBitmapHeight + matrix[MTRANS_X];
        by = matrix[MSKEW_Y] * mBitmapWidth + matrix[MSCALE_Y] * mBitmapHeight + matrix[MTRANS_Y];

        PointF point = new PointF((ax + bx) / 2, (ay + by) / 2);
        MethodCollector.o(70301);
        return point;
    }

    /**
     * 获取两个触点距离
     */
    float spacing(MotionEvent event) {
        MethodCollector.i(70300);
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float ret = (float) Math.sqrt(x * x + y * y);
        MethodCollector.o(70300);
        return ret;
    }

    /**
     * 获取两个触点旋转角度
     */
    float rotation(MotionEvent event) {
        MethodCollector.i(70302);
        if (event == null) {
            Logger.e("EmojiTouchView", "MotionEvent is null");
            MethodCollector.o(70302);
            return 0;
        }
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        MethodCollector.o(70302);
        return (float) Math.toDegrees(radians);
    }

    @Override
    public float getRotation() {
        MethodCollector.i(70297);
        float[] matrix = new float[9];
        bitmapScaleMatrix.getValues(matrix);
        float ax, ay, bx, by;

        //左上点
        ax = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        ay = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //右上点
        bx = matrix[MSCALE_X] * mBitmapWidth + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        by = matrix[MSKEW_Y] * mBitmapWidth + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        // The vector runs from the top-right corner to the top-left, and adding 180 turns it
        // around, so the result is the top edge's direction in [0, 360). Example: when unrotated,
        // atan2(0, negative) is 180, and 180 + 180 = 360, which becomes 0.
        double radians = Math.atan2(ay - by, ax - bx);
        MethodCollector.o(70297);
        return ((float) Math.toDegrees(radians) + 180) % 360;
    }

    public float getScale(){
        MethodCollector.i(70298);
        float[] matrix = new float[9];
        bitmapScaleMatrix.getValues(matrix);
        float ax, ay, bx, by, d;

        //左上点
        ax = matrix[MSCALE_X] * 0 + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        ay = matrix[MSKEW_Y] * 0 + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];
        //右上点
        bx = matrix[MSCALE_X] * mBitmapWidth + matrix[MSKEW_X] * 0 + matrix[MTRANS_X];
        by = matrix[MSKEW_Y] * mBitmapWidth + matrix[MSCALE_Y] * 0 + matrix[MTRANS_Y];

        // Divides the mapped top edge's length by the bitmap width, giving a uniform scale
        // unaffected by rotation. Example: a 1000-pixel-wide bitmap drawn 540 pixels wide gives
        // 0.54.
        d = (float) Math.sqrt((ax - bx) * (ax - bx) + (ay - by) * (ay - by));
        MethodCollector.o(70298);
        return d / mBitmapWidth;
    }

    public void setBitmapClipType(int clipType) {
        this.clipType = clipType;
    }

    /**
     * Keeps the caller's rectangle itself, so later changes to it are seen here. The clip-mode
     * limits need it before any drag.
     */
    public void setHollowRect(RectF rect) {
        this.hollowRect = rect;
    }
}
