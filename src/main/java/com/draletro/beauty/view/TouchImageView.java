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
import com.lm.components.log.Logger2;

import java.util.ArrayList;

/**
 * ImageView that draws mBitmap through a Matrix and reports taps and releases to a TouchListener.
 * The image only responds to touch after setTouchAble(true).
 */
public class TouchImageView extends ImageView {
    float downX;
    float downY;
    Bitmap mBitmap;
    TouchListener touchListener;
    Picture picture;
    int layoutHeight;
    int limitOffset;
    PointF midPoint;
    float startSpacing;
    float startRotation;
    /**
     * Two matrices are in play: matrix is what onDraw uses, and currentMatrix is the one that
     * geometry queries read. Every change copies currentMatrix into matrix so the two stay equal.
     */
    Matrix matrix;
    Matrix currentMatrix;
    Matrix savedMatrix;
    int mode;
    boolean outOfRange;
    boolean touchEnabled;
    int screenWidth;
    int mWidth;
    int mHeight;

    int viewWidth;
    float limitRatio;

    public TouchImageView(Context context) {
        super(context);
        MethodCollector.i(81856);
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

    public TouchImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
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
     * Needs at least two pointers in the event; with one pointer, getX(1) throws.
     */
    float spacing(MotionEvent motionEvent) {
        MethodCollector.i(81864);
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        float sqrt = (float) Math.sqrt((x * x) + (y * y));
        MethodCollector.o(81864);
        return sqrt;
    }

    float rotation(MotionEvent motionEvent) {
        MethodCollector.i(81869);
        if (motionEvent == null) {
            Logger2.e("TouchImageView", "MotionEvent is null");
            MethodCollector.o(81869);
            return 0.0f;
        }
        // The angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180.
        float degrees = (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
        MethodCollector.o(81869);
        return degrees;
    }

    /**
     * A null bitmap throws here; the width and height are cached for the hit and bounds tests.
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
    boolean isPointInImage(float f2, float f3) {
        MethodCollector.i(81862);
        float padding = DebugSwitch.dipToPxWithContext(getContext(), 50.0f);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        // These are corners (0,0), (w,0) and (0,h) of the bitmap in view coordinates; the two
        // distances give the scaled width and height.
        float f4 = (fArr[0] * 0.0f) + (fArr[1] * 0.0f) + fArr[2];
        float f5 = (fArr[3] * 0.0f) + (fArr[4] * 0.0f) + fArr[5];
        float f6 = (fArr[0] * ((float) mWidth)) + (fArr[1] * 0.0f) + fArr[2];
        float f7 = (fArr[3] * ((float) mWidth)) + (fArr[4] * 0.0f) + fArr[5];
        float f8 = (fArr[0] * 0.0f) + (fArr[1] * ((float) mHeight)) + fArr[2];
        float f9 = (fArr[3] * 0.0f) + (fArr[4] * ((float) mHeight)) + fArr[5];
        float f10 = f4 - f6;
        float f11 = f5 - f7;
        float sqrt = (float) Math.sqrt((f10 * f10) + (f11 * f11));
        float f12 = f4 - f8;
        float f13 = f5 - f9;
        float sqrt2 = (float) Math.sqrt((f12 * f12) + (f13 * f13));
        Matrix matrix = new Matrix();
        matrix.set(this.matrix);
        // Grows each side by the padding around the centre: a 200px-wide image with 50dp padding
        // at density 2 becomes 300px wide. A zero-sized bitmap divides by zero here.
        matrix.postScale((sqrt + padding) / sqrt, (padding + sqrt2) / sqrt2, getCentrePoint().x, getCentrePoint().y);
        float[] fArr2 = new float[9];
        matrix.getValues(fArr2);
        float f14 = (fArr2[0] * 0.0f) + (fArr2[1] * 0.0f) + fArr2[2];
        float f15 = (fArr2[3] * 0.0f) + (fArr2[4] * 0.0f) + fArr2[5];
        float f16 = (fArr2[0] * ((float) mWidth)) + (fArr2[1] * 0.0f) + fArr2[2];
        float f17 = (fArr2[3] * ((float) mWidth)) + (fArr2[4] * 0.0f) + fArr2[5];
        float f18 = (fArr2[0] * 0.0f) + (fArr2[1] * ((float) mHeight)) + fArr2[2];
        float f19 = (fArr2[3] * 0.0f) + (fArr2[4] * ((float) mHeight)) + fArr2[5];
        Point point = new Point();
        point.set((int) f2, (int) f3);
        ArrayList arrayList = new ArrayList();
        Point point2 = new Point();
        point2.set((int) f14, (int) f15);
        Point point3 = new Point();
        point3.set((int) f16, (int) f17);
        Point point4 = new Point();
        point4.set((int) f18, (int) f19);
        Point point5 = new Point();
        point5.set((int) ((fArr2[0] * ((float) mWidth)) + (fArr2[1] * ((float) mHeight)) + fArr2[2]), (int) ((fArr2[3] * ((float) mWidth)) + (fArr2[4] * ((float) mHeight)) + fArr2[5]));
        // The corners are added in order around the edge, so the four edges form the quad and not
        // a crossed shape.
        arrayList.add(point2);
        arrayList.add(point3);
        arrayList.add(point5);
        arrayList.add(point4);
        int i = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            Point point6 = (Point) arrayList.get(i2);
            Point point7 = (Point) arrayList.get((i2 + 1) % 4);
            // The ray goes to the right. The half-open y range counts a vertex shared by two edges
            // only once, and horizontal edges are skipped so there is no division by zero.
            if (point6.y != point7.y && point.y >= Math.min(point6.y, point7.y) && point.y < Math.max(point6.y, point7.y) && (double) (point.y - point6.y) * (point7.x - point6.x) / (point7.y - point6.y) + point6.x > point.x) {
                i++;
            }
        }
        boolean z = (i % 2) == 1;
        MethodCollector.o(81862);
        return z;
    }

    public void translate(float f2, float f3) {
        MethodCollector.i(81861);
        currentMatrix.postTranslate(f2, f3);
        matrix.set(currentMatrix);
        invalidate();
        MethodCollector.o(81861);
    }

    boolean isScaleOutOfRange() {
        MethodCollector.i(81863);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        float f2 = (fArr[0] * 0.0f) + (fArr[1] * 0.0f) + fArr[2];
        float f3 = (fArr[3] * 0.0f) + (fArr[4] * 0.0f) + fArr[5];
        float f4 = (fArr[0] * ((float) mWidth)) + (fArr[1] * 0.0f) + fArr[2];
        float f5 = (fArr[3] * ((float) mWidth)) + (fArr[4] * 0.0f) + fArr[5];
        float f6 = f2 - f4;
        float f7 = f3 - f5;
        double sqrt = Math.sqrt((f6 * f6) + (f7 * f7));
        double d2 = sqrt / 4.0d;
        // sqrt/4 can only be at least sqrt when sqrt is 0, and sqrt >= 3*sqrt also holds only at
        // 0. So this is true only for a zero-width image.
        boolean z = sqrt <= d2 || sqrt >= 3.0d * sqrt;
        MethodCollector.o(81863);
        return z;
    }

    public int getBitmapHeight() {
        MethodCollector.i(81859);
        int height = mBitmap.getHeight();
        MethodCollector.o(81859);
        return height;
    }

    public PointF getCentrePoint() {
        MethodCollector.i(81865);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        float f2 = (fArr[0] * 0.0f) + (fArr[1] * 0.0f) + fArr[2];
        float f3 = (fArr[3] * 0.0f) + (fArr[4] * 0.0f) + fArr[5];
        // The midpoint of the diagonal from (0,0) to (w,h) is the quad's centre, even under
        // rotation.
        float f4 = (fArr[0] * ((float) mWidth)) + (fArr[1] * ((float) mHeight)) + fArr[2];
        float f5 = (fArr[3] * ((float) mWidth)) + (fArr[4] * ((float) mHeight)) + fArr[5];
        PointF pointF = new PointF((f2 + f4) / 2.0f, (f3 + f5) / 2.0f);
        MethodCollector.o(81865);
        return pointF;
    }

    public float getCentrePointX() {
        MethodCollector.i(81866);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        float f5 = ((fArr[0] * 0.0f) + (fArr[1] * 0.0f) + fArr[2] + ((fArr[0] * mWidth) + (fArr[1] * mHeight) + fArr[2])) / 2.0f;
        MethodCollector.o(81866);
        return f5;
    }

    public float getCentrePointY() {
        MethodCollector.i(81867);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        float f5 = ((fArr[3] * 0.0f) + (fArr[4] * 0.0f) + fArr[5] + ((fArr[3] * mWidth) + (fArr[4] * mHeight) + fArr[5])) / 2.0f;
        MethodCollector.o(81867);
        return f5;
    }

    public PointF getLeftPoint() {
        MethodCollector.i(81868);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        float f2 = (float) 0;
        float f3 = (fArr[0] * 0.0f) + (fArr[1] * f2) + fArr[2];
        float f4 = (fArr[3] * 0.0f) + (fArr[4] * f2) + fArr[5];
        // A negative y is clamped to 0 so the point is never above the view.
        if (f4 < 0.0f) {
            f4 = f2;
        }
        PointF pointF = new PointF(f3, f4);
        MethodCollector.o(81868);
        return pointF;
    }

    // Whether moving from (f2, f3) to (f4, f5) would push the image past the allowed edge in that direction.
    boolean isOutOfBounds(float f2, float f3, float f4, float f5) {
        MethodCollector.i(81871);
        float[] fArr = new float[9];
        currentMatrix.getValues(fArr);
        float f6 = (fArr[0] * 0.0f) + (fArr[1] * 0.0f) + fArr[2];
        float f7 = (fArr[3] * 0.0f) + (fArr[4] * 0.0f) + fArr[5];
        PointF pointF = new PointF(f6, f7);
        float f8 = (fArr[0] * ((float) mWidth)) + (fArr[1] * 0.0f) + fArr[2];
        float f9 = (fArr[3] * ((float) mWidth)) + (fArr[4] * 0.0f) + fArr[5];
        PointF pointF2 = new PointF(f8, f9);
        float f10 = (fArr[0] * 0.0f) + (fArr[1] * ((float) mHeight)) + fArr[2];
        float f11 = (fArr[3] * 0.0f) + (fArr[4] * ((float) mHeight)) + fArr[5];
        PointF pointF3 = new PointF(f10, f11);
        double sqrt = Math.sqrt(Math.pow((double) (pointF.x - pointF2.x), 2.0d) + Math.pow((double) (pointF.y - pointF2.y), 2.0d));
        double sqrt2 = Math.sqrt(Math.pow((double) (pointF.x - pointF3.x), 2.0d) + Math.pow((double) (pointF.y - pointF3.y), 2.0d));
        float f12 = f3 - f5;
        float f13 = f2 - f4;
        boolean z = f13 > 0.0f;
        boolean z2 = f12 > 0.0f;
        boolean z3 = f12 < 0.0f;
        boolean z4 = f13 < 0.0f;
        // The limitRatio share of the height (or width) may go past an edge. With height 200 and
        // ratio 0.6, the top may reach -120 while moving up.
        if (z2 && pointF.y < (-sqrt2) * ((double) limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        // On the bottom edge, limitOffset also reserves space that setLimit sets to 90dp only for
        // a full-screen layout.
        if (z3 && pointF.y > layoutHeight - limitOffset - sqrt2 * (1.0f - limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        if (z && pointF.x < (-sqrt) * ((double) limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        if (z4 && pointF.x > viewWidth - sqrt * (1.0f - limitRatio)) {
            MethodCollector.o(81871);
            return true;
        }
        MethodCollector.o(81871);
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81858);
        canvas.save();
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, matrix, null);
        }
        canvas.restore();
        MethodCollector.o(81858);
    }

    public void setLimit(boolean z) {
        MethodCollector.i(81870);
        // Reads layoutHeight, so it must be called after the layout height is set.
        limitOffset = (!z || layoutHeight != DebugSwitch.getScreenHeight()) ? 0 : DebugSwitch.dpToPx(90.0f);
        MethodCollector.o(81870);
    }

    public void setTouchAble(boolean z) {
        MethodCollector.i(81854);
        touchEnabled = z;
        invalidate();
        MethodCollector.o(81854);
    }

    public void setTouchOnClk(TouchListener touchListener1) {
        touchListener = touchListener1;
    }

    public interface TouchListener {
        void onClick(int i);

        void onTouchUp();
    }
}
