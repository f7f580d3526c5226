/*
 * Clips a FrameLayout and everything it draws to a rectangle whose four corners can each have
 * their own radius. It also lets an outside listener take touch events before the frame's children
 * see them. Radii come from four layout attributes or from setCornerRadii, and are turned into a
 * clip Path whenever the size or the radii change. draw applies that path before any drawing, so
 * background, content and children are all cut to the rounded shape.
 */
package com.ss.android.adlpwebview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class RoundSlidableFrameLayout extends FrameLayout {

    /**
     * Radii in pixels, ordered top-left, top-right, bottom-left, bottom-right; all zero until
     * loaded or set, which gives square corners.
     */
    private float[] radii = new float[4];
    /**
     * Clip shape built from radii and the current size; null until the first size change or
     * setCornerRadii, and an empty path while width or height is zero.
     */
    private Path path;
    private OnFrameTouchEventListener frameTouchListener;

    /**
     * Created from code, this constructor reads no attributes, so the corners stay square until
     * setCornerRadii is called.
     */
    public RoundSlidableFrameLayout(@NonNull Context context) {
        super(context);
        MethodCollector.i(1419);
        // Turning drawing on makes the framework call draw, where the clip is applied, instead of
        // skipping straight to drawing the children.
        setWillNotDraw(false);
        MethodCollector.o(1419);
    }

    public RoundSlidableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(1420);
        setWillNotDraw(false);
        loadRadii(context, attrs);
        MethodCollector.o(1420);
    }

    public RoundSlidableFrameLayout(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(1421);
        setWillNotDraw(false);
        loadRadii(context, attrs);
        MethodCollector.o(1421);
    }

    private void updateClipPath() {
        MethodCollector.i(1428);
        // A fresh path is made on every call, so a zero-sized view ends up with an empty path
        // rather than the previous shape.
        path = new Path();
        if (getWidth() <= 0 || getHeight() <= 0) {
            MethodCollector.o(1428);
            return;
        }
        // Path needs eight values, an x and a y radius per corner; each corner gets the same value
        // twice, so every corner is a circular arc.
        float[] radiusArray = new float[8];
        for (int i = 0; i < 4; i++) {
            // Path takes bottom-right before bottom-left, the reverse of the order in radii.
            int src = i < 2 ? i : 5 - i;
            radiusArray[2 * i] = radii[src];
            radiusArray[2 * i + 1] = radii[src];
        }
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                radiusArray, Path.Direction.CW);
        MethodCollector.o(1428);
    }

    private void loadRadii(@NonNull Context context, @Nullable AttributeSet attrs) {
        MethodCollector.i(1422);
        // TypedArray indices follow this array's order, not the radii order: 0 bottom-left, 1
        // bottom-right, 2 top-left, 3 top-right, which the reads below remap. A missing attribute
        // reads as 0, a square corner.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.bottomLeftRadius,
                R.attr.bottomRightRadius,
                R.attr.topLeftRadius,
                R.attr.topRightRadius
        });

        radii[0] = typedArray.getDimensionPixelSize(2, 0);  // topLeft
        radii[1] = typedArray.getDimensionPixelSize(3, 0);  // topRight
        radii[2] = typedArray.getDimensionPixelSize(0, 0);  // bottomLeft
        radii[3] = typedArray.getDimensionPixelSize(1, 0);  // bottomRight

        typedArray.recycle();
        MethodCollector.o(1422);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodCollector.i(1423);
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
        MethodCollector.o(1423);
    }

    @Override
    public void draw(Canvas canvas) {
        MethodCollector.i(1424);
        // When no path exists yet it is built here, but this pass draws unclipped; clipping starts
        // with the next draw.
        if (path != null) {
            canvas.clipPath(path);
        } else {
            updateClipPath();
        }
        super.draw(canvas);
        MethodCollector.o(1424);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(1425);
        super.onDraw(canvas);
        MethodCollector.o(1425);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(1427);
        boolean handled = super.onTouchEvent(event);
        MethodCollector.o(1427);
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodCollector.i(1426);
        // A listener returning true consumes the whole event, so neither the children nor this
        // view's onTouchEvent receive it.
        if (frameTouchListener != null && frameTouchListener.onFrameTouchEvent(ev)) {
            MethodCollector.o(1426);
            return true;
        }
        boolean dispatched = super.dispatchTouchEvent(ev);
        MethodCollector.o(1426);
        return dispatched;
    }

    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        MethodCollector.i(1429);
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomLeft;
        radii[3] = bottomRight;
        // The path is rebuilt from the new radii and the current size, and invalidate redraws the
        // view with it.
        updateClipPath();
        invalidate();
        MethodCollector.o(1429);
    }

    public void setOnFrameTouchEventListener(OnFrameTouchEventListener listener) {
        this.frameTouchListener = listener;
    }

    public interface OnFrameTouchEventListener {
        boolean onFrameTouchEvent(MotionEvent event);
    }
}
