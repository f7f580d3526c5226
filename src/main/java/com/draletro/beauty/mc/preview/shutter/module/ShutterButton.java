/*
 * Draws a fixed-size circular shutter control and turns touches into photo taps, hold-to-record
 * and segmented long-video callbacks, with a progress ring. In onTouchEvent, each event passes an
 * enabled check, a touch-area and throttle check on press, and a camera-permission check.
 * handleTouch then routes it by buttonType to the normal or long-video handlers. Those handlers
 * change recording, recordStatus and the timing fields and notify the listeners. While recording,
 * ticker calls onTimeoutListener, which advances recordAngle and mRecordTime from elapsed uptime
 * and stops when the ring reaches 360 degrees. onDraw reads that shared state, along with the
 * radii set by the animators and the alphaFactor set by the type-switch animation, and picks one
 * of several drawing routines.
 */
package com.draletro.beauty.mc.preview.shutter.module;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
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

import com.bytedance.corecamera.model.CaptureResult;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack;
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper;
import com.lm.components.log.Logger;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Stack;

public class ShutterButton extends View {
    /**
     * The view always measures as a square of this size, so centerX and centerY are both half of
     * it, 60 dp.
     */
    private static final int viewSize = DebugSwitch.dipToPx(120);
    /**
     * Resting outer radius; shrinkAnimator grows outerRadius from here to half of viewSize (35 to
     * 60 dp), and stopAnimators restores it.
     */
    public static final int normalRadius = DebugSwitch.dipToPx(35);
    /**
     * Floor for innerRadius while shrinking; at or below it drawNormalButton draws the inner disc
     * with a radius of zero.
     */
    public static final int minInnerRadius = DebugSwitch.dipToPx(10);

    private static final int ringRadius = DebugSwitch.dipToPx(17.5f);
    private static final int centerRadius = DebugSwitch.dipToPx(23);
    public static final int strokeWidth = DebugSwitch.dipToPx(3);
    private static final int innerStrokeWidth = DebugSwitch.dipToPx(3);
    private static final int smallRadius = DebugSwitch.dipToPx(35);
    /**
     * End radius of ringAnimator; the paused and end-state drawings use it, times scale, instead
     * of outerRadius.
     */
    private static final int recordRadius = DebugSwitch.dipToPx(45);
    private static final int barHeight = DebugSwitch.dipToPx(18);
    private static final int innerDotRadius = DebugSwitch.dipToPx(11);
    private int rangeStartColor;
    private int rangeEndColor;
    private int grayColor = Color.parseColor("#F6F6F6");
    private int appColor;
    private int whiteColor;
    private Paint progressPaint;
    private Paint ringPaint;
    private Paint recallPaint;
    private Paint fillPaint;
    private Paint gradientPaint;
    private Paint barPaint;
    private RectF progressRect;
    private RectF barRect = new RectF();
    private static final int cornerRadius = DebugSwitch.dipToPx(2);
    private static final int barOffset = DebugSwitch.dipToPx(8);
    private static final int barGap = DebugSwitch.dipToPx(12);
    /**
     * When true, the next drawNormalButton builds a fresh gradient shader for progressPaint and
     * clears the flag, so the shader is made at most once per press rather than on every frame.
     */
    private boolean needGradient = true;
    private int transparentColor;
    /**
     * Shrunk by shrinkAnimator alongside innerRadius and held at strokeWidth; stopAnimators puts
     * it back to ringRadius.
     */
    public int innerRingRadius = ringRadius;
    //外圈的半径
    private int baseRadius = normalRadius;
    //内圈的半径
    public int innerRadius = smallRadius;
    //底圈的半径
    public int outerRadius = baseRadius;
    private RectF touchRect;
    private RectF outerRect;
    private int centerX = viewSize / 2;
    private int centerY = viewSize / 2;
    private RectF innerRect;
    public PreviewProgressTimer ticker;
    private int blackColor;
    public LongVideoEventListener longVideoListener;
    //录制按钮的相关
    public NormalVideoEventListener normalVideoListener;
    private ValueAnimator fadeAnimator;
    private ValueAnimator ringAnimator;
    private ValueAnimator shrinkAnimator;
    /**
     * Set from outside through setStatus; values 1 and 2 change how a normal-mode press and
     * release behave, and 3 makes a press do nothing.
     */
    private int status;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShutterStatus {
    }

    public Context mContext;
    /**
     * Uptime of the last normal press that reached the hold timer; onNormalActionUp compares
     * against it to tell a tap from a hold.
     */
    private long mDownTime;

    /**
     * Recorded milliseconds, summed from the uptime gaps between ticks.
     */
    public long mRecordTime;
    public boolean recording;

    /**
     * Sweep of the progress arc in degrees clockwise from the top; 360 means maxDuration has
     * elapsed.
     */
    public float recordAngle;
    /**
     * Scales the white disc's alpha and the centre dot's radius in drawIdleCenter;
     * playScaleAnimation drives it and sets it back to 1 at the end.
     */
    public float alphaFactor = 1;
    /**
     * Uptime of the last accepted press, used for the 500 ms debounce in both press handlers.
     */
    private long lastClickTime;
    /**
     * Uptime of the previous tick; every place that starts the ticker resets it so the first gap
     * is measured from that start.
     */
    public long lastTickTime;
    private boolean upClickable = true;
    /**
     * timeStack and angleStack move together: startLongVideo pushes a base entry of 0 to each,
     * pauseRecording pushes each segment boundary, and undoLastSegment pops both.
     */
    private Stack<Long> timeStack = new Stack<>();
    private Stack<Float> angleStack = new Stack<>();
    private float redPointAngle;
    private boolean showRedPoint = true;
    public int recordStatus; // 0 - 初始状态；1 - 录制中；2 - 暂停状态；3 - 录制完成
    /**
     * Size factor applied to most radii and to the touch area; setScale changes it and redraws.
     */
    private float scale = 1;
    private boolean fullScreen = true;
    /**
     * Milliseconds needed to fill the ring; setButtonType sets 10000 for type 1002 and 60000 for
     * 1003.
     */
    public float maxDuration = 10000;
    private Paint whitePaint;
    //抬起标志，按下时置为false，抬起时置为true
    public boolean touchReleased;
    // 1002 - 普通拍摄模式；1003 - 长视频模式
    public int buttonType = 1002;
    /**
     * True while playScaleAnimation is running; onDraw then uses the transition drawing instead of
     * the state drawings.
     */
    public boolean animating;
    private PermissionRequestHelper permissionRequestHelper = new PermissionRequestHelper();

    public ShutterButton (Context context) {
        super(context);
        // Assigned before init, which resolves colours and strings through mContext.
        this.mContext = context;
        init(context, null);
    }

    public ShutterButton (Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context, attrs);
    }

    public ShutterButton (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event) {
        // A disabled button declines every event, so nothing below runs.
        if (!isEnabled()) {
            return false;
        }

        // Only ACTION_DOWN is checked for position and for a 200 ms click throttle; returning
        // false on the press means Android sends the rest of that gesture elsewhere, so later
        // events need no such check.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // isInTouchArea accepts a square, not a circle: at scale 1 each axis allows 35 + 3 +
            // 10 = 48 dp from the centre, a 96 dp box inside the 120 dp view.
            if (!isInTouchArea(event.getX(), event.getY()) || ClickThrottle.isFastClick(200)) {
                return false;
            }
        }
        //调用底层判断是否有权限
        if (!permissionRequestHelper.hasCameraPermission() && !ActivityStack.activities.isEmpty()) {
            permissionRequestHelper.requestCameraPermission(
                    ActivityStack.activities.get(ActivityStack.activities.size() - 1), true);
            return false;
        }

        //处理事件
        return handleTouch(event);
    }

    //区域判定
    private boolean isInTouchArea (float x, float y) {
        //比较x y与圆心之间的距离
        return Math.abs(x - centerX) < (baseRadius + strokeWidth) * scale
                + DebugSwitch.dipToPx(10) && Math
                .abs(y - centerY) < (baseRadius + strokeWidth) * scale
                + DebugSwitch.dipToPx(10);
    }


    //处理触摸事件
    private boolean handleTouch (MotionEvent event) {

        // ACTION_CANCEL is handled like a release, so a cancelled hold still runs the release
        // logic; the method returns true for every event to keep receiving the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (buttonType == 1002) {
                    onNormalActionDown();
                    // Asks the next normal-mode draw to rebuild the progress gradient for this
                    // press.
                    needGradient = true;
                } else if (buttonType == 1003) {
                    onLongVideoActionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (buttonType == 1002) {
                    onNormalActionUp();
                    needGradient = false;
                } else if (buttonType == 1003) {
                    onLongVideoActionUp();
                }
                break;
        }
        return true;
    }

    private void initAnimators () {
        // ObjectAnimator.ofInt here is the inherited ValueAnimator factory with no target, so each
        // animator only produces values for its update listener.
        shrinkAnimator = ObjectAnimator.ofInt(normalRadius, ShutterButton.viewSize / 2);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                outerRadius = (Integer) animation.getAnimatedValue();

                // The step grows as the outer ring grows, so the inner radii shrink faster on each
                // frame; at a density of 2, normalRadius is 70 px and a frame at outerRadius 100
                // px takes (100 - 70) / 6 = 5 px off, using integer division.
                int deltaRadius = (outerRadius - normalRadius) / 6;

                // The floor is applied on the frame after innerRadius reaches or passes it, and
                // the value then stays there.
                if (innerRadius <= minInnerRadius) {
                    innerRadius = minInnerRadius;
                } else {
                    innerRadius -= deltaRadius;
                }

                if (innerRingRadius <= strokeWidth) {
                    innerRingRadius = strokeWidth;
                } else {
                    innerRingRadius -= deltaRadius;
                }
                invalidate();
            }
        });

        // Its value is never read; it only asks for redraws while it runs.
        fadeAnimator = ObjectAnimator.ofInt(DebugSwitch.dipToPx(10), DebugSwitch.dipToPx(35));
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                invalidate();
            }
        });
        // Grows outerRadius from 35 to 45 dp when long-video recording starts.
        ringAnimator = ObjectAnimator.ofInt(normalRadius, recordRadius);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                outerRadius = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * Releasing does nothing in long-video mode; presses alone drive its callbacks.
     */
    private void onLongVideoActionUp () {

    }

    //Normal模式下抬起
    private void onNormalActionUp () {
        Logger.i("ShutterButton", "shutter button normal action up");
        // Set before the status check so that the hold runnable posted on press sees the release
        // even when this method returns early.
        touchReleased = true;
        // With status 1 or 2 the release is ignored, since the press handler already acted on
        // those states.
        if (status == 1 || status == 2) {
            Logger.e("ShutterButton", "shutter button mBtnStatus error " + status);
            return;
        }
        Logger.e("ShutterButton", "shutter button mBtnStatus time " + (SystemClock.uptimeMillis() - mDownTime));
        //拍照
        if (SystemClock.uptimeMillis() - mDownTime < 300) {
            if (normalVideoListener != null) {
                normalVideoListener.onNormalClick();
            }
        } else if (recording) {
            stopRecordingState();
            if (normalVideoListener != null) {
                normalVideoListener.onNormalEnd();
            }
        }
    }

    //Normal模式下按下
    private void onNormalActionDown () {
        Logger.i("ShutterButton", "shutter button normal action down");
        // Presses within 500 ms of the last accepted one are dropped.
        if (SystemClock.uptimeMillis() - lastClickTime < 500) {
            Logger.e("ShutterButton", "shutter button normal action down fast down return");
            return;
        }
        if (normalVideoListener != null) {
            // lastClickTime is only updated after this check, so a press refused by the listener
            // does not extend the debounce window.
            if (normalVideoListener.onNormalPreCheck()) {
                return;
            }
        }

        lastClickTime = SystemClock.uptimeMillis();

        // While recording, in status 3, or while up-clicks are turned off, the press is consumed
        // with no action.
        if (recording || status == 3 || !upClickable) {
            return;
        }
        if (status == 1) {
            if (normalVideoListener != null) {
                normalVideoListener.onNormalClick();
            }
            return;
        } else if (status == 2) {
            // Status 2 resumes at once, without the 300 ms wait or the shrink animation, and
            // leaves mDownTime unchanged.
            recording = true;
            lastTickTime = SystemClock.uptimeMillis();
            ticker.startTimer(0, 50);
            startFadeAnimation(500);
            if (normalVideoListener != null) {
                normalVideoListener.onNormalStart();
            }
            return;
        }
        // mDownTime and touchReleased are set here only, just before the hold timer is posted.
        mDownTime = SystemClock.uptimeMillis();
        touchReleased = false;
        // 长按300ms后开始录制
        postDelayed(new Runnable() {
            @Override
            public void run () {
                if (touchReleased || recording) {
                    return;
                }
                // Recording needs API level 18 or higher; below that only a toast is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    ToastUtils.makeText(mContext, mContext.getString(R.string.str_api_low), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                recording = true;
                // Reset so the first tick measures from this moment rather than from an old value.
                lastTickTime = SystemClock.uptimeMillis();
                ticker.startTimer(0, 50);
                startFadeAnimation(500);
                startShrinkAnimation(800);
                if (normalVideoListener != null) {
                    normalVideoListener.onNormalStart();
                }
            }
        }, 300);
    }

    //longVideo模式下按下
    private void onLongVideoActionDown () {
        if (SystemClock.uptimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.uptimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtils.makeText(mContext, mContext.getString(R.string.str_api_low), Toast.LENGTH_SHORT).show();
            return;
        }
        // This method only sends callbacks: recordStatus 0 starts, 1 asks for an undo only when
        // the listener reports segments, and 2 and 3 both call onRecordPause; recordStatus itself
        // stays unchanged here.
        switch (recordStatus) {
            case 0:
                if (longVideoListener != null) {
                    longVideoListener.onRecordStart();
                }
                break;
            case 1:
                if (longVideoListener.hasRecordSegments()) {
                    longVideoListener.onRecordUndo();
                }
                break;
            case 2:
            case 3:
                longVideoListener.onRecordPause();
                break;
        }
    }

    //动画用，特殊重置
    public void stopAnimators () {
        if (fadeAnimator != null) {
            // Cancelling leaves the radii wherever the animation stopped, so they are restored to
            // their resting values after the cancels.
            fadeAnimator.cancel();
        }
        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
        }
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        innerRadius = smallRadius;
        outerRadius = normalRadius;
        innerRingRadius = ringRadius;

        // The redraw is scheduled one second later rather than right away.
        postInvalidateDelayed(1000);
    }

    /**
     * Tick callback from ticker: it turns real elapsed time into arc degrees and stops when the
     * ring is full.
     */
    private PreviewProgressTimer.OnTimeoutListener onTimeoutListener = new PreviewProgressTimer.OnTimeoutListener() {
        @Override
        public void onTimeout () {
            // Degrees per millisecond: with maxDuration 10000 this is 0.036, so a tick 50 ms after
            // the previous one adds 1.8 degrees and the ring fills after 10 s.
            float sweetAngle = 360 / maxDuration;
            // Elapsed time comes from uptime rather than from the timer interval, so a late tick
            // still advances the ring by the true amount.
            long dtTime = SystemClock.uptimeMillis() - lastTickTime;

            // In long-video mode the listener gets the current uptime on every tick, not
            // mRecordTime.
            if (buttonType == 1003 && longTimeListener != null) {
                longTimeListener.onTimeTick(SystemClock.uptimeMillis());
            }
            recordAngle += sweetAngle * dtTime;
            mRecordTime += dtTime;

            lastTickTime = SystemClock.uptimeMillis();
            // Completion counts only while recording is true.
            if (recordAngle >= 360 && recording) {

                // In long-video mode with a time listener, the listener is told, the timer stops,
                // and the radii are kept; with no listener the code falls through to the shared
                // stop below.
                if (buttonType == 1003) {
                    if (longTimeListener != null) {
                        longTimeListener.onLongVideoFinished();
                        ticker.stopTimer();
                        return;
                    }
                } else {
                    // onNormalEnd runs before stopRecordingState clears recording and the angle.
                    if (normalVideoListener != null) {
                        normalVideoListener.onNormalEnd();
                    }
                    stopRecordingState();
                }

                Logger.i("ShutterButton", "animation is end, duration is " + maxDuration);
                ticker.stopTimer();
                stopAnimators();
            } else {
                invalidate();
            }
        }
    };

    public LongTimeListener longTimeListener;

    //初始化画笔、区域与动画
    private void init (Context context, AttributeSet attrs) {

        // Rendering for this view is forced onto a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        appColor = ContextCompat.getColor(mContext, R.color.app_color);
        whiteColor = ContextCompat.getColor(mContext, R.color.white);
        transparentColor = ContextCompat.getColor(mContext, R.color.transparent_background);
        blackColor = ContextCompat.getColor(mContext, R.color.black_tenth_percent);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(appColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth + 1);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(whiteColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);

        recallPaint = new Paint();
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_recall));
        recallPaint.setStyle(
                Paint.Style.STROKE);
        recallPaint.setStrokeWidth(strokeWidth);
        recallPaint.setAntiAlias(true);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);

        // Fixed to the resting radius at the view centre; onDraw derives touchRect from it.
        outerRect = new RectF(centerX - baseRadius, centerY - baseRadius, centerX + baseRadius,
                centerY + baseRadius);

        touchRect = new RectF();
        touchRect = new RectF();
        innerRect = new RectF();
        progressRect = new RectF();
        // onTimeoutListener is already assigned here, because field initializers run before the
        // constructor body calls init.
        ticker = new PreviewProgressTimer(mContext.getMainLooper(),
                onTimeoutListener);
        centerStartColor = ContextCompat.getColor(getContext(), R.color.shutter_center_circle_start);
        centerEndColor = ContextCompat.getColor(getContext(), R.color.shutter_center_circle_end);
        rangeStartColor = ContextCompat.getColor(getContext(), R.color.shutter_range_start);
        rangeEndColor = ContextCompat.getColor(getContext(), R.color.shutter_range_end);
        initAnimators();

        // fullScreen stays true when no attributes are given or the attribute is absent.
        if (attrs != null) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, new int[]{R.attr.shutter_btn_full_screen});
            fullScreen = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
    }

    public int getViewHeight () {
        return ShutterButton.viewSize;
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view is always viewSize square.
        int width = ShutterButton.viewSize;
        int height = ShutterButton.viewSize;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        // While playScaleAnimation runs, both types draw through drawIdleCenter.
        if (animating) {
            if (buttonType == 1002) {
                drawTransitionFrame(canvas);
            } else if (buttonType == 1003) {
                drawIdleCenter(canvas);
            }
        } else {
            if (buttonType == 1002) {
                // touchRect is outerRect shrunk about its centre by scale: at scale 0.8 a 70 dp
                // square loses 7 dp on each side.
                touchRect.set(outerRect.left + outerRect.width() * (1 - scale) / 2,
                        outerRect.top + outerRect.height() * (1 - scale) / 2,
                        outerRect.right - outerRect.width() * (1 - scale) / 2,
                        outerRect.bottom - outerRect.height() * (1 - scale) / 2);
                drawNormalButton(canvas);
            } else if (buttonType == 1003) {
                // Long-video drawing follows recordStatus; a value outside 0 to 3 draws nothing.
                switch (recordStatus) {
                    case 0:
                        drawLongVideoIdle(canvas);
                        break;
                    case 1:
                        drawRecordingState(canvas);
                        break;
                    case 2:
                        drawPausedState(canvas);
                        break;
                    case 3:
                        drawEndState(canvas);
                        break;
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 初始化过度帧
     */
    private void drawTransitionFrame (Canvas canvas) {
        // Each draw uses the complement of the value written by the update listener, and the
        // stored value is restored afterwards so extra draws see the same value.
        float storedAlpha = alphaFactor;
        alphaFactor = 1f - alphaFactor;
        drawIdleCenter(canvas);
        alphaFactor = storedAlpha;
    }

    /**
     * 绘制录制中
     */
    private void drawRecordingState (Canvas canvas) {

        // Grey base ring 3 dp inside outerRadius, which ringAnimator has grown toward 45 dp.
        float mInnerRadius = outerRadius - innerStrokeWidth;
        //底圈
        ringPaint.setColor(grayColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, mInnerRadius, ringPaint);

        //外圈
        if (innerRect == null) {
            innerRect = new RectF(centerX - outerRadius, centerY - outerRadius,
                    centerX + outerRadius, centerY + outerRadius);
        } else {
            innerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius,
                    centerY + outerRadius);
        }
        if (progressRect == null) {
            progressRect = new RectF(innerRect.left + innerStrokeWidth,
                    innerRect.top + innerStrokeWidth, innerRect.right - innerStrokeWidth,
                    innerRect.bottom - innerStrokeWidth);
        } else {
            progressRect.set(innerRect.left + innerStrokeWidth, innerRect.top + innerStrokeWidth,
                    innerRect.right - innerStrokeWidth, innerRect.bottom - innerStrokeWidth);
        }
        // progressRect must be set before these calls, because drawRedPoint, drawRingArc and
        // drawRecallMarks all draw on it.
        drawRedPoint(canvas);
        drawRingArc(canvas, mInnerRadius);

        // Two rounded bars 18 dp tall: the first spans 8 to 4 dp left of centre, then both edges
        // move 12 dp so the second spans 4 to 8 dp right, symmetric about centerX.
        float fullBarH = barHeight * 0.5f;
        barRect.set(centerX - barOffset, centerY - fullBarH, centerX - DebugSwitch.dipToPx(4),
                centerY + fullBarH);
        barPaint.setShader(new LinearGradient(barRect.right + barGap, barRect.top,
                barRect.left + DebugSwitch.dipToPx(12), barRect.bottom, centerStartColor,
                centerEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        barRect.left += barGap;
        barRect.right += barGap;
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        drawRecallMarks(canvas);
    }

    /**
     * 暂停状态
     *
     * @param canvas
     */
    private void drawPausedState (Canvas canvas) {
        // Unlike the recording drawing, this radius comes from recordRadius times scale rather
        // than from outerRadius.
        float mInnerRadius = recordRadius * scale;
        //底圈
        ringPaint.setColor(grayColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, mInnerRadius - strokeWidth, ringPaint);
        //外圈
        mInnerRadius = recordRadius * scale;
        if (innerRect == null) {
            innerRect = new RectF(centerX - mInnerRadius, centerY - mInnerRadius,
                    centerX + mInnerRadius, centerY + mInnerRadius);
        } else {
            innerRect.set(centerX - mInnerRadius, centerY - mInnerRadius, centerX + mInnerRadius,
                    centerY + mInnerRadius);
        }
        if (progressRect == null) {
            progressRect = new RectF(innerRect.left + innerStrokeWidth,
                    innerRect.top + innerStrokeWidth, innerRect.right - innerStrokeWidth,
                    innerRect.bottom - innerStrokeWidth);
        } else {
            progressRect.set(innerRect.left + innerStrokeWidth, innerRect.top + innerStrokeWidth,
                    innerRect.right - innerStrokeWidth, innerRect.bottom - innerStrokeWidth);
        }
        // Red mark, progress arc, centre dot and boundary ticks are drawn in that order, so later
        // ones paint over earlier ones.
        drawRedPoint(canvas);
        drawRingArc(canvas, mInnerRadius);
        drawInnerCircle(canvas);
        drawRecallMarks(canvas);
    }

    /**
     * 录制完成状态
     *
     * @param canvas
     */
    private void drawEndState (Canvas canvas) {
        float mInnerRadius = recordRadius * scale;
        //底圈
        ringPaint.setColor(grayColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, mInnerRadius - strokeWidth, ringPaint);
        //外圈
        mInnerRadius = recordRadius * scale;
        if (innerRect == null) {
            innerRect = new RectF(centerX - mInnerRadius, centerY - mInnerRadius,
                    centerX + mInnerRadius, centerY + mInnerRadius);
        } else {
            innerRect.set(centerX - mInnerRadius, centerY - mInnerRadius, centerX + mInnerRadius,
                    centerY + mInnerRadius);
        }
        if (progressRect == null) {
            progressRect = new RectF(innerRect.left + innerStrokeWidth,
                    innerRect.top + innerStrokeWidth, innerRect.right - innerStrokeWidth,
                    innerRect.bottom - innerStrokeWidth);
        } else {
            progressRect.set(innerRect.left + innerStrokeWidth, innerRect.top + innerStrokeWidth,
                    innerRect.right - innerStrokeWidth, innerRect.bottom - innerStrokeWidth);
        }

        drawRedPoint(canvas);
        // Dividing by 1.414 puts the gradient endpoints on the circle at 45 degrees, since a point
        // at that angle lies r/√2 from the centre on each axis.
        float deltaMRadius = mInnerRadius / 1.414f;
        Shader redShader = new LinearGradient(centerX - deltaMRadius, centerY + deltaMRadius,
                centerX + deltaMRadius, centerY - deltaMRadius, rangeStartColor, rangeEndColor,
                Shader.TileMode.CLAMP);
        progressPaint.setShader(redShader);
        // The solid arc stops at the second-to-last boundary, and drawRecallPulse draws the last
        // segment: angles [0, 120, 200] give a solid 120 degree arc and a pulsing 80 degree arc
        // starting 120 degrees clockwise from the top.
        if (angleStack.size() > 1) {
            canvas.drawArc(progressRect, 270, angleStack.get(angleStack.size() - 2), false,
                    progressPaint);
        }
        drawInnerCircle(canvas);
        drawRecallPulse(canvas);
        drawRecallMarks(canvas);
    }

    /**
     * Colours for the two rounded bars in the recording drawing.
     */
    private int centerStartColor;

    private int centerEndColor;

    private void drawIdleCenter (Canvas canvas) {
        // Full screen draws a fading white disc inside a white ring; otherwise a gradient disc
        // sits behind a fading white disc.
        if (fullScreen) {
            float mInnerRadius = outerRadius - innerStrokeWidth;
            if (whitePaint == null) {
                whitePaint = new Paint();
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setAntiAlias(true);
                whitePaint.setColor(whiteColor);
                whitePaint.setStrokeWidth(
                        innerStrokeWidth);
            }
            whitePaint.setAlpha((int) (255 * alphaFactor));
            canvas.drawCircle(centerX, centerY, mInnerRadius - innerStrokeWidth / 2, whitePaint);

            ringPaint.setColor(whiteColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, mInnerRadius, ringPaint);
        } else {
            float mInnerRadius = outerRadius - innerStrokeWidth;
            Shader redShader = new LinearGradient(centerX - mInnerRadius, centerY + mInnerRadius,
                    centerX + mInnerRadius, centerY - mInnerRadius, rangeStartColor, rangeEndColor,
                    Shader.TileMode.CLAMP);
            gradientPaint.setStrokeWidth(innerStrokeWidth);
            gradientPaint.setColor(appColor);
            gradientPaint.setShader(redShader);
            gradientPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, mInnerRadius + innerStrokeWidth, gradientPaint);
            if (whitePaint == null) {
                whitePaint = new Paint();
                whitePaint.setStyle(Paint.Style.FILL);
                whitePaint.setAntiAlias(true);
                whitePaint.setColor(whiteColor);
                whitePaint.setStrokeWidth(innerStrokeWidth);
            }
            whitePaint.setAlpha((int) (255 * alphaFactor));
            canvas.drawCircle(centerX, centerY, mInnerRadius, whitePaint);
        }

        // The centre dot's radius follows alphaFactor: 11.5 dp at 1 and nothing at 0.
        float deltaRadius = centerRadius * 0.5f * alphaFactor;
        Shader linearGradient = new LinearGradient(centerX - deltaRadius, centerY + deltaRadius,
                centerX + deltaRadius, centerY - deltaRadius, rangeStartColor, rangeEndColor,
                Shader.TileMode.CLAMP);
        fillPaint.setColor(appColor);
        fillPaint.setShader(linearGradient);
        canvas.drawCircle(centerX, centerY, deltaRadius, fillPaint);
    }

    /**
     * 绘制空闲状态下的longVideo按钮
     */
    private void drawLongVideoIdle (Canvas canvas) {

        // Full screen fills a white circle; otherwise only a gradient ring is stroked.
        if (fullScreen) {
            float mInnerRadius = outerRadius - innerStrokeWidth / 2;
            ringPaint.setColor(whiteColor);
            ringPaint.setStyle(Paint.Style.FILL);
            mInnerRadius = mInnerRadius * scale;
            canvas.drawCircle(centerX, centerY, mInnerRadius, ringPaint);
        } else {
            float mInnerRadius = (outerRadius - innerStrokeWidth) * scale;
            float deltaMRadius = mInnerRadius / 1.414f;
            Shader redShader = new LinearGradient(centerX - deltaMRadius, centerY + deltaMRadius,
                    centerX + deltaMRadius, centerY - deltaMRadius, rangeStartColor, rangeEndColor,
                    Shader.TileMode.CLAMP);
            gradientPaint.setStrokeWidth(innerStrokeWidth);
            gradientPaint.setColor(appColor);
            gradientPaint.setShader(redShader);
            gradientPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, mInnerRadius + innerStrokeWidth / 2, gradientPaint);
        }

        // The gradient endpoints are at r/1.414 while the dot is drawn at full r, so the gradient
        // spans the dot's 45 degree diagonal.
        float deltaRadius = centerRadius * 0.5f * scale;
        deltaRadius = deltaRadius / 1.414f;
        Shader linearGradient = new LinearGradient(centerX - deltaRadius, centerY + deltaRadius,
                centerX + deltaRadius, centerY - deltaRadius, rangeStartColor, rangeEndColor,
                Shader.TileMode.CLAMP);
        fillPaint.setColor(appColor);
        fillPaint.setShader(linearGradient);
        canvas.drawCircle(centerX, centerY, centerRadius * 0.5f * scale, fillPaint);
    }

    /**
     * Let callers drive a normal-mode press and release without a touch; these bypass the
     * touch-area, throttle and permission checks and do nothing in long-video mode.
     */
    public void handleNormalUpExternal () {
        if (buttonType == 1002) {
            onNormalActionUp();
        }
    }

    public void handleNormalDownExternal () {
        if (buttonType == 1002) {
            onNormalActionDown();
        }
    }

    /**
     * 绘制普通拍摄按钮
     */
    private void drawNormalButton (Canvas canvas) {
        if (!fullScreen) {
            // In windowed mode the inner disc gets a gradient whose endpoints sit at two thirds of
            // its radius.
            float deltaRadius = innerRadius * scale * 2 / 3;
            Shader linearGradient = new LinearGradient(centerX - deltaRadius, centerY + deltaRadius,
                    centerX + deltaRadius, centerY - deltaRadius, rangeStartColor, rangeEndColor,
                    Shader.TileMode.CLAMP);
            fillPaint.setColor(appColor);
            fillPaint.setShader(linearGradient);

            // The ring is transparent while innerRadius is at rest and turns blackColor once the
            // shrink animation has moved it.
            if (innerRadius == smallRadius) {
                ringPaint.setColor(transparentColor);
            } else {
                ringPaint.setColor(blackColor);
            }
        } else {
            // The shader is cleared because fillPaint is shared with the other drawing routines
            // and may still carry one of their gradients.
            fillPaint.setShader(null);
            fillPaint.setColor(transparentColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(strokeWidth);
            ringPaint.setColor(whiteColor);
        }

        if (innerRadius > minInnerRadius) {
            canvas.drawCircle(centerX, centerY, innerRadius * scale, fillPaint);
        } else {
            canvas.drawCircle(centerX, centerY, 0, fillPaint);
        }


        // The ring radius works out to outerRadius times scale minus innerStrokeWidth, the same
        // circle the progress arc follows.
        innerRect.set(centerX - outerRadius * scale, centerY - outerRadius * scale,
                centerX + outerRadius * scale, centerY + outerRadius * scale);
        progressRect.set(innerRect.left + innerStrokeWidth, innerRect.top + innerStrokeWidth,
                innerRect.right - innerStrokeWidth, innerRect.bottom - innerStrokeWidth);
        canvas.drawCircle(centerX, centerY, centerX - progressRect.left, ringPaint);
        if (needGradient) {
            float deltaRadius = outerRadius * scale / 1.414f;
            Shader linearGradient = new LinearGradient(centerX - deltaRadius, centerY + deltaRadius,
                    centerX + deltaRadius, centerY - deltaRadius, rangeStartColor, rangeEndColor,
                    Shader.TileMode.CLAMP);
            progressPaint.setShader(linearGradient);
            needGradient = false;
        }
        // The arc starts at 270 degrees, the top of the circle, and runs clockwise by recordAngle.
        canvas.drawArc(progressRect, 270, recordAngle, false, progressPaint);

    }


    /**
     * 单纯的中心圆
     *
     * @param canvas
     */
    private void drawInnerCircle (Canvas canvas) {
        // The dot is 11 dp times scale, and its gradient endpoints at radius/1.414 span the dot's
        // diagonal.
        float deltaRadius = innerDotRadius * scale;
        deltaRadius = deltaRadius / 1.414f;
        Shader linearGradient = new LinearGradient(centerX - deltaRadius, centerY + deltaRadius,
                centerX + deltaRadius, centerY - deltaRadius, rangeStartColor, rangeEndColor,
                Shader.TileMode.CLAMP);
        fillPaint.setColor(appColor);
        fillPaint.setShader(linearGradient);
        canvas.drawCircle(centerX, centerY, innerDotRadius * scale, fillPaint);
    }

    /**
     * 设置指定获得指定时长的录制按钮
     *
     * @param maxGaussDuration
     */
    public void startLongVideo (int maxGaussDuration) {

        // Calling this while already recording stops recording instead, so the same call acts as a
        // toggle.
        if (!recording) {
            maxDuration = maxGaussDuration;
            // Start angle of a 5 degree mark at the 15 s point; subtracting 90 converts from the
            // top to Android's 3 o'clock origin, and 2.5 centres the mark. With 60000 ms:
            // 15000/60000*360 - 90 - 2.5 = -2.5.
            redPointAngle = 15000 * 1.0f / maxDuration * 360 - 90 - 2.5f;
            recording = true;
            recordStatus = 1;
            lastTickTime = SystemClock.uptimeMillis();
            ticker.startTimer(0, 50);
            // Base entries of 0 let undo and the end drawing always look one step back.
            angleStack.push(0f);
            timeStack.push(0l);
            // Integer division drops partial seconds first: 15999 becomes 15000 and hides the
            // mark, while 16000 shows it.
            showRedPoint = (maxGaussDuration / 1000) * 1000 > 15000;
            startRingAnimation(500);
        } else {
            stopRecordingState();
        }


    }

    /**
     * Clears the recording flags and counters and redraws; the ticker, animators and segment
     * stacks are left to reset and clearRecording.
     */
    public void stopRecordingState () {
        recording = false;
        recordStatus = 0;
        recordAngle = 0;
        mRecordTime = 0;
        invalidate();
    }

    private void startRingAnimation (int duration) {
        ringAnimator.setDuration(duration);
        ringAnimator.start();
    }

    public boolean isRingComplete () {

        return recordAngle >= 360;

    }

    /**
     * Takes effect on the next tick, since each tick recomputes degrees per millisecond from it;
     * the angle already swept is kept.
     */
    public void setMaxDuration (int duration) {
        maxDuration = duration;
    }

    private void drawRecallMarks (Canvas canvas) {
        // With only the base entry there are no boundaries to mark.
        if (angleStack.size() <= 1) {
            return;
        }
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_recall));
        // Index 0 is the base and the last entry is the newest boundary, so only the ones in
        // between get 3 degree ticks: [0, 90, 200] marks 90 only.
        for (int i = 1; i < angleStack.size() - 1; i++) {
            float angle = angleStack.get(i);
            canvas.drawArc(progressRect, 270 + angle, 3, false, ringPaint);
        }
        // While recording, the newest boundary is also ticked, since the live arc has moved past
        // it.
        if (recordStatus == 1) {
            canvas.drawArc(progressRect, 270 + angleStack.peek(), 3, false, ringPaint);
        }
    }

    private void drawRecallPulse (Canvas canvas) {
        if (angleStack.size() <= 1)
            return;
        float angle = angleStack.get(angleStack.size() - 2);
        float angle3 = angleStack.get(angleStack.size() - 1);
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_recall));
        // Alpha follows a sine with a period of 1024 ms, swinging around 127 by up to 128.
        int mOpaqueness = (int) (128 * Math.sin((int) SystemClock.uptimeMillis() * (2 * Math.PI) / 1024) + 127);
        recallPaint.setAlpha(mOpaqueness);
        canvas.drawArc(progressRect, 270 + angle, angle3 - angle, false, recallPaint);
        // Invalidating during the draw keeps frames coming, so the pulse animates for as long as
        // the end state is shown.
        invalidate();
    }

    public void pauseRecording () {
        // recordStatus becomes 2 even when nothing is recording, but a boundary is pushed only
        // when a recording was running, so repeated pauses add no entries.
        recordStatus = 2;
        if (recording) {
            recording = false;
            ticker.stopTimer();

            angleStack.push(recordAngle);
            timeStack.push(mRecordTime);
        }
        invalidate();
    }

    public void toggleRecording () {
        // Resuming pushes nothing onto the stacks; the next pause records the new boundary.
        if (!recording) {
            recording = true;
            lastTickTime = SystemClock.uptimeMillis();
            ticker.startTimer(0, 50);
            recordStatus = 1;
            //视频录制开始
        } else {
            stopRecordingState();
        }
    }

    public void showEndState () {
        recordStatus = 3;
        invalidate();
    }

    public void clearRecording () {
        recordStatus = 0;
        // Setting recordStatus above is repeated by stopRecordingState; emptying both stacks lets
        // the next startLongVideo push a fresh base entry.
        stopRecordingState();
        angleStack.clear();
        timeStack.clear();
        reset(1003);
    }

    public void undoLastSegment () {
        // With only the base entry, or none, undo returns everything to the idle state.
        if (timeStack.isEmpty() || timeStack.size() == 1) {
            timeStack.clear();
            angleStack.clear();
            recordStatus = 0;
            reset(1003);
            return;
        }
        // Popping drops the newest boundary, and the new top becomes the resume point: angles [0,
        // 90, 200] become [0, 90] with recordAngle 90, shown as paused.
        timeStack.pop();
        angleStack.pop();

        mRecordTime = timeStack.peek();
        recordAngle = angleStack.peek();
        recordStatus = 2;
        //视频回退一段
        invalidate();
    }

    //重新绘制
    public void redrawView () {
        invalidate();
    }

    public void refreshDisplay () {
        invalidate();
    }

    public boolean isUpClickable () {
        return upClickable;
    }

    public void setUpClickAble (boolean clickAble) {
        upClickable = clickAble;
    }

    @Override
    public void buildDrawingCache () {
        super.buildDrawingCache();
    }

    @Override
    public void buildDrawingCache (boolean autoScale) {
        super.buildDrawingCache(autoScale);
    }

    /**
     * Called from the tick listener in long-video mode: onTimeTick on every tick and
     * onLongVideoFinished when the ring is full.
     */
    public interface LongTimeListener {
        void onTimeTick (long mRecordTime);

        void onLongVideoFinished ();
    }

    /**
     * 录制按钮事件监听的代理类
     */
    public interface LongVideoEventListener {
        void onVideoSegment (CaptureResult result);

        /**
         * 开始录制事件回调
         */
        void onRecordStart ();

        /**
         * 暂停录制事件回调
         */
        void onRecordPause ();

        void onRecordResume ();

        /**
         * 终止录制事件回调
         */
        void onRecordStop ();


        void onRecordCancel ();

        /**
         * 完成录制事件回调
         */
        void onRecordFinish ();

        /**
         * 撤销录制事件回调
         */
        void onRecordUndo ();

        /**
         * Checked before onRecordUndo is sent; false makes a press in recordStatus 1 do nothing.
         */
        boolean hasRecordSegments ();

        void onRecordSwitch ();

        void onDurationChanged (int durationSeconds);
    }

    public void setShutterButtonLongVideoEventListener (LongVideoEventListener listener) {
        this.longVideoListener = listener;
    }

    public void setShutterLongVideoTimeListener (LongTimeListener listener) {

        this.longTimeListener = listener;
    }

    /**
     * onNormalStart and onNormalEnd bracket a hold recording; onNormalEnd also fires when the ring
     * fills during a normal recording.
     */
    public interface NormalVideoEventListener {
        void onNormalStart ();    //开始录制

        void onNormalEnd ();    //结束录制

        void onNormalClick ();    //点击拍照

        boolean onNormalPreCheck ();    //返回true时不响应按下
    }

    public void setShutterNormalVideoEventListener (NormalVideoEventListener listener) {
        this.normalVideoListener = listener;
    }

    /**
     * Only the two mode codes take effect; any other value leaves everything unchanged, and the
     * segment stacks are kept in every case.
     */
    public void reset (int captureMode) {
        if (captureMode == 1002 || captureMode == 1003) {
            if (ticker != null) {
                ticker.stopTimer();
            }
            stopAnimators();
            recordAngle = 0;
            mRecordTime = 0;
        }
    }

    public float getRecordAngel () {
        return recordAngle;
    }

    public void setButtonType (int type,boolean isFullScreen) {
        // The same type only updates fullScreen, so the scale animation does not replay.
        if (buttonType == type) {
            fullScreen = isFullScreen;
        } else {
            buttonType = type;
            // A type other than 1002 or 1003 is stored, but the paint and maxDuration are left
            // unchanged.
            if (buttonType == 1002) {
                progressPaint.setColor(appColor);
                progressPaint.setStrokeCap(Paint.Cap.ROUND);
                maxDuration = 10000;
                playScaleAnimation();
            } else if (buttonType == 1003) {
                progressPaint.setColor(appColor);
                progressPaint.setStrokeCap(Paint.Cap.ROUND);
                maxDuration = 60000;
                playScaleAnimation();
            }
        }
        Logger.i("ShutterButton", "shutter button type is " + buttonType);
        invalidate();
    }

    /**
     * Passes the current fullScreen, so only a real type change animates.
     */
    public void setType (int type) {
        //此处为type进行动画处理，只用真正发生变化的时候才去执行动画
        setButtonType(type,fullScreen);
    }

    public void setFullScreen (boolean fullScreen) {
        this.fullScreen = fullScreen;
        //再次强制刷新一次
        invalidate();
    }

    private void playScaleAnimation () {
        // With a single value given as the end value, alphaFactor rises to 1 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1});
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                alphaFactor = (float) animation.getAnimatedValue();
                // animating is set on each update rather than when the animation starts.
                animating = true;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd (Animator animation) {
                // The end handler restores alphaFactor and switches onDraw back to the state
                // drawings.
                alphaFactor = 1.f;
                animating = false;
                invalidate();
            }
        });
        animator.start();
    }

    public void setStatus (int pStatus) {
        this.status = pStatus;
    }

    /**
     * Restarts outerRadius from 35 dp, but innerRadius keeps shrinking from its current value
     * unless stopAnimators has reset it.
     */
    public void startShrinkAnimation (int duration) {
        shrinkAnimator.setDuration(duration);
        shrinkAnimator.start();
    }

    public void startFadeAnimation (int duration) {
        fadeAnimator.setDuration(duration);
        fadeAnimator.start();
    }

    public void setScale (float scale) {
        this.scale = scale;
        invalidate();
    }

    /**
     * The radius passed in only places the gradient; the arc follows progressRect as the caller
     * set it.
     */
    void drawRingArc (Canvas canvas, float innerRadius) {
        float deltaRadius = innerRadius / 1.414f;
        Shader linearGradient = new LinearGradient(centerX - deltaRadius, centerY + deltaRadius,
                centerX + deltaRadius, centerY - deltaRadius, rangeStartColor, rangeEndColor,
                Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradient);
        canvas.drawArc(progressRect, 270, recordAngle, false, progressPaint);
    }

    void drawRedPoint (Canvas canvas) {
        // Hidden when showRedPoint is false, which startLongVideo sets for limits of 15 s or less.
        if (!showRedPoint) {
            return;
        }
        recallPaint.setColor(ContextCompat.getColor(mContext, R.color.shutter_red_point));
        canvas.drawArc(progressRect, redPointAngle, 5, false, recallPaint);
    }

}
