/*
 * A horizontal level slider drawn on a Canvas: a hint track, a filled bar up to the thumb, the
 * thumb circle, an optional default-value dot and a floating value label. Attributes are read once
 * in init, then onSizeChanged calls initPaints, which derives the geometry (centerY, stepWidth)
 * and builds the paints; onDraw does nothing until that has happened. onTouchEvent maps x
 * positions to an index via stepWidth, passes each through clampIndex, and reports it through
 * OnLevelChangeListener as changed, confirmed and touch-ended. Short ValueAnimators move the thumb
 * and fade the label, and isIdle blocks touches while the thumb animates.
 */
package com.draletro.beauty.uiwidget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.monitor.FaceMonitor;
import com.lemon.faceu.common.utils.file.DebugSwitch;

import kotlin.ranges.IntRange;

public class FaceModeLevelAdjustBar extends View {
    private OnLevelChangeListener onLevelChangeListener;
    /**
     * Opaque alpha for mPaintText; fadeOutText scales it down and restores it afterward.
     */
    private final int fullAlpha = 255;
    private FaceMonitor monitor;
    /**
     * Base thumb size, used for the hit area in isOnThumb, the default sliderRadius and
     * paddingLeft.
     */
    int CIRCLE_RADIUS = DebugSwitch.dpToPx(10);
    /**
     * Current index; onDraw places the thumb at paddingLeft + mCurIndex * stepWidth.
     */
    int mCurIndex;
    Paint barPaint;
    /**
     * Pixels per index, set in initPaints; e.g. a 600 px wide view with paddingLeft 40 gives (600
     * - 80) / 100 = 5.2.
     */
    float stepWidth;
    int maxIndex = 100;
    int minIndex;
    Context mContext;
    /**
     * False while animateToIndex runs; onTouchEvent swallows events until it is true again.
     */
    boolean isIdle = true;
    Paint circlePaint;
    Paint hintBarPaint;
    /**
     * Set by initPaints; onDraw draws nothing before it, since the paints are still null then.
     */
    boolean isInited;
    int whiteHintColor, whiteColor;
    private int circleColor, barColor;
    int mViewHeight;
    /**
     * Vertical line of the track, two thirds down the view so the label above it has room.
     */
    int centerY;
    int lineTop;
    int lineBottom;
    private float sliderRadius;
    private float spacing;
    private float lineWidth, textRightMargin;
    Paint mPaintText;
    private int defaultCircleColor;
    int defaultStrokeWidth = DebugSwitch.dpToPx(2);
    private boolean showFlag;
    /**
     * Index where the default dot is drawn and whose label defaultValueText may replace.
     */
    private int defaultValue = 80;
    int defaultCircleRadius = DebugSwitch.dpToPx(2);
    /**
     * Horizontal inset of the track in pixels, so the thumb at index 0 or maxIndex stays inside
     * the view.
     */
    int paddingLeft = CIRCLE_RADIUS + DebugSwitch.dpToPx(3);
    Paint defaultCirclePaint;
    private boolean shadowMode;
    int shadowColor;
    int mViewWidth;
    /**
     * Fallback for step when the step attribute is absent.
     */
    int defaultStep = 1;
    /**
     * Index granularity; values above 1 make clampIndex snap to multiples of it.
     */
    private int step;
    Rect mTextBounds = new Rect();
    private boolean textVisible;
    /**
     * Display range used in two-way mode; toDisplayValue maps index 0..100 onto it.
     */
    private IntRange twoWayRange = new IntRange(-50, 50);
    private OnTextShowListener textListener;
    /**
     * When false, a press that misses the thumb is rejected in ACTION_DOWN.
     */
    private boolean clickMode = true;
    private String textPrefix = null;
    /**
     * X of the press, the base for the relative drag in ACTION_MOVE and for the tap test in
     * ACTION_UP.
     */
    float mActionDownX;
    private String defaultValueText = null;
    String mText;
    private int textColor = 0;
    private int circleDotColor = 0;
    Paint circleDotPaint;
    private int dotRadius;
    private float textSize = 0;
    /**
     * Index where the two-way bar starts.
     */
    private final int twoWayCenter = 50;
    /**
     * Half of paddingLeft; the hint track, the one-way bar and the label are laid out from it.
     */
    private final int centerOffset = paddingLeft / 2;
    private final int extraPadding = DebugSwitch.dpToPx(20);
    private boolean isTwoWayMode = false;
    /**
     * When false, setVisibility ignores requests to become VISIBLE.
     */
    private boolean canShow = true;
    private int disableColor = 0;
    /**
     * When true, touches are ignored and getColor swaps in disableColor for the paints built in
     * initPaints.
     */
    private boolean disabled;
    private float textBottomMargin;
    /**
     * Applied to hintBarPaint only when it differs from 255, so the default keeps the alpha of
     * whiteHintColor itself.
     */
    private int hintBarAlpha = 255;

    /**
     * 用于记录ACTION_MOVE变化之前，按下时的index
     */
    int downIndex;

    /**
     * 如果ACTION_DOWN时没有点中滑块，则标记为true
     */
    boolean isTouchOffThumb;

    public FaceModeLevelAdjustBar(Context context) {
        super(context);
        this.mContext = context;
        init(context, null);
    }

    public FaceModeLevelAdjustBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context, attrs);
    }

    public FaceModeLevelAdjustBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(context, attrs);
    }

    /**
     * Fades the label by animating mPaintText alpha from fullAlpha to 0 over 500 ms, invalidating
     * each frame. On end or cancel it hides the text and restores full alpha, so the next time the
     * label is shown it starts opaque.
     */
    private void fadeOutText() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                if (mPaintText != null) {
                    mPaintText.setAlpha((int) (value * fullAlpha));
                }
                invalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                setTextVisible(INVISIBLE);
                if (mPaintText != null) {
                    mPaintText.setAlpha(fullAlpha);
                }
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setTextVisible(INVISIBLE);
                if (mPaintText != null) {
                    mPaintText.setAlpha(fullAlpha);
                }

                super.onAnimationEnd(animation);
            }
        });

        valueAnimator.start();

    }

    /**
     * While disabled, the bar, thumb, default dot and circle dot paints use disableColor; the hint
     * bar and text paints do not pass through here.
     */
    private int getColor(int color) {
        return disabled ? disableColor : color;
    }

    /**
     * Each typedArray index is the position of the attribute in the array passed to
     * obtainStyledAttributes, so reordering that array means renumbering every get call below.
     */
    private void init(Context context, AttributeSet attrs) {
        whiteColor = ContextCompat.getColor(mContext, R.color.white);

        // Without attributes, the colours and sizes stay unset. circleDotPaint is still created,
        // since initPaints dereferences it.
        if (attrs == null) {
            circleDotPaint = new Paint();
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.CircleColor, R.attr.circleDotColor, R.attr.defaultCircle, R.attr.disable_color,
                        R.attr.lineWidth, R.attr.paintBarColor,
                        R.attr.paintHintBarColor, R.attr.paintHintBarColorAlpha, R.attr.shadow_mode,
                        R.attr.showFlag, R.attr.sliderRadius, R.attr.spacing, R.attr.step, R.attr.text,
                        R.attr.textBottomMargin, R.attr.textColor, R.attr.textRightMargin, R.attr.textSize});
        // A missing text attribute becomes an empty prefix, so onDraw's concatenation never shows
        // "null".
        textPrefix = typedArray.getString(13);
        if (textPrefix == null) {
            textPrefix = "";
        }
        textColor = typedArray.getColor(15, Color.WHITE);
        circleDotColor = typedArray.getColor(1, 0);
        textSize = typedArray.getDimension(17, DebugSwitch.dpToPx(13));

        barColor = typedArray.getColor(5, whiteColor);
        whiteHintColor = typedArray.getColor(6, ContextCompat.getColor(mContext, R.color.white_forty_percent));
        circleColor = typedArray.getColor(0, whiteColor);

        // The spacing default is the literal 10, not passed through dpToPx like the other size
        // defaults.
        spacing = typedArray.getDimension(11, 10);
        sliderRadius = typedArray.getDimension(10, CIRCLE_RADIUS);
        lineWidth = typedArray.getDimension(4, defaultStrokeWidth);

        defaultCircleColor = typedArray.getColor(2, whiteColor);
        showFlag = typedArray.getBoolean(9, false);
        textRightMargin = typedArray.getDimension(16, 0);

        step = typedArray.getInt(12, defaultStep);

        shadowMode = typedArray.getBoolean(8, true);

        dotRadius = DebugSwitch.dpToPx(2.5f);

        disableColor = typedArray.getColor(3, Color.GRAY);
        textBottomMargin = typedArray.getDimension(14, DebugSwitch.dpToPx(3));
        hintBarAlpha = typedArray.getInt(7, 255);
        typedArray.recycle();

        // Created after the attributes are read so its colour is set; with circleDotColor 0,
        // onDraw skips the dot.
        circleDotPaint = new Paint();
        circleDotPaint.setStyle(Paint.Style.FILL);
        circleDotPaint.setAntiAlias(true);
        circleDotPaint.setColor(circleDotColor);
    }

    /**
     * 将百分比 percent 转为 (min ~ max) 的值返回
     *
     * @param percent 输入的特定百分比
     * @return (min ~ max) 的值
     */
    public static int percentToValue(int min, int max, int percent) {
        // Integer arithmetic truncates; e.g. min 0, max 50, percent 33 gives 1650 / 100 = 16, not
        // 16.5.
        return (max - min) * percent / 100 + min;
    }

    /**
     * 求 value 在区间(min~max) 的百分比
     *
     * @param value 取值[min~max]之间
     * @return 区间 (min - max) 的百分比 0~100
     */
    public static int valueToPercent(int min, int max, int value) {
        // Truncates like percentToValue; e.g. min 0, max 50, value 16 gives 1600 / 50 = 32, so the
        // round trip from 33 percent returns 32. When min equals max the division throws
        // ArithmeticException.
        return (value - min) * 100 / (max - min);
    }

    /**
     * Hit test against a square of half-width 2.5 × CIRCLE_RADIUS around the thumb centre, which
     * onDraw draws at paddingLeft + mCurIndex * stepWidth on centerY.
     */
    boolean isOnThumb(float x, float y) {
        boolean onTheThumb = Math.abs(x - (paddingLeft + mCurIndex * stepWidth)) <= CIRCLE_RADIUS * 2.5 &&
                Math.abs(y - centerY) <= CIRCLE_RADIUS * 2.5;
        return onTheThumb;
    }

    /**
     * Derives geometry from mViewWidth and mViewHeight and rebuilds the paints from the current
     * colour fields and disabled state; setters such as setPaintBarColor, setPaintCircleColor or
     * setShadowMode only store values, which take effect when this runs again from onSizeChanged
     * or setEnable. circleDotPaint is reused, so init must have created it.
     */
    public void initPaints() {
        centerY = mViewHeight * 2 / 3;
        lineTop = centerY - DebugSwitch.dpToPx(3);
        lineBottom = centerY + DebugSwitch.dpToPx(3);
        stepWidth = (float) ((mViewWidth - paddingLeft * 2)) / maxIndex;

        // Draws through a software layer, where the setShadowLayer calls below apply to lines and
        // circles as well as to text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 0x40 * 0x1000000 puts 0x40 in the top byte of the ARGB int and zeros in the colour
        // bytes, giving black at alpha 0x40.
        shadowColor = 0x40 * (0x1000000);
        barPaint = new Paint();
        barPaint.setColor(getColor(barColor));
        barPaint.setStrokeWidth(lineWidth);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        if (shadowMode) {
            barPaint.setShadowLayer(DebugSwitch.dpToPx(1), 0, 0, shadowColor);
        }
        barPaint.setAntiAlias(true);

        hintBarPaint = new Paint();
        hintBarPaint.setColor(whiteHintColor);
        if (hintBarAlpha != 255) {
            hintBarPaint.setAlpha(hintBarAlpha);
        }
        hintBarPaint.setStrokeWidth(lineWidth);
        hintBarPaint.setAntiAlias(true);
        hintBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        hintBarPaint.setStrokeCap(Paint.Cap.ROUND);
        if (shadowMode) {
            hintBarPaint.setShadowLayer(DebugSwitch.dpToPx(1), 0, 0, shadowColor);
        }

        circlePaint = new Paint();
        circlePaint.setColor(getColor(circleColor));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        if (shadowMode) {
            circlePaint.setShadowLayer(DebugSwitch.dpToPx(3), 0, 0, shadowColor);
        }

        defaultCirclePaint = new Paint();
        defaultCirclePaint.setColor(getColor(defaultCircleColor));
        defaultCirclePaint.setStyle(Paint.Style.FILL);
        defaultCirclePaint.setAntiAlias(true);

        mPaintText = new Paint();
        mPaintText.setColor(textColor);
        mPaintText.setTextSize(textSize);
        mPaintText.setAntiAlias(true);
        if (shadowMode) {
            mPaintText.setShadowLayer(DebugSwitch.dpToPx(3), 0, 0, shadowColor);
        }
        isInited = true;

        circleDotPaint.setColor(getColor(circleDotColor));
        invalidate();
    }

    /**
     * Moves mCurIndex from index to valueChangeIndex over 50 ms, clamping each frame, and keeps
     * isIdle false until the end so touches are swallowed meanwhile. With equal arguments, as
     * setFaceModelLevel passes them, the value just holds while still being clamped.
     */
    void animateToIndex(int index, int valueChangeIndex) {
        isIdle = false;

        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, 1f);
        alphaAnimation.setTarget(this);
        alphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float data = (Float) animation.getAnimatedValue();
                // e.g. index 20, valueChangeIndex 60 and fraction 0.5 give (int) (20 + 0.5 * 40) =
                // 40.
                mCurIndex = clampIndex((int) (index + data * (valueChangeIndex - index)));
                invalidate();
            }
        });
        alphaAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isIdle = true;
                super.onAnimationEnd(animation);
            }
        });
        alphaAnimation.setDuration(50);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.start();
    }

    @Override
    public void buildDrawingCache() {
        // Below API 23 the cache is built only when width × height × 4 bytes stays under 800 MiB;
        // e.g. 1080 × 1920 × 4 is about 8.3 MB and passes. The 1L keeps the product in long
        // arithmetic so large views do not overflow int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || getWidth() * 1L * getHeight() * 4 < 800L * 1024 * 1024) {
            super.buildDrawingCache();
        }
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || getWidth() * 1L * getHeight() * 4L < 800L * 1024 * 1024) {
            super.buildDrawingCache(autoScale);
        }
    }

    /**
     * Starts a 200 ms alpha animation to 0 and then sets INVISIBLE; a view that is already
     * invisible returns early.
     */
    public void fadeOut() {
        if (getVisibility() == INVISIBLE) {
            return;
        }
        clearAnimation();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0);
        alpha.setDuration(200);
        alpha.start();
        setVisibility(INVISIBLE);
    }

    public void fadeIn() {
        // Skips only when fully shown; a visible view at partial alpha is still animated back to
        // 1. setVisibility(VISIBLE) below is ignored when canShow is false.
        if (getVisibility() == VISIBLE && getAlpha() == 1) {
            return;
        }
        clearAnimation();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 1);
        alpha.setDuration(200);
        alpha.start();
        setVisibility(VISIBLE);
    }

    public OnLevelChangeListener getOnLevelChangeListener() {
        return onLevelChangeListener;
    }

    /**
     * Stores isTwoWay into showFlag, which gates the default dot in onDraw, moves the dot, drops
     * defaultValueText and fades the label out.
     */
    public void updateDefault(boolean isTwoWay, int defaultValue) {
        this.showFlag = isTwoWay;
        this.defaultValue = defaultValue;
        defaultValueText = null;
        fadeOutText();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInited) {
            //初始化没完成则跳过
            return;
        }

        // Thumb offset from the track start; each x below adds paddingLeft or centerOffset to it.
        float circleX = mCurIndex * stepWidth;

        canvas.drawLine(centerOffset, centerY, mViewWidth - centerOffset, centerY, hintBarPaint);

        if (isTwoWayMode) {
            // The end point simplifies to paddingLeft + circleX, so the two-way bar runs from
            // index twoWayCenter to the thumb on either side.
            canvas.drawLine(paddingLeft + twoWayCenter * stepWidth, centerY,
                    paddingLeft + defaultValue * stepWidth + (circleX - defaultValue * stepWidth), centerY, barPaint);
        } else {
            canvas.drawLine(centerOffset, centerY, centerOffset + circleX, centerY, barPaint);
        }

        canvas.drawCircle(paddingLeft + circleX, centerY, sliderRadius, circlePaint);
        //画圆点
        if (showFlag && defaultValue >= 0 && defaultValue <= 100) {
            if (defaultValue == 0) {
                canvas.drawCircle(CIRCLE_RADIUS - DebugSwitch.dpToPx(3), centerY, defaultCircleRadius, defaultCirclePaint);
            } else if (defaultValue == 100) {
                canvas.drawCircle(paddingLeft + (defaultValue * stepWidth) + CIRCLE_RADIUS - DebugSwitch.dpToPx(3),
                        centerY, defaultCircleRadius, defaultCirclePaint);
            } else {
                canvas.drawCircle(paddingLeft + (defaultValue * stepWidth), centerY, defaultCircleRadius, defaultCirclePaint);
            }
        }

        if (circleDotColor != 0) {
            canvas.drawCircle(paddingLeft + circleX, centerY, dotRadius, circleDotPaint);
        }

        // e.g. prefix "Level" and index 75 in two-way mode with range -50..50 give "Level 25"; the
        // text is rebuilt on every frame.
        mText = textPrefix + " " + toDisplayValue(mCurIndex);
        if (mCurIndex == defaultValue && defaultValueText != null) {
            mText = defaultValueText;
        }

        if (textVisible) {
            String displayText;
            if (textListener == null) {
                displayText = mText;
            } else {
                displayText = textListener.formatText(mText, mCurIndex);
            }
            // The bounds are measured over the whole of displayText.
            mPaintText.getTextBounds(displayText, 0, displayText.length(), mTextBounds);
            // Baseline sits above the thumb by its radius, half the text height and
            // textBottomMargin; horizontally the label is centred on the thumb offset, shifted
            // left by textRightMargin.
            float y = centerY - sliderRadius - mTextBounds.height() / 2f - textBottomMargin;
            canvas.drawText(displayText, centerOffset + circleX - mTextBounds.width() / 2f - textRightMargin, y, mPaintText);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // initPaints runs only on an actual size change, since it reallocates the paints.
        if (mViewHeight != getMeasuredHeight() || mViewWidth != getMeasuredWidth()) {
            mViewWidth = getMeasuredWidth();
            mViewHeight = getMeasuredHeight();
            initPaints();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While animating or disabled, events are consumed with no callbacks, onTouchEnd included.
        if (isIdle && !disabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downIndex = mCurIndex;
                    isTouchOffThumb = !isOnThumb(event.getX(), event.getY());
                    // Returning false on ACTION_DOWN means this view receives no further events of
                    // the gesture.
                    if (isTouchOffThumb && !clickMode) {
                        return false;
                    }

                    mActionDownX = event.getX();
                    // Jumps to the pressed position; e.g. x 66 with paddingLeft 40 and stepWidth
                    // 5.2 gives (int) 5.0 = index 5.
                    int touchDownIndex = clampIndex((int) ((mActionDownX - paddingLeft) / stepWidth));
                    if (mCurIndex != touchDownIndex) {
                        mCurIndex = touchDownIndex;
                        // downIndex follows the jump, so the drag that follows is measured from
                        // the new position.
                        downIndex = touchDownIndex;

                        if (onLevelChangeListener != null) {
                            onLevelChangeListener.onValueChanged(mCurIndex);
                        }
                        invalidate();
                    }

                    if (monitor != null) {
                        monitor.start();
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float moveX = event.getX();
                    // Relative drag: whole steps since the press, truncated toward zero, added to
                    // downIndex; e.g. a 13 px move at stepWidth 5.2 adds 2.
                    int diffIndex = (int) ((moveX - mActionDownX) / stepWidth);
                    diffIndex = this.downIndex + diffIndex;
                    diffIndex = clampIndex(diffIndex);
                    if (null != onLevelChangeListener && mCurIndex != diffIndex) {
                        mCurIndex = diffIndex;
                        onLevelChangeListener.onValueChanged(mCurIndex);
                    }

                    invalidate();
                }
                break;
                case MotionEvent.ACTION_UP:
                    if (monitor != null) {
                        monitor.stop();
                    }
                    fadeOutText();
                    float endX = event.getX();

                    // A press that started off the thumb and moved at most dpToPx(3) counts as a
                    // tap; it jumps to the release position and reports both change and
                    // confirmation.
                    if (isTouchOffThumb && Math.abs(endX - mActionDownX) <= DebugSwitch.dpToPx(3)) {
                        int targetIndex = (int) ((endX - paddingLeft) / stepWidth);
                        targetIndex = clampIndex(targetIndex);
                        if (null != onLevelChangeListener) {
                            mCurIndex = targetIndex;
                            onLevelChangeListener.onValueChanged(mCurIndex);
                            onLevelChangeListener.onValueConfirmed(mCurIndex);
                        }
                        animateToIndex(mCurIndex, targetIndex);
                    } else {
                        if (null != onLevelChangeListener) {
                            onLevelChangeListener.onValueConfirmed(mCurIndex);
                        }
                    }

                    break;
                // Cancel confirms the current index without the tap check.
                case MotionEvent.ACTION_CANCEL:
                    if (monitor != null) {
                        monitor.stop();
                    }
                    if (onLevelChangeListener != null) {
                        onLevelChangeListener.onValueConfirmed(mCurIndex);
                    }
                    break;
            }
        } else {
            return true;
        }
        // Runs after every event that reaches the switch, ACTION_DOWN and ACTION_MOVE included,
        // not only at gesture end.
        if (onLevelChangeListener != null) {
            onLevelChangeListener.onTouchEnd();
        }
        return true;
    }

    /**
     * 将mCurIndex限定在合理区间内
     *
     * @param targetIndex 滑动后相应的坐标点，可能大于最大值或者小于最小值
     */
    int clampIndex(int targetIndex) {
        // Snapping happens before clamping, so a rounded value past maxIndex still ends at
        // maxIndex; with step 1 the index is only clamped.
        if (step > 1) {
            targetIndex = roundToStep(targetIndex);
        }

        if (targetIndex > maxIndex) {
            return maxIndex;
        } else if (targetIndex < minIndex) {
            return minIndex;
        } else {
            return targetIndex;
        }
    }

    /**
     * In two-way mode maps index 0..100 linearly onto twoWayRange and rounds; e.g. range -50..50
     * and index 75 give round(0.75 * 100) - 50 = 25, and index 0 gives -50. One-way mode returns
     * the index unchanged.
     */
    int toDisplayValue(int currentIndex) {
        if (isTwoWayMode) {
            int diff = twoWayRange.getLast() - twoWayRange.getFirst();
            return Math.round((currentIndex / 100f * diff)) + twoWayRange.getFirst();
        } else {
            return currentIndex;
        }
    }

    /**
     * 将 targetIndex 四舍五入转换成整数倍的step
     *
     * @param targetIndex touchUp 的真实点,或滑动中的标志点
     */
    int roundToStep(int targetIndex) {
        // Rounds half up to the nearest multiple; e.g. with step 5, 12 % 5 = 2 < 2.5 gives 10 and
        // 13 % 5 = 3 gives 15. Negative input keeps Java's negative remainder, so -3 becomes 0.
        targetIndex = targetIndex % step >= step / 2f ? targetIndex / step + 1 : targetIndex / step;
        return targetIndex * step;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setCircleDotColor(int circleDotColor) {
        this.circleDotColor = circleDotColor;
        // Recolours the dot at once without going through getColor, so a disabled view shows this
        // colour until initPaints runs again.
        circleDotPaint.setColor(circleDotColor);
        invalidate();
    }

    public void setClickMode(boolean clickMode) {
        this.clickMode = clickMode;
    }

    public void setDefaultCircleColor(int defaultCircleColor) {
        this.defaultCircleColor = defaultCircleColor;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
        postInvalidate();
    }

    public void setDefaultValueText(String defaultText) {
        defaultValueText = defaultText;
    }

    public void setDisableColor(int color) {
        this.disableColor = color;
    }

    /**
     * Rebuilds the paints so getColor picks up the new disabled state. enable is a boxed Boolean,
     * so null throws NullPointerException on unboxing.
     */
    public void setEnable(Boolean enable) {
        this.disabled = !enable;
        initPaints();
    }

    public void setFaceModelLevel(int level) {
        // Takes the level as given; animateToIndex then clamps it on its frames and blocks touches
        // for 50 ms.
        mCurIndex = level;
        animateToIndex(mCurIndex, mCurIndex);
    }

    public void setIsTwoWayMode(boolean isTwoWayMode) {
        this.isTwoWayMode = isTwoWayMode;
    }

    public void setMonitorScene(String scene) {
        // Without this call monitor stays null and the touch handler skips start and stop.
        monitor = FaceMonitor.instance
                .forScene(scene);
    }

    public void setOnLevelChangeListener(OnLevelChangeListener onLevelChangeListener) {
        this.onLevelChangeListener = onLevelChangeListener;
    }

    public void setOnTextShowListener(OnTextShowListener listener) {
        textListener = listener;
    }

    public void setPaintBarColor(int paintBarColor) {
        this.barColor = paintBarColor;
    }

    public void setPaintCircleColor(int color) {
        this.circleColor = color;
    }

    public void setShadowMode(boolean mode) {
        shadowMode = mode;
    }

    public void setTextVisible(int isVisible) {
        // Only VISIBLE shows the label; INVISIBLE and GONE both hide it.
        if (isVisible == View.VISIBLE) {
            textVisible = true;
        } else {
            textVisible = false;
        }
        invalidate();
    }

    public void setTwoWayDisplayRange(IntRange range) {
        twoWayRange = range;
    }

    @Override
    public void setVisibility(int visibility) {
        // With canShow false only requests to become VISIBLE are dropped; hiding still works.
        if (!canShow && visibility == View.VISIBLE) {
            return;
        }
        super.setVisibility(visibility);
    }

    public void setmAttrsTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setmColorWhiteHint(int whiteHint) {
        whiteHintColor = whiteHint;
    }

    /**
     * Called from onTouchEvent: onValueChanged for each new index, onValueConfirmed on release or
     * cancel, onTouchEnd after each handled event.
     */
    public interface OnLevelChangeListener {
        void onTouchEnd();

        void onValueChanged(int currentIndex);

        void onValueConfirmed(int currentIndex);
    }

    public interface OnTextShowListener {
        /**
         * Receives the built text and the raw index; its result replaces the label and is what
         * gets measured and drawn.
         */
        String formatText(String text, int currentIndex);
    }
}
