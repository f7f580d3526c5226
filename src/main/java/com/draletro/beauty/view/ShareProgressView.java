/*
 * Draws a ring progress indicator made of a full track circle, a gradient arc whose length follows
 * the progress, and the progress as percent text in the middle. The constructor fixes size, stroke
 * and arc bounds once. setUpProgress turns a percent into sweepAngle and requests a redraw, and
 * onDraw reads both fields.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class ShareProgressView extends View {
    /**
     * Both defaults come from the same 65.0f conversion, so the default view is square.
     */
    public static final int defaultWidth;
    public static final int defaultHeight;

    static {
        MethodCollector.i(81903);
        defaultWidth = DebugSwitch.dipToPx(65.0f);
        defaultHeight = DebugSwitch.dipToPx(65.0f);
        MethodCollector.o(81903);
    }

    RectF arcBounds;
    private SweepGradient sweepShader;
    private Paint progressPaint;
    Paint trackPaint;
    int accentColor;
    int trackColor;

    int viewWidth;
    int viewHeight;


    float centerX;
    float centerY;
    float mRadius;
    float strokeWidth;

    private int progress;
    /**
     * The amount of progress to show in sweep angles.
     */
    int sweepAngle;

    public ShareProgressView(Context context) {
        this(context, null);
    }

    public ShareProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        MethodCollector.i(81899);
        viewWidth = defaultWidth;
        viewHeight = defaultHeight;

        // Index 0 in the TypedArray is ViewWidth, the only attribute requested; when it is absent
        // the default width is kept.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.ViewWidth}, defStyleAttr, 0);
        try {
            viewWidth = a.getDimensionPixelSize(0, defaultWidth);
            // Height copies width, keeping the ring circular whatever the layout asks for.
            viewHeight = viewWidth;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            a.recycle();
        }
        trackColor = getResources().getColor(R.color.remark_bg_color);
        accentColor = getResources().getColor(R.color.app_color);
        strokeWidth = DebugSwitch.dipToPx(4.0f);
        mRadius = DebugSwitch.dipToPx(22.5f);
        // Division happens on ints before widening, so an odd width of 131 gives a center of 65.0.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // This replaces the 22.5f radius above and insets the ring by one stroke width: width 130
        // and stroke 8 give center 65 and radius 57. A stroke is centered on its path, so half of
        // it is still inside the edge.
        mRadius = centerX - strokeWidth;

        progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(context, R.color.app_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        trackPaint = new Paint();

        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        Paint titlePaint = new Paint();
        titlePaint.setTextSize(DebugSwitch.dipToPx(12.0f));
        titlePaint.setColor(ContextCompat.getColor(context, R.color.shutter_range_end));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.LEFT);

        // The bounds are the square around the center with side 2 * mRadius; both arcs use them.
        arcBounds = new RectF(centerX - mRadius, centerY - mRadius,
                centerX + mRadius, centerY + mRadius);

        sweepAngle = 0;
        MethodCollector.o(81899);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81900);
        super.onDraw(canvas);
        // Angle 270 is the top of the circle, so the track and the progress arc both start at
        // twelve o'clock and run clockwise.
        canvas.drawArc(arcBounds, 270f, 360f, false, trackPaint);
        // The shader is rebuilt on every draw; its stops 0, 0.55 and 0.9 are fractions of a turn
        // from the positive x axis, not from the arc's start at the top.
        sweepShader = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), new int[]{
                ContextCompat.getColor(getContext(), R.color.shutter_range_start),
                ContextCompat.getColor(getContext(), R.color.shutter_range_end),
                ContextCompat.getColor(getContext(), R.color.shutter_range_start)}, new float[]{0f, 0.55f, 0.9f});
        progressPaint.setShader(sweepShader);
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, progressPaint);

        String mCurrentTitle = progress + "%";
        Paint mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTextSize(40);
        mTextPaint.setColor(getContext().getResources().getColor(R.color.progress_color));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(mCurrentTitle, 0, mCurrentTitle.length(), textBounds);
        // The text's bounding box is centered; y is a baseline, so adding half the box height
        // places the glyphs around the middle.
        int textX = getMeasuredWidth() / 2 - textBounds.width() / 2;
        int textY = getMeasuredHeight() / 2 + textBounds.height() / 2;
        canvas.drawText(mCurrentTitle, textX, textY, mTextPaint);
        MethodCollector.o(81900);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(81902);
        setMeasuredDimension(viewWidth, viewHeight);
        MethodCollector.o(81902);
    }


    public void setUpProgress(int currentProgress) {
        MethodCollector.i(81901);
        this.progress = currentProgress;
        // Out-of-range values clamp only the arc; progress keeps the raw value, so -5 draws an
        // empty ring labelled -5%.
        if (currentProgress < 0) {
            this.sweepAngle = 0;
            invalidate();
            MethodCollector.o(81901);
            return;
        }
        if (currentProgress >= 100) {
            this.sweepAngle = 360;
            invalidate();
            MethodCollector.o(81901);
            return;
        }
        // Truncated toward zero: 33 gives 11880 / 100f = 118.8, stored as 118 degrees.
        this.sweepAngle = (int)((360 * currentProgress) / 100f);
        invalidate();
        MethodCollector.o(81901);
    }
}
