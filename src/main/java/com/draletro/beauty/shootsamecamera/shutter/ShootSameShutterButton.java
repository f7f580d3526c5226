/*
 * Draws a fixed 120dp circular shutter and turns touches on it into recording events. It has two
 * modes, chosen by buttonType. In press mode a quick tap reports a click and holding starts a
 * timed recording. In long-video mode each release starts, pauses or resumes a recording that is
 * kept as segments. onTouchEvent hit-tests, can mirror events to a RecyclerView, and hands them to
 * handleTouch, which calls the per-mode handlers and listeners. A PreviewProgressTimer callback
 * turns elapsed time into recordAngle, and onDraw picks a drawing routine from isAnimating,
 * buttonType and recordState, using paints, rects and radii that animators and draw routines
 * overwrite in place.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.corecamera.model.CaptureResult;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ShootSameShutterButton extends View {

    /**
     * The view is always measured as a BUTTON_SIZE square with centerX/centerY at its middle, so
     * every radius below is measured from that centre and stays visible only while it is under
     * BUTTON_SIZE / 2 (60dp).
     */
    private static final int BUTTON_SIZE = DebugSwitch.dipToPx(120f);
    /**
     * Only these two buttonType values are matched anywhere; any other value is stored by
     * setButtonType but no branch in handleTouch or onDraw matches it, so such a button draws
     * nothing and ignores touches.
     */
    private static final int BUTTON_TYPE_TAKE_PICTURE = 1002;
    private static final int BUTTON_TYPE_LONG_VIDEO_TAKE = 1003;
    private static final int STROKE_WIDTH_THIN = DebugSwitch.dipToPx(3f);
    /**
     * STROKE_WIDTH equals STROKE_WIDTH_THIN, which is why arcRect can be inset by one while
     * circles are offset by the other and the arc still lands on the drawn ring.
     */
    public static final int STROKE_WIDTH = STROKE_WIDTH_THIN;
    private static final int SHADOW_OFFSET = DebugSwitch.dipToPx(2f);
    private static final int IMAGE_HALF_SIZE = DebugSwitch.dipToPx(28f);
    /**
     * Resting value of innerRadius; drawNormalShutter compares innerRadius with it to choose the
     * ring colour, and resetAnimators restores it.
     */
    private static final int NORMAL_RING_RADIUS = DebugSwitch.dipToPx(35f);
    public static final int MAX_RING_RADIUS = DebugSwitch.dipToPx(35f);
    public static final int MIN_INNER_RADIUS = DebugSwitch.dipToPx(10f);
    /**
     * Starting value of dotRadius, restored by resetAnimators after sizeAnimator has shrunk it.
     */
    private static final int RECORD_START_RADIUS = DebugSwitch.dipToPx(17.5f);
    /**
     * Target of recallAnimator and the fixed ring radius (times scale) used by the paused and
     * recall drawings.
     */
    private static final int RECORD_RING_RADIUS = DebugSwitch.dipToPx(45f);
    private static final int RECALL_BAR_LENGTH = DebugSwitch.dipToPx(23f);
    private static final int RECALL_BAR_HEIGHT = DebugSwitch.dipToPx(18f);
    private static final int RECALL_DOT_RADIUS = DebugSwitch.dipToPx(11f);

    private static final int BAR_CORNER_RADIUS = DebugSwitch.dipToPx(2f);
    /**
     * outerRect and arcRect are recomputed on every draw; arcRect is outerRect inset by
     * STROKE_WIDTH_THIN, and all progress arcs, segment ticks and the red point are drawn on it.
     */
    private RectF outerRect;
    public ShutterNormalVideoListener normalVideoListener;
    public ShutterListener longVideoListener;
    /**
     * When false, a press on the photo button that is not already recording is ignored.
     */
    private boolean upClickable = true;
    private int whiteColor;
    private int transparentColor;
    private int disabledColor;
    /**
     * Progress in degrees swept clockwise from the top of the ring; the timer callback ends the
     * recording once it reaches 360.
     */
    public float recordAngle;
    /**
     * Uptime of the last timer tick or (re)start; each tick measures only the time since this
     * value, so paused periods are never counted.
     */
    public long recordStartTime;
    /**
     * Total milliseconds recorded so far, excluding pauses; undoRecord rewinds it from timeStack.
     */
    public long mRecordTime;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint arcPaint;
    private Paint strokePaint;
    private RectF bounds;
    private Paint recallPaint;
    public boolean isRecording;
    public PreviewProgressTimer countdownTimer;
    private int centerY = BUTTON_SIZE / 2;
    private Paint whitePaint;

    /**
     * Shrinks with sizeAnimator down to a floor of STROKE_WIDTH.
     */
    public int dotRadius = RECORD_START_RADIUS;

    private RectF arcRect;

    private Paint centerPaint;
    private int accentColor;
    /**
     * Fixed at MAX_RING_RADIUS; it sizes bounds and the square hit area in isInsideButton.
     */
    private int ringRadius = MAX_RING_RADIUS;
    /**
     * innerRadius shrinks and outerRadius grows while sizeAnimator runs; recallAnimator also
     * writes outerRadius, and resetAnimators restores both.
     */
    public int innerRadius = NORMAL_RING_RADIUS;
    public int outerRadius = ringRadius;
    private int centerX = BUTTON_SIZE / 2;
    public int buttonType = BUTTON_TYPE_TAKE_PICTURE;
    /**
     * timeStack and angleStack hold long-video segment boundaries in step: startLongVideo pushes a
     * 0 baseline, pauseRecord pushes the end of each segment, and undoRecord pops one, so entry i
     * of both stacks belongs to the same boundary.
     */
    private Stack<Long> timeStack = new Stack<>();
    private Stack<Float> angleStack = new Stack<>();
    /**
     * Set to 1 by startLongVideo and resumeRecord, 2 by pauseRecord and undoRecord, 3 by
     * onRecallStart, 0 by stopRecording and resetRecord; it chooses the long-video drawing in
     * onDraw and the action taken on release in onLongVideoActionUp.
     */
    public int recordState = 0;
    /**
     * Multiplier set by setScale; it scales the drawn radii, touchArea and the hit square.
     */
    private float scale = 1;
    public boolean isFullScreen = true;
    /**
     * Written by playShowAnimation, moving from 0 to 1; it stays at 1 outside that animation.
     */
    public float animProgress = 1;
    public boolean isAnimating = false;
    private RectF touchArea;
    /**
     * Compared with the DISABLE_* constants; nothing in this class assigns it, so it keeps its
     * default 0 and presses take the press-and-hold path.
     */
    private int touchMode;

    /**
     * Set only on the press-and-hold path; a release less than 300 ms after it counts as a tap.
     */
    private long mDownTime;
    /**
     * Debounce stamp shared by photo presses and long-video releases; a second event within 500 ms
     * of it is dropped.
     */
    private long lastPressTime;
    /**
     * Set true on every release; the delayed runnable in onNormalActionDown reads it to learn
     * whether the finger was lifted before the hold threshold.
     */
    public boolean isActionUp;

    private boolean showRedPoint = true;

    /**
     * Gates only the forwarding of MOVE events to recyclerView; DOWN and UP are still forwarded
     * while passTouchToRecycler is true.
     */
    public boolean recyclerScrollable = true;
    /**
     * setImage sets both to the same matrix; setScale builds mMatrix as a scaled copy of
     * baseMatrix.
     */
    private Matrix mMatrix;
    private Matrix baseMatrix;
    private ValueAnimator sizeAnimator;
    public RecyclerView recyclerView;
    public Context mContext;

    /**
     * 收到消息的回调
     */
    private PreviewProgressTimer.OnTimeoutListener timeoutCallback = new PreviewProgressTimer.OnTimeoutListener() {
        // Runs on each timer tick: adds the time since recordStartTime to mRecordTime and converts
        // it to degrees, then either finishes the recording once the angle reaches 360 or just
        // redraws.
        @Override
        public void onTimeout() {
            // Degrees per millisecond for a full circle in duration ms; with duration 10000 this
            // is 0.036, so a 50 ms gap adds 1.8 degrees, and with 60000 it is 0.006, adding 0.3
            // degrees.
            float degreePerMs = 360f / duration;
            long addition = SystemClock.uptimeMillis() - recordStartTime;
            // The long-video time listener gets the current uptime on every tick, whether or not
            // the angle has reached 360.
            if (buttonType == BUTTON_TYPE_LONG_VIDEO_TAKE && longVideoTimeListener != null) {
                longVideoTimeListener.onLongVideoTick(SystemClock.uptimeMillis());
            }

            recordAngle += addition * degreePerMs;
            mRecordTime += addition;
            // Moving the reference to now makes the next tick add only its own gap; without it
            // every tick would re-add the whole time since the start.
            recordStartTime = SystemClock.uptimeMillis();
            // 录制到底，停止倒计时
            if (recordAngle >= 360 && isRecording) {
                // Reached only while isRecording; with angle at or above 360 the long-video and
                // photo paths end differently.
                if (buttonType == ShootSameShutterButton.BUTTON_TYPE_LONG_VIDEO_TAKE) {
                    // With a time listener, the long-video path reports the finish, stops the
                    // timer and returns, leaving recordAngle, isRecording and the animators as
                    // they are. Without one, it falls through to the stop and resetAnimators below
                    // without calling stopRecording.
                    if (longVideoTimeListener != null) {
                        longVideoTimeListener.onLongVideoFinish();
                        countdownTimer.stop();
                        return;
                    }
                } else {
                    if (normalVideoListener != null) {
                        normalVideoListener.onNormalPressEnd();

                    }
                    // stopRecording zeroes recordAngle and mRecordTime, so the photo ring empties
                    // after a full-length hold.
                    stopRecording();
                }
                Logger.i(TAG, "animation is end, duration is " + duration);
                countdownTimer.stop();
                // Shrinks the ring back and restores the inner and dot radii that sizeAnimator
                // changed during the hold.
                resetAnimators();
            } else {
                // Below 360, or once recording has stopped, a tick only triggers a redraw so the
                // arc follows recordAngle.
                invalidate();
            }
        }
    };


    private static final String TAG = "ShootSameShutterButton";


    /**
     * Every constructor stores the context before init, because init reads colours and creates the
     * timer through mContext.
     */
    public ShootSameShutterButton(Context context) {
        super(context);

        mContext = context;
        init(context, null);
    }

    public ShootSameShutterButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mContext = context;
        init(context, attributeSet);
    }

    public ShootSameShutterButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        mContext = context;
        init(context, attributeSet);
    }

    /**
     * Builds the four animators once from init. fadeAnimator is created here before sizeAnimator
     * can ever be started, which matters because sizeAnimator's start listener starts
     * fadeAnimator.
     */
    private void initAnimators() {
        // Grows outerRadius from MAX_RING_RADIUS (35dp) to BUTTON_SIZE / 2 (60dp), the full
        // half-width of the view.
        sizeAnimator = ObjectAnimator.ofInt(MAX_RING_RADIUS, BUTTON_SIZE / 2);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerRadius = (int) animation.getAnimatedValue();
                //内环半径的实时控制，外环到中半径之间，线性变化

                int velocityRange = (outerRadius - MAX_RING_RADIUS) / 6;
                // Each frame subtracts one sixth of outerRadius's growth past 35dp from
                // innerRadius, and from dotRadius below. For example, outerRadius 30 px past the
                // start subtracts 5 px that frame, so the shrink speeds up as the ring grows. The
                // floor is checked before subtracting, so one frame can go below MIN_INNER_RADIUS
                // or STROKE_WIDTH before the next frame snaps it back to the floor.
                if (innerRadius <= MIN_INNER_RADIUS) {
                    innerRadius = MIN_INNER_RADIUS;
                } else {
                    innerRadius -= velocityRange;
                }

                //圆点半径的实时控制，外环到线宽之间，线性变化
                if (dotRadius <= STROKE_WIDTH) {
                    dotRadius = STROKE_WIDTH;
                } else {
                    dotRadius -= velocityRange;
                }

                invalidate();
            }
        });

        // Counts fadeOffset down from 35 - 3 - 4 = 28dp to 0 over 800 ms, redrawing each frame.
        fadeAnimator = ObjectAnimator.ofInt(NORMAL_RING_RADIUS - STROKE_WIDTH_THIN - DebugSwitch.dipToPx(4f), 0);
        fadeAnimator.setDuration(800);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeOffset = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        sizeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The fade runs only in full-screen style; isFading is cleared again on touch
                // release and in resetAnimators.
                if (isFullScreen) {
                    isFading = true;
                    fadeAnimator.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Runs from 10dp to 35dp, but each frame only requests a redraw; the animated value is not
        // stored.
        scaleAnimator = ObjectAnimator.ofInt(DebugSwitch.dipToPx(10), DebugSwitch.dipToPx(35));
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        // Grows the recording ring's outerRadius from 35dp to 45dp when a long-video recording
        // starts.
        recallAnimator = ObjectAnimator.ofInt(MAX_RING_RADIUS, RECORD_RING_RADIUS);
        recallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerRadius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * Routes a touch to the mode's handler: photo mode reacts to press and release, long-video
     * mode only to release. CANCEL is treated like UP. It always returns true, so the view keeps
     * the gesture.
     */
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
                    onNormalActionDown();
                    // Makes the next drawNormalShutter rebuild the arc gradient from the current
                    // outerRadius and scale.
                    needShaderInit = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
                    onNormalActionUp();
                    needShaderInit = false;
                } else if (buttonType == BUTTON_TYPE_LONG_VIDEO_TAKE) {
                    onLongVideoActionUp();
                }
                // Any release or cancel ends the fade flag, whatever the mode.
                isFading = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Square hit test in view-local coordinates with half-side (ringRadius + STROKE_WIDTH) * scale
     * + 10dp. At scale 1 that is 35 + 3 + 10 = 48dp, a 96dp square centred in the 120dp view.
     */
    private boolean isInsideButton(float xPos, float yPos) {
        float touchRadius = DebugSwitch.dipToPx(10f);
        return Math.abs(xPos - centerX) < ((ringRadius + STROKE_WIDTH) * scale + touchRadius) &&
                Math.abs(yPos - centerY) < ((ringRadius + STROKE_WIDTH) * scale + touchRadius);
    }

    private void init(Context context, AttributeSet attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Colours are read through mContext, which each constructor assigns before calling init.
        accentColor = ContextCompat.getColor(mContext, R.color.app_color);
        whiteColor = ContextCompat.getColor(mContext, R.color.white);
        transparentColor = ContextCompat.getColor(mContext, R.color.transparent_background);
        disabledColor = ContextCompat.getColor(mContext, R.color.black_tenth_percent);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(accentColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The progress arc is one pixel wider than the ring stroke and has round ends.
        arcPaint.setStrokeWidth(STROKE_WIDTH + 1);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(whiteColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        strokePaint.setAntiAlias(true);

        recallPaint = new Paint();
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_recall));
        recallPaint.setStyle(Paint.Style.STROKE);
        recallPaint.setStrokeWidth(STROKE_WIDTH);
        recallPaint.setAntiAlias(true);

        // A 70dp square around the centre; onDraw derives touchArea from it and getPaddingTop uses
        // its height.
        bounds = new RectF(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setAntiAlias(true);
        touchArea = new RectF();

        touchArea = new RectF();
        outerRect = new RectF();
        arcRect = new RectF();

        segmentAngles = new ArrayList<>();
        segmentTimes = new ArrayList<>();

        // 270 degrees is the top of the circle in Canvas arc angles (0 at three o'clock,
        // clockwise), so progress arcs start at twelve o'clock.
        startAngle = 270;
        // The timer is bound to the main looper and calls timeoutCallback on each tick.
        countdownTimer = new PreviewProgressTimer(mContext.getMainLooper(), this.timeoutCallback);
        initAnimators();

        // Views created from code pass null attrs and keep the default isFullScreen of true.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.shutter_btn_full_screen});
            isFullScreen = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
    }

    /**
     * Draws the photo-mode show animation with the long-video drawing at inverted progress. For
     * example, progress 0.25 is drawn as 0.75, so as the animator runs 0 to 1 the white fill fades
     * out and the centre disk shrinks instead of growing.
     */
    private void drawAnimNormal(Canvas canvas) {
        // Draws with the inverted progress and restores the animator's value afterwards, so extra
        // draws before the next update see the same value.
        float storedProgress = animProgress;
        animProgress = 1 - animProgress;
        drawAnimLongVideo(canvas);
        animProgress = storedProgress;
    }

    /**
     * Drawn while recordState is 1. Its radii follow outerRadius, which recallAnimator grows from
     * 35dp to 45dp as recording begins.
     */
    private void drawRecordingLongVideo(Canvas canvas) {
        // arcRect below ends up with this same radius (outerRadius minus the inset), so the
        // progress arc sits exactly on this ring.
        float strokeRadius = (outerRadius - STROKE_WIDTH_THIN);

        strokePaint.setColor(Color.parseColor("#F6F6F6"));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint);

        if (outerRect == null) {
            outerRect = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        } else {
            outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        }

        if (arcRect == null) {
            arcRect = new RectF(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                    outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);
        } else {
            arcRect.set(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                    outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);
        }

        // Draw order is ring, red point, progress arc, two bars, then segment ticks; later draws
        // cover earlier ones.
        drawRedPoint(canvas);

        drawProgressArc(canvas, strokeRadius * 1);

        // Two 4dp-wide, 18dp-tall bars: the first spans centre-8dp to centre-4dp, and the copy
        // shifted right by 12dp spans centre+4dp to centre+8dp, so the pair sits symmetrically
        // about the centre.
        float startX = centerX - DebugSwitch.dipToPx(8f);
        float height = RECALL_BAR_HEIGHT * 0.5f;
        float startY = centerY - height;
        float stopX = centerX - DebugSwitch.dipToPx(4f);
        float stopY = centerY + height;
        Paint mPaint = new Paint();
        RectF rectF = new RectF(startX, startY, stopX, stopY);
        // The gradient's end points sit over the second bar's position, and CLAMP extends the end
        // colours, so both bars are painted by one fixed gradient.
        LinearGradient linearGradient = new LinearGradient(rectF.right + DebugSwitch.dipToPx(12f), rectF.top, rectF.left + DebugSwitch.dipToPx(12f), rectF.bottom,
                ContextCompat.getColor(getContext(),R.color.shutter_center_circle_start),  ContextCompat.getColor(getContext(),R.color.shutter_center_circle_end), Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);

        canvas.drawRoundRect(rectF, BAR_CORNER_RADIUS, BAR_CORNER_RADIUS, mPaint);
        rectF.left += DebugSwitch.dipToPx(12f);
        rectF.right += DebugSwitch.dipToPx(12f);
        canvas.drawRoundRect(rectF, BAR_CORNER_RADIUS, BAR_CORNER_RADIUS, mPaint);

        drawRecallSegments(canvas);
    }

    /**
     * Drawn while recordState is 2, at the fixed 45dp * scale radius rather than outerRadius.
     */
    private void drawPauseLongVideo(Canvas canvas) {

        float strokeRadius = (RECORD_RING_RADIUS * scale);

        strokePaint.setColor(Color.parseColor("#F6F6F6"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // The ring sits STROKE_WIDTH inside the 45dp radius and arcRect is inset by the same
        // amount, so at scale 1 both the ring and the arcs lie on a 42dp circle.
        canvas.drawCircle(centerX, centerY, strokeRadius - STROKE_WIDTH, strokePaint);

        float radius = RECORD_RING_RADIUS * scale;
        if (outerRect == null) {
            outerRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        } else {
            outerRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }

        if (arcRect == null) {
            arcRect = new RectF(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                    outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);
        } else {
            arcRect.set(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                    outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);
        }

        // Shows the frozen progress, the filled centre dot and ticks at the earlier segment
        // boundaries.
        drawRedPoint(canvas);
        drawProgressArc(canvas, strokeRadius);
        drawRecallDot(canvas);
        drawRecallSegments(canvas);
    }


    /**
     * Drawn while recordState is 3. It shows the progress up to the start of the newest segment
     * solidly and draws that segment pulsing.
     */
    private void drawRecallLongVideo(Canvas canvas) {

        float strokeRadius = (RECORD_RING_RADIUS * scale);

        strokePaint.setColor(Color.parseColor("#F6F6F6"));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, strokeRadius - STROKE_WIDTH, strokePaint);

        float radius = RECORD_RING_RADIUS * scale;
        if (outerRect == null) {
            outerRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        } else {
            outerRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }

        if (arcRect == null) {
            arcRect = new RectF(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                    outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);
        } else {
            arcRect.set(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                    outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);
        }

        drawRedPoint(canvas);

        // Dividing by about √2 puts the gradient's ends on the ring's lower-left and upper-right
        // points at 45 degrees; for a 135 px radius the offset is about 95.5 px.
        float offset = strokeRadius / 1.414f;
        LinearGradient shader = new LinearGradient(
                centerX - offset, centerY + offset, centerX + offset, centerY - offset,
                ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);

        // Sweeps to the start of the newest segment. With stacks [0, a1, a2] the solid arc ends at
        // a1, and drawRecallProgress draws a1 to a2. Fewer than two entries draws no solid arc.
        if (angleStack.size() > 1) {
            canvas.drawArc(arcRect, 270, angleStack.get(angleStack.size() - 2), false, arcPaint);
        }
        drawRecallDot(canvas);
        drawRecallProgress(canvas);
        drawRecallSegments(canvas);

    }

    /**
     * Show-animation drawing, scaled by animProgress. In full-screen style it draws a white disk
     * whose opacity follows progress inside a white ring. Otherwise a white disk covers a gradient
     * disk except for a STROKE_WIDTH_THIN band at the edge. Both styles add a gradient centre disk
     * that grows with progress.
     */
    private void drawAnimLongVideo(Canvas canvas) {
        if (isFullScreen) {

            float strokeRadius = (outerRadius - STROKE_WIDTH_THIN);

            if (whitePaint == null) {
                whitePaint = new Paint();
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setAntiAlias(true);
                whitePaint.setColor(whiteColor);
                whitePaint.setStrokeWidth(STROKE_WIDTH_THIN);
            }
            //画白色圆
            whitePaint.setAlpha((int) (animProgress * 255));
            // Alpha follows progress, so 0.5 gives 127; the disk radius is STROKE_WIDTH_THIN / 2
            // (integer division) inside the ring's centre line.
            canvas.drawCircle(centerX, centerY, strokeRadius - STROKE_WIDTH_THIN / 2, whitePaint);

            strokePaint.setColor(whiteColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint);
        } else {


            // strokeRadius + STROKE_WIDTH_THIN equals outerRadius, so the gradient disk fills the
            // full outer radius before the white disk is laid over it.
            float strokeRadius = (outerRadius - STROKE_WIDTH_THIN);

            LinearGradient shader = new LinearGradient(
                    centerX - strokeRadius, centerY + strokeRadius, centerX + strokeRadius, centerY - strokeRadius,
                    ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
            ringPaint.setStrokeWidth(STROKE_WIDTH_THIN);
            ringPaint.setColor(accentColor);
            ringPaint.setShader(shader);
            ringPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, strokeRadius + STROKE_WIDTH_THIN, ringPaint);
            if (whitePaint == null) {
                whitePaint = new Paint();
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setAntiAlias(true);
                whitePaint.setColor(whiteColor);
                whitePaint.setStrokeWidth(STROKE_WIDTH_THIN);
            }
            //画白色圆
            whitePaint.setAlpha((int) (animProgress * 255));
            canvas.drawCircle(centerX, centerY, strokeRadius, whitePaint);
        }

        // Half of RECALL_BAR_LENGTH (11.5dp) times progress, so the centre disk grows from nothing
        // at 0 to 11.5dp at 1.
        float circleRadius = RECALL_BAR_LENGTH * 0.5f * animProgress;
        LinearGradient shader = new LinearGradient(
                centerX - circleRadius, centerY + circleRadius, centerX + circleRadius, centerY - circleRadius,
                ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
        fillPaint.setColor(accentColor);
        fillPaint.setShader(shader);
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
    }

    /**
     * Idle long-video shutter (recordState 0): a white ring in full-screen style, or a gradient
     * ring otherwise, both scaled by scale.
     */
    private void drawLongVideoShutter(Canvas canvas) {
        if (isFullScreen) {
            //画白色圆
            float strokeRadius = (outerRadius - STROKE_WIDTH_THIN / 2);
            strokePaint.setColor(whiteColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, strokeRadius * scale, strokePaint);
        } else {
            float strokeRadius = (outerRadius - STROKE_WIDTH_THIN) * scale;
            float offset = strokeRadius / 1.414f;
            LinearGradient shader = new LinearGradient(
                    centerX - offset, centerY + offset, centerX + offset, centerY - offset,
                    ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
            ringPaint.setStrokeWidth(STROKE_WIDTH_THIN);
            ringPaint.setColor(accentColor);
            ringPaint.setShader(shader);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, strokeRadius + STROKE_WIDTH_THIN / 2, ringPaint);
        }
    }

    /**
     * Photo shutter: an optional inner circle, an outer ring and the progress arc. In
     * non-full-screen style the ring colour depends on whether innerRadius is still at its resting
     * value; in full-screen style the ring is white and the inner fill uses transparentColor.
     */
    private void drawNormalShutter(Canvas canvas) {
        if (!isFullScreen) {
            //shader of 内环

            float strokeRadius = (innerRadius * scale * 2 / 3);
            LinearGradient shader = new LinearGradient(
                    centerX - strokeRadius, centerY + strokeRadius, centerX + strokeRadius, centerY - strokeRadius,
                    ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
            fillPaint.setColor(accentColor);
            fillPaint.setShader(shader);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(STROKE_WIDTH);
            // innerRadius is at NORMAL_RING_RADIUS only until sizeAnimator shrinks it during a
            // hold; resetAnimators puts it back.
            if (innerRadius == NORMAL_RING_RADIUS) {
                strokePaint.setColor(transparentColor);
            } else {
                strokePaint.setColor(disabledColor);
            }
        } else {
            fillPaint.setShader(null);
            fillPaint.setColor(transparentColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(STROKE_WIDTH);
            strokePaint.setColor(whiteColor);
        }
        //画白色圆
        if (innerRadius > MIN_INNER_RADIUS) {
            // The inner circle is drawn only while innerRadius is above MIN_INNER_RADIUS; at or
            // below it the radius is 0.
            canvas.drawCircle(centerX, centerY, innerRadius * scale - STROKE_WIDTH / 2, fillPaint);
        } else {
            canvas.drawCircle(centerX, centerY, innerRadius * 0, fillPaint);
        }

        // Fresh rects are made on every draw from outerRadius * scale, so growth from sizeAnimator
        // and changes from setScale show on the next frame.
        outerRect = new RectF(centerX - outerRadius * scale, centerY - outerRadius * scale, centerX + outerRadius * scale, centerY + outerRadius * scale);
        arcRect = new RectF(outerRect.left + STROKE_WIDTH_THIN, outerRect.top + STROKE_WIDTH_THIN,
                outerRect.right - STROKE_WIDTH_THIN, outerRect.bottom - STROKE_WIDTH_THIN);

        //画白色圆环
        if (isRecording) {
            // centerX - arcRect.left equals outerRadius * scale - STROKE_WIDTH_THIN. At 35dp and
            // scale 1 the ring is at 32dp while recording and 34dp when idle, because of
            // SHADOW_OFFSET.
            canvas.drawCircle(centerX, centerY, centerX - arcRect.left, strokePaint);
        } else {
            float strokePaintRadius = centerX - arcRect.left + SHADOW_OFFSET;
            canvas.drawCircle(centerX, centerY, strokePaintRadius, strokePaint);
        }

        // The arc gradient is rebuilt only when a press has requested it or on the first draw,
        // then reused until the next press.
        if (needShaderInit) {
            float offset = (outerRadius * scale) / 1.414f;
            LinearGradient shader = new LinearGradient(
                    centerX - offset, centerY + offset, centerX + offset, centerY - offset,
                    ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
            arcPaint.setShader(shader);
            needShaderInit = false;
        }
        // Sweep follows recordAngle clockwise from the top; stopRecording sets it back to 0.
        canvas.drawArc(arcRect, startAngle, recordAngle, false, arcPaint);
    }

    /**
     * Filled gradient disk of RECALL_DOT_RADIUS * scale, drawn in the paused and recall states.
     */
    private void drawRecallDot(Canvas canvas) {
        float strokeRadius = (RECALL_DOT_RADIUS * scale);
        float offset = strokeRadius / 1.414f;
        LinearGradient shader = new LinearGradient(
                centerX - offset, centerY + offset, centerX + offset, centerY - offset,
                ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(accentColor);
        fillPaint.setShader(shader);
        canvas.drawCircle(centerX, centerY, strokeRadius, fillPaint);
    }

    /**
     * Passing the current type only updates full-screen style. A new type resets the arc paint,
     * sets the full-circle duration and plays the show animation; an unknown type is just stored.
     * Both paths redraw.
     */
    public void setButtonType(int type, boolean isFullScreen) {
        if (buttonType == type) {
            this.isFullScreen = isFullScreen;
        } else {
            buttonType = type;
            if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
                arcPaint.setColor(accentColor);
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
                // 10000 ms for a full circle in photo mode and 60000 ms in long-video mode;
                // startLongVideo and setDuration can replace these later.
                duration = 10000;
                playShowAnimation();
            } else if (buttonType == BUTTON_TYPE_LONG_VIDEO_TAKE) {
                arcPaint.setColor(accentColor);
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
                duration = 60000;
                playShowAnimation();
            }
        }
        Logger.i(TAG, "shutter button type is " + buttonType);
        invalidate();
    }

    /**
     * Release in photo mode. Released within 300 ms of mDownTime it is a tap. For example, a press
     * at t and release at t+200 calls onNormalClick, and the runnable at t+300 sees isActionUp and
     * does not record. A release at t+400, after recording began at t+300, stops it.
     */
    private void onNormalActionUp() {
        Logger.i(TAG, "shutter button normal action up");
        isActionUp = true;
        Logger.d(TAG, "mIsActionUp = true");

        // These touch modes handled everything on press, so release does nothing.
        if (touchMode == DISABLE_LONG_PRESS || touchMode == DISABLE_CLICK) {

        } else if (SystemClock.uptimeMillis() - mDownTime < 300) {
            if (normalVideoListener != null) {
                normalVideoListener.onNormalClick();
            }
        } else {
            // A late release only stops a recording that actually started, for example not when
            // the delayed start was skipped because the finger moved.
            if (isRecording) {
                stopRecording();
                if (normalVideoListener != null) {
                    normalVideoListener.onNormalPressEnd();


                }
            }

        }
    }

    /**
     * Milliseconds needed to sweep the full 360 degrees; read by the timer callback on every tick.
     */
    public float duration = 10000;// 初始化录制完成的总时长

    /**
     * Press in photo mode. Presses are debounced and can be blocked by the listener. Nothing
     * happens while recording. Otherwise the press clicks, records at once, or arms a delayed
     * start, depending on touchMode.
     */
    private void onNormalActionDown() {
        Logger.i(TAG, "shutter button normal action down");
        long curTime = SystemClock.uptimeMillis();
        // Within 500 ms of the last accepted press the event is dropped and lastPressTime stays
        // unchanged.
        if (curTime - lastPressTime < 500) {
            return;
        }
        // A blocked press returns before lastPressTime is stamped, so it does not start a new
        // debounce window.
        if (normalVideoListener != null && normalVideoListener.isPressBlocked()) {
            return;
        }
        lastPressTime = SystemClock.uptimeMillis();

        if (!isRecording) {
            if (touchMode == DISABLE_TOUCH || !upClickable) {
            } else if (touchMode == DISABLE_LONG_PRESS) {
                // With long press disabled the click fires on press, not on release.
                if (normalVideoListener != null) {
                    normalVideoListener.onNormalClick();
                }
            } else if (touchMode == DISABLE_CLICK) {
                // With click disabled recording starts at once, with scaleAnimator only;
                // sizeAnimator is not started on this path.
                isRecording = true;
                recordStartTime = SystemClock.uptimeMillis();
                countdownTimer.start(0, 50);
                startScaleAnim(500);
                if (normalVideoListener != null) {
                    normalVideoListener.onNormalPressStart();
                }
            } else {
                // Default path: the press counts as a hold only if it is still down 300 ms later.
                mDownTime = SystemClock.uptimeMillis();
                isActionUp = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starts recording only if the finger was not lifted, no recording began
                        // meanwhile, and the gesture has not moved past touchSlop.
                        if (!isActionUp && !isRecording && !isMoved) {
                            // Below API 18 a hold shows a message instead of recording.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                ToastUtils.makeText(mContext, mContext.getString(R.string.str_api_low), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            isRecording = true;
                            recordStartTime = SystemClock.uptimeMillis();
                            countdownTimer.start(0, 50);
                            startScaleAnim(500);
                            // Starts the ring growth; its start listener also starts fadeAnimator
                            // in full-screen style.
                            startSizeAnim(800);
                            if (normalVideoListener != null) {
                                normalVideoListener.onNormalPressStart();
                            }
                        }

                    }
                }, 300);

            }
        }
    }

    /**
     * Release in long-video mode only notifies longVideoListener. This view's own recordState
     * changes only through startLongVideo, pauseRecord, resumeRecord, onRecallStart, undoRecord
     * and the reset methods.
     */
    private void onLongVideoActionUp() {
        // A release that ends a drag past touchSlop is treated as a swipe, not a shutter press.
        if (isMoved) {
            return;
        }

        long currentTime = SystemClock.uptimeMillis();
        // Debounce shared with photo presses: releases within 500 ms of the last accepted one are
        // ignored.
        if (currentTime - lastPressTime < 500) {
            return;
        }
        lastPressTime = SystemClock.uptimeMillis();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtils.makeText(mContext, mContext.getString(R.string.str_api_low), Toast.LENGTH_SHORT).show();
            return;
        }
        // 0 asks to start, 1 asks to pause when the listener allows it, and 2 or 3 ask to resume.
        switch (recordState) {
            case 0:
                //开始拍摄长视频
                if (longVideoListener != null) {
                    longVideoListener.onStartRecord();
                }
                break;
            case 1:
                //可以暂停录制
                if (longVideoListener.canPauseRecord()) {
                    longVideoListener.onPauseRecord();
                }
                break;
            case 2:
            case 3:
                //恢复录制
                longVideoListener.onResumeRecord();
                break;
        }
    }


    /**
     * Runs animProgress from 0 to 1 over 200 ms; while it runs, onDraw uses the animation drawings
     * instead of the state drawings.
     */
    private void playShowAnimation() {
        // With a single value the animator starts from 0 and ends at that value.
        ValueAnimator v = ValueAnimator.ofFloat(1);
        v.setDuration(200);
        v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                // isAnimating is set in the first update rather than before start, so frames drawn
                // before that update still use the normal state drawing.
                isAnimating = true;
                invalidate();
            }
        });

        v.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the final value and leaves animation mode even if the last frame was
                // skipped.
                animProgress = 1;
                isAnimating = false;
                invalidate();
            }
        });
        v.start();
    }

    //普通录制的变量
    private static final int DISABLE_LONG_PRESS = 1;
    private static final int DISABLE_CLICK = 2;
    private static final int DISABLE_TOUCH = 3;

    /**
     * Set once a drag exceeds touchSlop; cleared on every release.
     */
    public boolean isMoved;

    /** Whether the shutter is a recording shutter, as the capture controller's onToggle reports it. */
    public boolean videoModeFlag;

    /**
     * Screen coordinates of the last DOWN, used for the drag distance.
     */
    private float startX = 0;
    private float startY = 0;
    /**
     * Minimum drag, in pixels, for a gesture to count as moved.
     */
    private final int touchSlop = DebugSwitch.dipToPx(5);

    /**
     * Set in onDraw from the recording state, so whether events go to recyclerView follows the
     * state of the last drawn frame.
     */
    private volatile boolean passTouchToRecycler = true;


    /**
     * Hit-tests and throttles DOWN, tracks the drag distance, forwards events to recyclerView
     * while allowed, and passes the gesture to handleTouch, except for releases that end a drag
     * while not recording.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev == null){
            return false;
        }

        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // Returning false on DOWN means this view gets no further events from that gesture.
            if(isInsideButton(ev.getX(),ev.getY()) == false){
                return false;
            }

            // A DOWN within ClickThrottle's 200 ms window is refused in the same way.
            boolean isClickFreq = ClickThrottle.isTooFrequent(200);
            if(isClickFreq){
                return false;
            }
        }


        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //保证recyclerView能够收到action_up事件
            isActionUp = true;
            if (recyclerView != null && passTouchToRecycler) {
                recyclerView.onTouchEvent(ev);
            }
            // When not recording, a moved gesture ends as a swipe and skips handleTouch; while
            // recording, every release reaches handleTouch.
            if (!isRecording) {
                if (isMoved) {
                    isMoved = false;
                    startX = 0;
                    startY = 0;
                    return true;
                }
                handleTouch(ev);
            } else {
                handleTouch(ev);
            }
            // Clears the drag state so the next gesture starts fresh.
            isMoved = false;
            startX = 0;
            startY = 0;
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getRawX();
            float moveY = ev.getRawY();
            // Euclidean distance from the DOWN point. A 3 px by 4 px drag gives 5, which counts as
            // moved only if it exceeds touchSlop.
            int moveDistance = (int) Math.hypot(moveX - startX, moveY - startY);
            if (moveDistance > touchSlop) {
                isMoved = true;
            }

            // recyclerScrollable can stop MOVE forwarding without affecting DOWN and UP.
            if (recyclerView != null && passTouchToRecycler && recyclerScrollable) {
                recyclerView.onTouchEvent(ev);
            }
            return true;
        } else {

            // DOWN, CANCEL and other actions go to handleTouch. Only DOWN is forwarded to
            // recyclerView and records the start point.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (recyclerView != null && passTouchToRecycler) {
                    recyclerView.onTouchEvent(ev);
                }
                startX = ev.getRawX();
                startY = ev.getRawY();
            }

            return handleTouch(ev);
        }
    }


    private List<Float> segmentAngles;
    private List<Float> segmentTimes;
    /**
     * Arc start angle for the photo ring, the segment ticks and the recall pulse; set to 270 in
     * init.
     */
    private float startAngle;

    /**
     * Starts a long-video recording of duration ms. Calling it while already recording stops and
     * zeroes the recording instead.
     */
    public void startLongVideo(int duration) {
        if (!isRecording) {
            this.duration = duration;
            // Angle for the red point at the 15-second mark. (15000 / duration) * 360 is the
            // mark's angle from the top; -90 turns that into a Canvas angle, and -2.5 centres the
            // 5-degree red arc on it. With 60000 ms: 90 - 90 - 2.5 = -2.5, so the arc spans -2.5
            // to 2.5 degrees, at three o'clock.
            startOffsetAngle = ((15000f / this.duration) * 360f) - 90f - 2.5f;
            isRecording = true;
            recordState = 1;
            recordStartTime = SystemClock.uptimeMillis();
            countdownTimer.start(0, 50);
            // Baseline entries, so every later boundary has a predecessor and undoRecord can
            // rewind to zero.
            angleStack.push(0f);
            timeStack.push(0l);
            // Rounds the duration down to whole seconds before comparing: 15999 ms becomes 15000
            // and hides the red point, while 16000 shows it.
            if (1000 * (duration / 1000) > 15000) {
                showRedPoint = true;
            } else {
                showRedPoint = false;
            }
            startRecallAnim(500);
        } else {
            stopRecording();
        }
    }


    /**
     * Draws a 3-degree tick at each boundary between earlier segments, skipping the 0 baseline and
     * the newest entry. The newest entry is also ticked while recording (state 1), because it then
     * marks where the current segment began. For example, stacks [0, a1] while recording tick a1,
     * and [0, a1, a2] when paused also tick only a1.
     */
    private void drawRecallSegments(Canvas canvas) {
        if (angleStack.size() <= 1) {
            return;
        }
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_recall));

        for (int i = 1; i < angleStack.size() - 1; i++) {
            float angle = angleStack.get(i);
            canvas.drawArc(arcRect, angle + startAngle, 3f, false, strokePaint);
        }

        if (recordState == 1) {
            canvas.drawArc(arcRect, angleStack.peek() + startAngle, 3f, false, strokePaint);
        }
    }

    /**
     * Draws the newest segment, from the second-to-last to the last boundary, with an alpha that
     * pulses over time.
     */
    private void drawRecallProgress(Canvas canvas) {
        if (angleStack.size() <= 1) {
            return;
        }

        float from = angleStack.get(angleStack.size() - 2);
        float to = angleStack.get(angleStack.size() - 1);
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_recall));
        // Sine of uptime with a 1024 ms period, scaled by 128 around 127, so the alpha rises and
        // falls about once a second and peaks at 255.
        int progress = (int) (Math.sin((int) (SystemClock.uptimeMillis()) * Math.PI * 2 / 1024) * 128 + 127);
        recallPaint.setAlpha(progress);
        canvas.drawArc(arcRect, from + startAngle, to - from, false, recallPaint);
        // Requesting another frame from inside the draw keeps the pulse animating for as long as
        // the recall state is shown.
        invalidate();
    }


    /**
     * Expects the caller to have set arcRect; draws recordAngle from the top with a diagonal
     * gradient across the given radius.
     */
    void drawProgressArc(Canvas canvas, float strokeRadius) {
        float offset = strokeRadius / 1.414f;
        LinearGradient shader = new LinearGradient(
                centerX - offset, centerY + offset, centerX + offset, centerY - offset,
                ContextCompat.getColor(getContext(),R.color.shutter_range_start),  ContextCompat.getColor(getContext(),R.color.shutter_range_end), Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);
        canvas.drawArc(arcRect, 270, recordAngle, false, arcPaint);
    }

    /**
     * Canvas angle where drawRedPoint starts its 5-degree arc; computed in startLongVideo.
     */
    private float startOffsetAngle = 0;

    public boolean isFullProgress() {
        return recordAngle >= 360;
    }

    /**
     * Always enters state 2. Only a running recording stops its timer and pushes its angle and
     * time as the end of a segment.
     */
    public void pauseRecord() {
        recordState = 2;
        if (isRecording) {
            isRecording = false;
            countdownTimer.stop();
            angleStack.push(recordAngle);
            timeStack.push(mRecordTime);
        }
        invalidate();
    }

    /**
     * Resumes with a fresh recordStartTime, so the paused gap adds nothing. When already recording
     * it stops and zeroes instead.
     */
    public void resumeRecord() {
        if (!isRecording) {
            isRecording = true;
            recordStartTime = SystemClock.uptimeMillis();
            countdownTimer.start(0, 50);
            recordState = 1;
        } else {
            stopRecording();
        }
    }

    public void onRecallStart() {
        recordState = 3;
        invalidate();
    }

    /**
     * Stops the recording, drops all segments, then stops the timer and animators through reset.
     */
    public void resetRecord() {
        recordState = 0;
        stopRecording();
        angleStack.clear();
        timeStack.clear();
        reset(BUTTON_TYPE_LONG_VIDEO_TAKE);
    }

    /**
     * Removes the newest segment. With stacks [0, a1, a2] it pops to [0, a1] and restores
     * recordAngle to a1 in state 2. With only the baseline, or nothing, it clears everything and
     * returns to state 0. With [0, a1] it pops to [0] and stays in state 2 at angle 0.
     */
    public void undoRecord() {
        if (timeStack.isEmpty() || timeStack.size() == 1) {
            timeStack.clear();
            angleStack.clear();
            recordState = 0;
            reset(BUTTON_TYPE_LONG_VIDEO_TAKE);
        } else {
            timeStack.pop();
            angleStack.pop();
            mRecordTime = timeStack.peek();
            recordAngle = angleStack.peek();
            recordState = 2;
            invalidate();
        }
    }

    public void refreshFrame() {
        invalidate();
    }

    public void refreshOverlay() {
        invalidate();
    }

    /**
     * Draws nothing when the duration is 15 seconds or less, as decided in startLongVideo.
     */
    void drawRedPoint(Canvas canvas) {
        if (!showRedPoint) {
            return;
        }
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_red_point));
        canvas.drawArc(arcRect, startOffsetAngle, 5, false, recallPaint);
    }

    private ValueAnimator recallAnimator;

    private void startRecallAnim(int duration) {
        recallAnimator.setDuration(duration);
        recallAnimator.start();
    }

    /**
     * True at start, so the first photo-mode draw builds the arc gradient.
     */
    private boolean needShaderInit = true;

    public boolean isUpClickable() {
        return upClickable;
    }


    private ValueAnimator scaleAnimator;

    /**
     * Stops the timer, cancels animators and zeroes progress for either known type; other values
     * do nothing.
     */
    public void reset(int type) {
        if (type == BUTTON_TYPE_TAKE_PICTURE || type == BUTTON_TYPE_LONG_VIDEO_TAKE) {
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            resetAnimators();
            recordAngle = 0;
            mRecordTime = 0;
        }
    }

    /**
     * Cancels all three running animators and restores the radii they change. The redraw is posted
     * one second later rather than requested at once.
     */
    public void resetAnimators() {
        if(scaleAnimator != null){
            scaleAnimator.cancel();
        }
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
            isFading = false;
        }
        if (recallAnimator != null) {
            recallAnimator.cancel();
        }

        innerRadius = NORMAL_RING_RADIUS;
        outerRadius = MAX_RING_RADIUS;
        dotRadius = RECORD_START_RADIUS;
        postInvalidateDelayed(1000);
    }

    /**
     * Clears the recording flag, state and progress. The timer and animators are left as they are;
     * reset and the timer callback stop them.
     */
    public void stopRecording() {
        isRecording = false;
        recordState = 0;
        recordAngle = 0;
        mRecordTime = 0;
        invalidate();
    }

    /**
     * Changes the type but keeps the current full-screen style.
     */
    public void setTypeKeepFullScreen(int type) {
        setButtonType(type, isFullScreen);
    }

    private Bitmap image = null;

    /**
     * releaseNormalPress and pressNormal call the photo handlers directly, skipping the hit test,
     * ClickThrottle and drag checks in onTouchEvent, but keeping their own debounce and listener
     * checks.
     */
    public void releaseNormalPress() {
        if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
            onNormalActionUp();
        }
    }

    public void pressNormal() {
        if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
            onNormalActionDown();
        }
    }

    /**
     * Half the space left around bounds: (120dp - 70dp) / 2 = 25dp.
     */
    @Override
    public int getPaddingTop() {
        return (int) (getViewHeight() - bounds.height()) / 2;
    }

    public float getRecordAngel() {
        return recordAngle;
    }

    public int getViewHeight() {
        return BUTTON_SIZE;
    }

    public ValueAnimator fadeAnimator;
    public boolean isFading = false;
    public float fadeOffset = 0;

    /**
     * Uses the show-animation drawing while isAnimating is set; otherwise it draws by buttonType
     * and, in long-video mode, by recordState, updating passTouchToRecycler as it goes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isAnimating) {
            if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
                drawAnimNormal(canvas);
                Logger.d(TAG, "drawAnimNormalShutterNew");
            } else if (buttonType == BUTTON_TYPE_LONG_VIDEO_TAKE) {
                drawAnimLongVideo(canvas);
                Logger.d(TAG, "drawAnimLongVideoShutterNew");
            }
        } else {
            if (buttonType == BUTTON_TYPE_TAKE_PICTURE) {
                // Shrinks bounds by scale around its centre; at scale 0.8 a 70dp square loses 7dp
                // on each side and becomes 56dp.
                touchArea.set(
                        bounds.left + bounds.width() * (1 - scale) / 2f,
                        bounds.top + bounds.height() * (1 - scale) / 2f,
                        bounds.right - bounds.width() * (1 - scale) / 2f,
                        bounds.bottom - bounds.height() * (1 - scale) / 2f);
                drawNormalShutter(canvas);
                Logger.d(TAG, "drawNormalShutterNew" +
                        ", mIsRecording = " + isRecording);

                // RecyclerView forwarding stops while a photo-mode recording is running.
                passTouchToRecycler = !isRecording;
            } else if (buttonType == BUTTON_TYPE_LONG_VIDEO_TAKE) {
                switch (recordState) {
                    case 0:
                        passTouchToRecycler = true;
                        drawLongVideoShutter(canvas);
                        Logger.d(TAG, "drawLongVideoShutterNew");
                        break;
                    case 1:
                        passTouchToRecycler = false;
                        drawRecordingLongVideo(canvas);
                        Logger.d(TAG, "drawRecordingLongVideo");
                        break;
                    case 2:
                        passTouchToRecycler = false;
                        drawPauseLongVideo(canvas);
                        Logger.d(TAG, "drawPauseLongVideo");
                        break;
                    // The recall state leaves passTouchToRecycler as the previous state set it.
                    case 3:
                        drawRecallLongVideo(canvas);
                        Logger.d(TAG, "drawRecallLongVideo");
                        break;
                }
            }
        }
        super.onDraw(canvas);
    }


    /**
     * Ignores the parent's measure specs and always takes BUTTON_SIZE in both directions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(BUTTON_SIZE, BUTTON_SIZE);
    }

    /**
     * Scales the bitmap so its width becomes dipToPx(60) px and places its top-left corner
     * IMAGE_HALF_SIZE above and left of the centre. A 120 px wide bitmap with dipToPx(60) = 180
     * gets scale 1.5. A null bitmap is ignored.
     */
    public void setImage(Bitmap image) {
        if (image != null) {
            float imageSize = (float) 120;
            float width = image.getWidth();
            float scale = DebugSwitch.dipToPx(imageSize / 2) / width;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(centerX - IMAGE_HALF_SIZE, centerY - IMAGE_HALF_SIZE);
            mMatrix = matrix;
            baseMatrix = matrix;
            this.image = image;
            Logger.d(TAG, "setImage: bitmap = " + image);
            postInvalidate();
        }
    }

    /**
     * Takes effect on the next tick, since degreePerMs is computed from duration each time.
     */
    public void setDuration(int newDuration) {
        duration = newDuration;
    }

    public void startSizeAnim(int duration) {
        sizeAnimator.setDuration(duration);
        sizeAnimator.start();
    }

    public void startScaleAnim(int duration) {
        scaleAnimator.setDuration(duration);
        scaleAnimator.start();
    }

    private Bitmap unusedBitmap = null;

    @Override
    public void buildDrawingCache() {
        super.buildDrawingCache();
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        super.buildDrawingCache(autoScale);
    }

    /**
     * Scales a copy of baseMatrix about the centre, so repeated calls replace the scale rather
     * than multiplying it. The same scale also changes the drawn radii and the hit square.
     */
    public void setScale(float scale) {
        this.scale = scale;
        Matrix newMatrix = new Matrix(baseMatrix);
        newMatrix.postScale(this.scale, this.scale, centerX, centerY);
        mMatrix = newMatrix;
        Logger.d(TAG, "setscale =" + scale);
        invalidate();
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        invalidate();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setShutterButtonLongVideoEventListener(ShutterListener listener) {
        this.longVideoListener = listener;
    }

    public void setShutterNormalVideoEventListener(ShutterNormalVideoListener listener) {
        this.normalVideoListener = listener;
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
    }

    public void setUpClickAble(boolean upClickAble) {
        this.upClickable = upClickAble;
    }


    /**
     * Called from the timer callback in long-video mode, once per tick and once on finish.
     */
    public ShutterLongVideoTimeListener longVideoTimeListener;

    public void setShutterLongVideoTimeListener(ShutterLongVideoTimeListener listener) {
        this.longVideoTimeListener = listener;
    }

    /**
     * onLongVideoTick receives the uptime at the tick, not the recording's start time.
     */
    public interface ShutterLongVideoTimeListener {
        void onLongVideoTick(long startTimes);
        void onLongVideoFinish();
    }

    /**
     * isPressBlocked is asked on every photo press that passes the debounce; the other three
     * report taps and the start and end of a hold.
     */
    public interface ShutterNormalVideoListener {
        void onNormalPressStart();
        void onNormalPressEnd();
        void onNormalClick();
        boolean isPressBlocked();
    }

    /**
     * This class calls only onStartRecord, onPauseRecord, onResumeRecord and canPauseRecord, all
     * from a long-video release.
     */
    public interface ShutterListener {
        void onStateChanged(CaptureResult cameraInfo);

        void onStartRecord();

        void onPauseRecord();

        void onResumeRecord();

        void onStopRecord();

        void onCancelRecord();

        void onFinishRecord();

        void onRecallRecord();

        boolean canPauseRecord();

        void onProgressChanged(int durationSeconds);
    }
}
