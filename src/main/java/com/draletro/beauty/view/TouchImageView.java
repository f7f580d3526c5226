/*
 * Draws a bitmap through a transform matrix and supplies the geometry that TextTouchView's touch
 * handling relies on: on-screen corners and centre, a padded hit test, and edge limits for moves.
 * Three matrices share the work: onDraw uses matrix, every geometry query reads currentMatrix, and
 * savedMatrix holds a snapshot taken at gesture start. Each mutator shown changes currentMatrix
 * and then copies it into matrix, so the two agree between calls. Call setBitmap first, because
 * mWidth and mHeight stay 0 until then and the corner maths collapses to a point.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

import java.util.ArrayList;

public class TouchImageView extends ImageView {
    /**
     * Touch point at gesture start, or pointer 0 when a pinch starts; moves are measured from it.
     */
    float downX;
    float downY;
    Bitmap mBitmap;
    /**
     * Optional; every caller checks it for null before use.
     */
    TouchListener touchListener;
    Picture picture;
    /**
     * Height of the host layout in pixels, used for the lower move limit and by setLimit.
     */
    int layoutHeight;
    /**
     * Extra pixels kept clear at the bottom of the layout, set by setLimit.
     */
    int limitOffset;
    /**
     * Pivot for the pinch scale and rotation.
     */
    PointF midPoint;
    /**
     * Finger spacing at pinch start; the scale is the current spacing divided by this value.
     */
    float startSpacing;
    /**
     * Finger angle in degrees at pinch start; the rotation applied is the current angle minus this
     * value.
     */
    float startRotation;
    Matrix matrix;
    Matrix currentMatrix;
    Matrix savedMatrix;
    /**
     * 0 idle, 1 one-finger drag, 2 two-finger pinch.
     */
    int mode;
    boolean outOfRange;
    /**
     * False after construction, so touch stays off until setTouchAble(true).
     */
    boolean touchEnabled;
    int screenWidth;
    /**
     * Bitmap size in pixels, cached by setBitmap and used as the corner coordinates when mapping
     * through the matrix.
     */
    int mWidth;
    int mHeight;

    /**
     * Width in pixels used for the right move limit; set to the screen width.
     */
    int viewWidth;
    /**
     * Share of the image allowed past an edge before moves that way are refused; 0.75 here, and a
     * subclass may change it.
     */
    float limitRatio;

    public TouchImageView(Context context) {
        super(context);
        MethodCollector.i(81856);
        // The three constructors set identical state, so a change to one needs the same change in
        // the other two.
        midPoint = new PointF();
        startSpacing = 1.0f;
        startRotation = 0.0f;
        matrix = new Matrix();
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        mode = 0;
        outOfRange = false;
        touchEnabled = false;
        screenWidth = DebugSwitch.getScreenWidth();
        mWidth = 0;
        mHeight = 0;
        viewWidth = DebugSwitch.getScreenWidth();
        limitRatio = 0.75f;
        MethodCollector.o(81856);
    }

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MethodCollector.i(81855);
        midPoint = new PointF();
        startSpacing = 1.0f;
        startRotation = 0.0f;
        matrix = new Matrix();
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        mode = 0;
        outOfRange = false;
        touchEnabled = false;
        screenWidth = DebugSwitch.getScreenWidth();
        mWidth = 0;
        mHeight = 0;
        viewWidth = DebugSwitch.getScreenWidth();
        limitRatio = 0.75f;
        MethodCollector.o(81855);
    }

    public TouchImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        MethodCollector.i(81857);
        midPoint = new PointF();
        startSpacing = 1.0f;
        startRotation = 0.0f;
        matrix = new Matrix();
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        mode = 0;
        outOfRange = false;
        touchEnabled = false;
        screenWidth = DebugSwitch.getScreenWidth();
        mWidth = 0;
        mHeight = 0;
        viewWidth = DebugSwitch.getScreenWidth();
        limitRatio = 0.75f;
        MethodCollector.o(81857);
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must hold at least two
     * pointers. E.g. (100,100) and (400,500) give 500.
     */
    float spacing(MotionEvent motionEvent) {
        MethodCollector.i(81864);
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        float spacing = (float) Math.sqrt((x * x) + (y * y));
        MethodCollector.o(81864);
        return spacing;
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180 from
     * atan2; a null event is logged and gives 0. E.g. pointer 0 at (200,100) and pointer 1 at
     * (100,100) give 0, and swapping them gives 180.
     */
    float rotation(MotionEvent motionEvent) {
        MethodCollector.i(81869);
        if (motionEvent == null) {
            Logger.e("TouchImageView", "MotionEvent is null");
            MethodCollector.o(81869);
            return 0.0f;
        }
        float degrees = (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
        MethodCollector.o(81869);
        return degrees;
    }

    /**
     * Caches the size for the geometry methods and redraws; the bitmap must be non-null.
     */
    public void setBitmap(Bitmap bitmap) {
        MethodCollector.i(81860);
        mBitmap = bitmap;
        mWidth = mBitmap.getWidth();
        mHeight = mBitmap.getHeight();
        invalidate();
        MethodCollector.o(81860);
    }

    // Hit test against the image quad enlarged by a padding, using ray casting over its edges.
    boolean isPointInImage(float x, float y) {
        MethodCollector.i(81862);
        // The padding is added to the whole width and to the whole height, half on each side,
        // because the scale below is about the centre.
        float padding = DebugSwitch.dipToPxWithContext(getContext(), 50.0f);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        // The corners come from currentMatrix, so the side lengths are the on-screen ones after
        // scale and rotation.
        float topLeftX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
        float topLeftY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
        float topRightX = (values[0] * ((float) mWidth)) + (values[1] * 0.0f) + values[2];
        float topRightY = (values[3] * ((float) mWidth)) + (values[4] * 0.0f) + values[5];
        float bottomLeftX = (values[0] * 0.0f) + (values[1] * ((float) mHeight)) + values[2];
        float bottomLeftY = (values[3] * 0.0f) + (values[4] * ((float) mHeight)) + values[5];
        float widthDx = topLeftX - topRightX;
        float widthDy = topLeftY - topRightY;
        float scaledWidth = (float) Math.sqrt((widthDx * widthDx) + (widthDy * widthDy));
        float heightDx = topLeftX - bottomLeftX;
        float heightDy = topLeftY - bottomLeftY;
        float scaledHeight = (float) Math.sqrt((heightDx * heightDx) + (heightDy * heightDy));
        Matrix paddedMatrix = new Matrix();
        paddedMatrix.set(this.matrix);
        // Scaling each axis by (side + padding) / side grows an unrotated image by exactly the
        // padding. E.g. a 300-pixel side with 150 pixels of padding scales by 1.5 to 450.
        paddedMatrix.postScale((scaledWidth + padding) / scaledWidth, (padding + scaledHeight) / scaledHeight, getCentrePoint().x, getCentrePoint().y);
        float[] paddedValues = new float[9];
        paddedMatrix.getValues(paddedValues);
        float paddedTopLeftX = (paddedValues[0] * 0.0f) + (paddedValues[1] * 0.0f) + paddedValues[2];
        float paddedTopLeftY = (paddedValues[3] * 0.0f) + (paddedValues[4] * 0.0f) + paddedValues[5];
        float paddedTopRightX = (paddedValues[0] * ((float) mWidth)) + (paddedValues[1] * 0.0f) + paddedValues[2];
        float paddedTopRightY = (paddedValues[3] * ((float) mWidth)) + (paddedValues[4] * 0.0f) + paddedValues[5];
        float paddedBottomLeftX = (paddedValues[0] * 0.0f) + (paddedValues[1] * ((float) mHeight)) + paddedValues[2];
        float paddedBottomLeftY = (paddedValues[3] * 0.0f) + (paddedValues[4] * ((float) mHeight)) + paddedValues[5];
        // The touch point and the corners are cut to whole pixels before the test.
        Point touchPoint = new Point();
        touchPoint.set((int) x, (int) y);
        ArrayList corners = new ArrayList();
        Point topLeft = new Point();
        topLeft.set((int) paddedTopLeftX, (int) paddedTopLeftY);
        Point topRight = new Point();
        topRight.set((int) paddedTopRightX, (int) paddedTopRightY);
        Point bottomLeft = new Point();
        bottomLeft.set((int) paddedBottomLeftX, (int) paddedBottomLeftY);
        Point bottomRight = new Point();
        bottomRight.set((int) ((paddedValues[0] * ((float) mWidth)) + (paddedValues[1] * ((float) mHeight)) + paddedValues[2]), (int) ((paddedValues[3] * ((float) mWidth)) + (paddedValues[4] * ((float) mHeight)) + paddedValues[5]));
        // The corners go round the quad in order, so each pair of neighbours, wrapping from last
        // to first, is one of the four edges.
        corners.add(topLeft);
        corners.add(topRight);
        corners.add(bottomRight);
        corners.add(bottomLeft);
        int crossings = 0;
        for (int edge = 0; edge < 4; edge++) {
            Point edgeStart = (Point) corners.get(edge);
            Point edgeEnd = (Point) corners.get((edge + 1) % 4);
            // An edge counts when the point's y lies in the edge's half-open y span and the edge
            // crosses that y to the right of the point. Horizontal edges are skipped, and the
            // half-open span keeps a shared vertex from counting twice; an odd count means inside.
            if (edgeStart.y != edgeEnd.y && touchPoint.y >= Math.min(edgeStart.y, edgeEnd.y) && touchPoint.y < Math.max(edgeStart.y, edgeEnd.y) && (double) (touchPoint.y - edgeStart.y) * (edgeEnd.x - edgeStart.x) / (edgeEnd.y - edgeStart.y) + edgeStart.x > touchPoint.x) {
                crossings++;
            }
        }
        boolean inside = (crossings % 2) == 1;
        MethodCollector.o(81862);
        return inside;
    }

    /**
     * Shifts the image by screen pixels on top of its current transform and keeps the drawn matrix
     * in step.
     */
    public void translate(float dx, float dy) {
        MethodCollector.i(81861);
        currentMatrix.postTranslate(dx, dy);
        matrix.set(currentMatrix);
        invalidate();
        MethodCollector.o(81861);
    }

    boolean isScaleOutOfRange() {
        MethodCollector.i(81863);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float topLeftX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
        float topLeftY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
        float topRightX = (values[0] * ((float) mWidth)) + (values[1] * 0.0f) + values[2];
        float topRightY = (values[3] * ((float) mWidth)) + (values[4] * 0.0f) + values[5];
        float widthDx = topLeftX - topRightX;
        float widthDy = topLeftY - topRightY;
        // Length of the mapped top edge, so it reflects both scale and rotation.
        double scaledWidth = Math.sqrt((widthDx * widthDx) + (widthDy * widthDy));
        double quarterWidth = scaledWidth / 4.0d;
        // quarterWidth can only be at least scaledWidth when scaledWidth is 0, and the second test
        // also holds only at 0. So this is true only for a zero-width image.
        boolean outOfRange = scaledWidth <= quarterWidth || scaledWidth >= 3.0d * scaledWidth;
        MethodCollector.o(81863);
        return outOfRange;
    }

    /**
     * Unscaled bitmap height in pixels; a bitmap must be set.
     */
    public int getBitmapHeight() {
        MethodCollector.i(81859);
        int height = mBitmap.getHeight();
        MethodCollector.o(81859);
        return height;
    }

    /**
     * Midpoint of the mapped top-left and bottom-right corners. The matrices here only translate,
     * scale and rotate, so the mapped rectangle's diagonals cross at this point, the image centre
     * on screen.
     */
    public PointF getCentrePoint() {
        MethodCollector.i(81865);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float topLeftX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
        float topLeftY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
        float bottomRightX = (values[0] * ((float) mWidth)) + (values[1] * ((float) mHeight)) + values[2];
        float bottomRightY = (values[3] * ((float) mWidth)) + (values[4] * ((float) mHeight)) + values[5];
        PointF centre = new PointF((topLeftX + bottomRightX) / 2.0f, (topLeftY + bottomRightY) / 2.0f);
        MethodCollector.o(81865);
        return centre;
    }

    /**
     * Same x as getCentrePoint, without building a PointF.
     */
    public float getCentrePointX() {
        MethodCollector.i(81866);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float centreX = ((values[0] * 0.0f) + (values[1] * 0.0f) + values[2] + ((values[0] * mWidth) + (values[1] * mHeight) + values[2])) / 2.0f;
        MethodCollector.o(81866);
        return centreX;
    }

    /**
     * Same y as getCentrePoint, without building a PointF.
     */
    public float getCentrePointY() {
        MethodCollector.i(81867);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float centreY = ((values[3] * 0.0f) + (values[4] * 0.0f) + values[5] + ((values[3] * mWidth) + (values[4] * mHeight) + values[5])) / 2.0f;
        MethodCollector.o(81867);
        return centreY;
    }

    /**
     * Mapped top-left corner, with y raised to 0 when the corner is above the top; x is not
     * clamped.
     */
    public PointF getLeftPoint() {
        MethodCollector.i(81868);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float zero = (float) 0;
        float leftX = (values[0] * 0.0f) + (values[1] * zero) + values[2];
        float leftY = (values[3] * 0.0f) + (values[4] * zero) + values[5];
        if (leftY < 0.0f) {
            leftY = zero;
        }
        PointF leftPoint = new PointF(leftX, leftY);
        MethodCollector.o(81868);
        return leftPoint;
    }

    // Whether moving from (fromX, fromY) to (toX, toY) would push the image past the allowed edge in that direction.
    boolean isOutOfBounds(float fromX, float fromY, float toX, float toY) {
        MethodCollector.i(81871);
        float[] values = new float[9];
        currentMatrix.getValues(values);
        // Only the current corner position is compared with the limits, not where the move would
        // leave it.
        float topLeftX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
        float topLeftY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
        PointF topLeft = new PointF(topLeftX, topLeftY);
        float topRightX = (values[0] * ((float) mWidth)) + (values[1] * 0.0f) + values[2];
        float topRightY = (values[3] * ((float) mWidth)) + (values[4] * 0.0f) + values[5];
        PointF topRight = new PointF(topRightX, topRightY);
        float bottomLeftX = (values[0] * 0.0f) + (values[1] * ((float) mHeight)) + values[2];
        float bottomLeftY = (values[3] * 0.0f) + (values[4] * ((float) mHeight)) + values[5];
        PointF bottomLeft = new PointF(bottomLeftX, bottomLeftY);
        double scaledWidth = Math.sqrt(Math.pow((double) (topLeft.x - topRight.x), 2.0d) + Math.pow((double) (topLeft.y - topRight.y), 2.0d));
        double scaledHeight = Math.sqrt(Math.pow((double) (topLeft.x - bottomLeft.x), 2.0d) + Math.pow((double) (topLeft.y - bottomLeft.y), 2.0d));
        // Start minus end is positive when the finger went left or up. E.g. a move from x 500 to
        // 450 gives dx 50 and counts as moving left.
        float dy = fromY - toY;
        float dx = fromX - toX;
        boolean movingLeft = dx > 0.0f;
        boolean movingUp = dy > 0.0f;
        boolean movingDown = dy < 0.0f;
        boolean movingRight = dx < 0.0f;
        // Up is refused once more than limitRatio of the height is above the top; a height of 200
        // at ratio 0.6 means a top y below -120.
        if (movingUp && topLeft.y < (-scaledHeight) * ((double) limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        // Down is refused once less than (1 - limitRatio) of the height stays above layoutHeight
        // minus limitOffset. E.g. layoutHeight 1600, offset 0, height 200 and ratio 0.6 give a
        // limit of 1520.
        if (movingDown && topLeft.y > layoutHeight - limitOffset - scaledHeight * (1.0f - limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        // Left and right apply the same rules to the width and viewWidth, and again test only the
        // top-left x.
        if (movingLeft && topLeft.x < (-scaledWidth) * ((double) limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        if (movingRight && topLeft.x > viewWidth - scaledWidth * (1.0f - limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        MethodCollector.o(81871);
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81858);
        // Only mBitmap is painted through matrix, and super.onDraw is not called, so a drawable
        // set on the ImageView itself is not shown and nothing appears before setBitmap.
        canvas.save();
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, matrix, null);
        }
        canvas.restore();
        MethodCollector.o(81858);
    }

    public void setLimit(boolean enabled) {
        MethodCollector.i(81870);
        // The 90dp bottom margin applies only when limiting is enabled and the layout height
        // equals the screen height, so set layoutHeight first; otherwise the margin is 0.
        limitOffset = (!enabled || layoutHeight != DebugSwitch.getScreenHeight()) ? 0 : DebugSwitch.dpToPx(90.0f);
        MethodCollector.o(81870);
    }

    public void setTouchAble(boolean enabled) {
        MethodCollector.i(81854);
        // TextTouchView.onTouchEvent reads this flag on every event.
        touchEnabled = enabled;
        invalidate();
        MethodCollector.o(81854);
    }

    public void setTouchOnClk(TouchListener listener) {
        // Replaces any earlier listener; passing null turns the callbacks off, since every caller
        // checks for null.
        touchListener = listener;
    }

    /**
     * Called by TextTouchView: onTouchUp on each finger lift, and onClick(0) for a tap inside the
     * padded image.
     */
    public interface TouchListener {
        void onClick(int i);

        void onTouchUp();
    }
}
