/*
 * Draws a countdown ring with the remaining whole seconds in its middle. setTotalTime records the
 * total and a start time. Each onDraw derives the remaining time from the clock, turns it into an
 * arc angle and a number, and invalidates itself until the time runs out. Measuring forces a
 * square, and updateBounds fits the outer and inner circles inside the actual size on every size
 * change. Colors and stroke widths come from styled attributes, while the four text sizes are
 * fixed.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ProgressWheel extends View {
    String LOG_TAG = "ProgressWheel";

    private int layout_height = 0;
    private int layout_width = 0;

    /**
     * Sweep, in degrees, of the short arc drawn while spinning.
     */
    private int fuBarLength = 60;

    private int barWidth = 20;

    private int rimWidth = 20;

    boolean spinning = false;

    private int textSize = DebugSwitch.dipToPx(18);
    private int secondaryTextSize = DebugSwitch.dipToPx(15);
    private int tertiaryTextSize = DebugSwitch.dipToPx(12);
    private int quaternaryTextSize = DebugSwitch.dipToPx(10);

    private float contourSize = 0;

    private int paddingTop = 0;
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;

    /**
     * ARGB colors; the 0x4C and 0xAA alpha bytes make the circle, rim and contour partly
     * transparent.
     */
    private int barColor = 0xFFFFFFFF;
    private int contourColor = 0xAA000000;
    private int circleColor = 0x4C000000;
    private int rimColor = 0x4C000000;
    private int textColor = 0xFFFFFFFF;

    private Paint barPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint rimPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint secondaryTextPaint = new Paint();
    public Paint tertiaryTextPaint = new Paint();
    private Paint quaternaryTextPaint = new Paint();

    // Text paint chosen by the number of digits shown
    private Map<Integer, Paint> paintsByLength = new HashMap<Integer, Paint>() {
        {
            MethodCollector.i(81960);
            // Field initializers run in declaration order, so the paints above already exist here;
            // moving this map above them would store nulls.
            put(1, textPaint);
            put(2, secondaryTextPaint);
            put(3, tertiaryTextPaint);
            MethodCollector.o(81960);
        }
    };

    private RectF outerBounds = new RectF();
    private RectF innerBounds = new RectF();

    private int spinSpeed = 2;

    private int delayMillis = 0;

    /**
     * Arc angle in degrees, from 0 to 360.
     */
    private int progress = 0;
    /**
     * duration and startTime define the countdown window; remainingTime holds the value onDraw
     * last computed.
     */
    private long duration;
    private long startTime;
    private long totalTime;
    private long remainingTime = 0;
    private String text;
    private boolean paused = false;

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(81961);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        readAttributes(ta);
        setupBarPaints();
        MethodCollector.o(81961);
    }

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each attribute falls back to the field's current default. spinSpeed is read as a dimension
     * and truncated, and a negative delay becomes 0. The array is recycled at the end, so nothing
     * may read it afterwards.
     */
    private void readAttributes(TypedArray a) {
        MethodCollector.i(81969);
        barWidth = (int) a.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
        rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
        spinSpeed = (int) a.getDimension(R.styleable.ProgressWheel_spinSpeed, spinSpeed);

        delayMillis = a.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        barColor = a.getColor(R.styleable.ProgressWheel_barColor, barColor);

        fuBarLength = (int) a.getDimension(R.styleable.ProgressWheel_fuBarLength, fuBarLength);

        rimColor = a.getColor(R.styleable.ProgressWheel_rimColor, rimColor);
        circleColor = a.getColor(R.styleable.ProgressWheel_circleColor, circleColor);

        contourColor = a.getColor(R.styleable.ProgressWheel_contourColor, contourColor);
        contourSize = a.getDimension(R.styleable.ProgressWheel_contourSize, contourSize);

        a.recycle();
        MethodCollector.o(81969);
    }

    private void setupTextPaint(Paint paint, int textSize) {
        MethodCollector.i(81967);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        MethodCollector.o(81967);
    }

    private void setupBarPaints() {
        MethodCollector.i(81965);
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        setupTextPaints();
        MethodCollector.o(81965);
    }

    private void setupTextPaints() {
        MethodCollector.i(81966);
        setupTextPaint(textPaint, textSize);
        setupTextPaint(secondaryTextPaint, secondaryTextSize);
        setupTextPaint(tertiaryTextPaint, tertiaryTextSize);
        setupTextPaint(quaternaryTextPaint, quaternaryTextSize);
        MethodCollector.o(81966);
    }

    /**
     * Shrinks the measured size to a square on the smaller content side. For example, 300 by 200
     * with padding 10 on every side gives min(280, 180) = 180, so the view measures 200 by 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(81963);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        int finalValue = Math.min(viewWidth - getPaddingLeft() - getPaddingRight(),
                viewHeight - getPaddingTop() - getPaddingBottom());

        setMeasuredDimension(finalValue + getPaddingLeft() + getPaddingRight(),
                finalValue + getPaddingTop() + getPaddingBottom());
        MethodCollector.o(81963);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodCollector.i(81964);
        super.onSizeChanged(w, h, oldw, oldh);

        this.layout_width = w;
        this.layout_height = h;

        updateBounds();

        invalidate();
        MethodCollector.o(81964);
    }

    /**
     * When the view is not square, half the difference goes into the padding on each side so the
     * circle is centred. outerBounds is inset by barWidth to keep the bar's stroke inside the
     * view, and innerBounds lies half the rim and half the contour further in. For 200 by 200, no
     * padding, barWidth 20, rimWidth 20 and contour 0, outer is (20, 20, 180, 180) and inner is
     * (30, 30, 170, 170).
     */
    private void updateBounds() {
        MethodCollector.i(81968);
        final int minValue = Math.min(layout_width, layout_height);
        final int xOffset = layout_width - minValue;
        final int yOffset = layout_height - minValue;

        paddingTop = this.getPaddingTop() + (yOffset / 2);
        paddingBottom = this.getPaddingBottom() + (yOffset / 2);

        paddingLeft = this.getPaddingLeft() + (xOffset / 2);
        paddingRight = this.getPaddingRight() + (xOffset / 2);

        int width = getWidth();

        int height = getHeight();

        outerBounds = new RectF(paddingLeft + this.barWidth,
                paddingTop + this.barWidth,
                width - paddingRight - this.barWidth,
                height - paddingBottom - this.barWidth);

        innerBounds = new RectF(outerBounds.left + (this.rimWidth / 2.0f) + (this.contourSize / 2.0f),
                outerBounds.top + (this.rimWidth / 2.0f) + (this.contourSize / 2.0f),
                outerBounds.right - (this.rimWidth / 2.0f) - (this.contourSize / 2.0f),
                outerBounds.bottom - (this.rimWidth / 2.0f) - (this.contourSize / 2.0f));

        MethodCollector.o(81968);
    }

    /**
     * Wraps to 0 once past 360 degrees and schedules a redraw after delayMillis.
     */
    private void incrementProgress() {
        MethodCollector.i(81971);
        progress += spinSpeed;

        if (progress > 360) {
            progress = 0;
        }

        postInvalidateDelayed(delayMillis);
        MethodCollector.o(81971);
    }

    private void setText(String text) {
        this.text = text;
    }

    /**
     * Restarts the countdown from now; duration takes the same value, so the number shown starts
     * at totalTime rounded up to whole seconds.
     */
    public void setTotalTime(long totalTime) {
        MethodCollector.i(81962);
        this.totalTime = totalTime;
        this.duration = totalTime;
        this.startTime = DebugSwitch.nowMillis();
        invalidate();
        Logger.d(LOG_TAG, "setTotalTime:" + totalTime);
        MethodCollector.o(81962);
    }

    /**
     * Uses remainingTime from the last drawn frame; before the first draw remainingTime is 0, so
     * the whole duration is returned.
     */
    public long getAlreadyPlayedTime() {
        return duration - remainingTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81970);
        super.onDraw(canvas);

        // Nothing is drawn until a positive total time is set, which also keeps the division below
        // from dividing by zero.
        if (duration <= 0) {
            MethodCollector.o(81970);
            return;
        }

        // A 360-degree sweep traces the whole oval: the fill paint gives the background disc, and
        // the stroke paint on the next line gives the rim.
        canvas.drawArc(innerBounds, 360, 360, false, circlePaint);

        canvas.drawArc(outerBounds, 360, 360, false, rimPaint);

        long nowTime = DebugSwitch.nowMillis();
        remainingTime = startTime + duration - nowTime;
        // Clamped so that a start time in the future, or a countdown that has finished, still
        // gives an angle from 0 to 360.
        if (remainingTime < 0) {
            remainingTime = 0;
        } else if (remainingTime > duration) {
            remainingTime = duration;
        }

        // For example, duration 10000 and remainingTime 2500 give 90 degrees.
        progress = (int) (360 * remainingTime / duration);

        long showText = totalTime - ((duration - remainingTime));
        // Adding 999 before the integer division rounds up to whole seconds: 2500 ms shows "3", 1
        // ms shows "1" and 0 shows "0".
        text = String.valueOf(((int) showText + 999) / 1000);
        if (spinning) {

            // While spinning, a fixed-length arc starts at the progress angle, measured from the
            // top at -90 degrees.
            canvas.drawArc(outerBounds, progress - 90, fuBarLength, false, barPaint);
        } else {
            // Otherwise the bar starts at the top and sweeps counter-clockwise by progress, so it
            // shrinks as time runs out.
            canvas.drawArc(outerBounds, -90, -progress, false, barPaint);
        }

        Paint correctPaint;
        String correctText;
        int length = text.length();
        // Numbers of one to three digits get paints with smaller text as the count of digits
        // grows; longer numbers are replaced by "999+" in the smallest paint.
        if ((correctPaint = paintsByLength.get(length)) == null) {
            correctPaint = quaternaryTextPaint;
            correctText = "999+";
        } else {
            correctText = text;
        }

        // Half the text height minus the descent, added to the centre line, places the text's
        // vertical middle at the view's centre.
        float offsetY = (correctPaint.descent() - correctPaint.ascent()) / 2f;
        offsetY = offsetY - correctPaint.descent();
        float offsetX = correctPaint.measureText(correctText);
        canvas.drawText(correctText,
                getWidth() / 2 - offsetX / 2, getHeight() / 2 + offsetY, correctPaint);

        // Redraws continue frame by frame until remainingTime reaches 0 or paused is set; the last
        // frame shows no bar and "0".
        if (!paused && remainingTime > 0) {
            invalidate();
            if (spinning) {
                incrementProgress();
            }
        }
        MethodCollector.o(81970);
    }
}
