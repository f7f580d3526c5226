/*
 * Draws a horizontal level slider from 0 to 100 and turns touches into level changes that it
 * reports through OnLevelChangeListener. onSizeChanged calls setupPaints to build the geometry and
 * paints, and onDraw draws nothing until that has run. onDraw maps a level to x as paddingStart +
 * level * pixelsPerUnit. Touch handling inverts that mapping and sends each result through
 * clampIndex, which snaps it to the step and limits it to the range. mCurIndex is the shared
 * level: touch, animateToIndex and setFaceModelLevel write it, and onDraw reads it. A label
 * showing the level fades out after each release, and in two-way mode the level is shown relative
 * to 50.
 */
package com.draletro.beauty.uimodule.view;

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

import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.uimodule.R;

public class FaceModeLevelAdjustBar extends View {

    int viewWidth;
    int viewHeight;

    int maxIndex = 100;
    int minIndex = 0;

    /**
     * Besides sizing the thumb by default, this is the unit of the square hit box in
     * isTouchOnSlider.
     */
    int CIRCLE_RADIUS = DimenUtils.dpToPx(10);
    int lineWidth = DimenUtils.dpToPx(2);
    int smallDotRadius = DimenUtils.dpToPx(2);
    /**
     * X of level 0; level 100 sits the same distance from the right edge, so the usable track is
     * viewWidth minus twice this.
     */
    int paddingStart = CIRCLE_RADIUS + DimenUtils.dpToPx(3);
    int centerY;
    /**
     * Zero point of two-way mode: toDisplayLevel subtracts it, and the two-way progress line
     * starts at its x.
     */
    private final int centerValue = 50;

    // 步长
    private int stepSize;
    /**
     * Used when the step attribute is absent; any step of 1 or less skips snapping in clampIndex.
     */
    int defaultStep = 1;

    Paint progressPaint;
    private int paintBarColor;
    Paint hintPaint;
    int hintBarColor;
    Paint thumbPaint;
    private int paintCircleColor;
    int whiteColor;
    private int defaultCircleColor;
    Paint circleDotPaint;
    private int circleDotColor;
    private int dotRadius;

    Paint defaultCirclePaint;
    int bottomLineY;
    int topLineY;

    Paint textPaint;

    /**
     * 当前进度
     */
    int mCurIndex = centerValue;
    /**
     * Drag state from ACTION_DOWN: moves add the finger's displacement from mActionDownX to
     * downIndex, so the level follows relative motion, not the absolute x.
     */
    float mActionDownX;
    int downIndex;
    /**
     * True when the press began outside the thumb hit box; only then can a short release count as
     * a tap.
     */
    boolean tapCandidate;

    /**
     * Computed once at construction; the track line and one-way progress line start here, left of
     * level 0.
     */
    private final int halfPaddingStart = paddingStart / 2;
    float pixelsPerUnit;
    private final int textBaseOffset = DimenUtils.dpToPx(20);
    private int currentDotX = textBaseOffset;
    int shadowColor;
    String mText;

    /**
     * Cleared by animateToIndex and set again when its animation ends, so touches are swallowed
     * meanwhile.
     */
    boolean touchEnabled = true;
    /**
     * Set by setupPaints; before that pixelsPerUnit and the paints are unset and onDraw returns
     * early.
     */
    boolean ready = false;
    Rect textBounds = new Rect();

    private boolean textVisible = false;
    private String labelText = null;
    private String defaultValueText = null;
    private int textColor = 0;
    private float textSize = 0f;
    private float spacing = 0f;
    private float sliderRadius = 0f;
    private float barStrokeWidth = 0f;
    private boolean showFlag = false;
    /**
     * Level of the anchor dot and of the defaultValueText substitution; the anchor is drawn only
     * for 0 to 100.
     */
    private int defaultValue = 80;
    private float textRightMargin = 0f;
    private boolean shadowMode;
    private int disableColor = 0;
    private boolean disabled;

    private boolean twoWayMode = false;

    /**
     * Unlike the other color setters, this updates the live paint at once and redraws.
     */
    public void setCircleDotColor(int color) {
        circleDotPaint.setColor(circleDotColor = color);
        invalidate();
    }

    public interface OnLevelChangeListener {

        /**
         * 调节过程中回调
         *
         * @param level 当前的level值
         */
        void onLevelChanged(int level);

        /**
         * 本次交互结束时回调
         *
         * @param level 当前的level值
         */
        void onLevelSettled(int level);

        /**
         * 每次触摸事件处理后回调，无论是否有调节
         */
        void onInteractionEnd();
    }

    private OnLevelChangeListener levelChangeListener;

    /**
     * Derives geometry from the current size and rebuilds every paint. The color fields are read
     * only here; the current level is kept.
     */
    void setupPaints() {
        // The track sits two thirds down the view, leaving the upper part for the label drawn
        // above it.
        centerY = viewHeight * 2 / 3;
        topLineY = centerY - DimenUtils.dpToPx(3);
        bottomLineY = centerY + DimenUtils.dpToPx(3);
        // Example: width 300 px and paddingStart 26 px give (300 - 52) / 100 = 2.48 px per level.
        pixelsPerUnit = (viewWidth - (paddingStart * 2)) / (float) maxIndex;

        // Software rendering lets the shadow layers set below draw on lines and circles, not only
        // on text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowColor = 0x40000000;

        progressPaint = new Paint();
        progressPaint.setColor(getColor(paintBarColor));
        progressPaint.setStrokeWidth(barStrokeWidth);
        progressPaint.setStyle(Paint.Style.FILL);
        if (shadowMode) {
            progressPaint.setShadowLayer(DimenUtils.dpToPx(1), 0, 0, 0x40000000);
        }
        progressPaint.setAntiAlias(true);

        hintPaint = new Paint();
        hintPaint.setColor(getColor(hintBarColor));
        hintPaint.setStrokeWidth(lineWidth);
        hintPaint.setAntiAlias(true);
        hintPaint.setStyle(Paint.Style.FILL);
        if (shadowMode) {
            hintPaint.setShadowLayer(DimenUtils.dpToPx(1), 0, 0, 0x40000000);
        }

        thumbPaint = new Paint();
        thumbPaint.setColor(getColor(paintCircleColor));
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        if (shadowMode) {
            thumbPaint.setShadowLayer(DimenUtils.dpToPx(3), 0, 0, shadowColor);
        }

        defaultCirclePaint = new Paint();
        defaultCirclePaint.setColor(getColor(defaultCircleColor));
        defaultCirclePaint.setStyle(Paint.Style.FILL);
        defaultCirclePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        if (shadowMode) {
            textPaint.setShadowLayer(DimenUtils.dpToPx(3), 0, 0, shadowColor);
        }

        ready = true;
        invalidate();
    }

    private int getColor(int color) {
        // Bar, hint, thumb and anchor colors pass through here, so while disabled they all use
        // disableColor; text and dot colors bypass it.
        return disabled ? disableColor : color;
    }

    Context mContext;

    public FaceModeLevelAdjustBar(Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    public FaceModeLevelAdjustBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public FaceModeLevelAdjustBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        whiteColor = ContextCompat.getColor(mContext, R.color.white);
        // Without attributes only whiteColor is set and every other field keeps its declared
        // default.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FaceModeLevelAdjustBar);
        labelText = typedArray.getString(R.styleable.FaceModeLevelAdjustBar_text);
        if (labelText == null) {
            labelText = "";
        }
        textColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_textColor, Color.WHITE);
        circleDotColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_circleDotColor, 0);
        textSize = typedArray.getDimension(R.styleable.FaceModeLevelAdjustBar_textSize, DimenUtils.dpToPx(13));
        paintBarColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_paintBarColor, whiteColor);
        hintBarColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_paintHintBarColor, ContextCompat.getColor(mContext, R.color.white_forty_percent));
        paintCircleColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_CircleColor, whiteColor);
        spacing = typedArray.getDimension(R.styleable.FaceModeLevelAdjustBar_spacing, 10);
        sliderRadius = typedArray.getDimension(R.styleable.FaceModeLevelAdjustBar_sliderRadius, CIRCLE_RADIUS);
        barStrokeWidth = typedArray.getDimension(R.styleable.FaceModeLevelAdjustBar_lineWidth, lineWidth);
        defaultCircleColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_defaultCircle, whiteColor);
        showFlag = typedArray.getBoolean(R.styleable.FaceModeLevelAdjustBar_showFlag, false);
        textRightMargin = typedArray.getDimension(R.styleable.FaceModeLevelAdjustBar_textRightMargin, 0);
        // Step used by snapToStep, e.g. 5 makes levels land on multiples of 5.
        stepSize = typedArray.getInt(R.styleable.FaceModeLevelAdjustBar_step, defaultStep);
        shadowMode = typedArray.getBoolean(R.styleable.FaceModeLevelAdjustBar_shadow_mode, true);
        dotRadius = DimenUtils.dpToPx(2.5f);

        disableColor = typedArray.getColor(R.styleable.FaceModeLevelAdjustBar_disable_color, 0xff888888);
        typedArray.recycle();

        circleDotPaint = new Paint();
        circleDotPaint.setStyle(Paint.Style.FILL);
        circleDotPaint.setAntiAlias(true);
        circleDotPaint.setColor(circleDotColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a size change has run setupPaints.
        if (!ready) {
            return;
        }
        // Offset of the thumb from level 0; adding paddingStart gives its x.
        float thumbCurrentPosition = mCurIndex * pixelsPerUnit;

        // 分隔线
        canvas.drawLine(halfPaddingStart, centerY, viewWidth - halfPaddingStart, centerY, hintPaint);

        // 进度线
        if (twoWayMode) {
            // The defaultValue terms cancel, so the line runs from the x of level 50 to the thumb
            // center, to either side of the middle.
            canvas.drawLine(paddingStart + centerValue * pixelsPerUnit, centerY, paddingStart + defaultValue * pixelsPerUnit + (thumbCurrentPosition - defaultValue * pixelsPerUnit), centerY, progressPaint);
        } else {
            canvas.drawLine(halfPaddingStart, centerY, halfPaddingStart + thumbCurrentPosition, centerY, progressPaint);
        }
        // 滑块
        canvas.drawCircle(paddingStart + thumbCurrentPosition, centerY, sliderRadius, thumbPaint);

        // 默认锚点
        if (showFlag && defaultValue >= 0 && defaultValue <= 100) {
            if (defaultValue == 0) {
                // With defaultValue 0 the anchor sits at CIRCLE_RADIUS minus 3 dp, 6 dp left of
                // the level 0 position since paddingStart is CIRCLE_RADIUS plus 3 dp.
                canvas.drawCircle(CIRCLE_RADIUS - DimenUtils.dpToPx(3), centerY, smallDotRadius, defaultCirclePaint);
            } else {
                canvas.drawCircle(paddingStart + defaultValue * pixelsPerUnit, centerY, smallDotRadius, defaultCirclePaint);
            }
        }

        // 滑块中间的小点
        if (circleDotColor != 0) {
            // A dot color of 0 turns the center dot off.
            canvas.drawCircle(paddingStart + thumbCurrentPosition, centerY, dotRadius, circleDotPaint);
        }

        // 美型字体
        mText = labelText + " " + toDisplayLevel(mCurIndex);

        // At the default level a set defaultValueText replaces the whole label, number included.
        if (mCurIndex == defaultValue && defaultValueText != null) {
            mText = defaultValueText;
        }

        if (textVisible) {
            textPaint.getTextBounds(mText, 0, mText.length(), textBounds);
            // The label is centered on halfPaddingStart plus the thumb offset, moved left by
            // textRightMargin, with its baseline 20 dp above the track.
            canvas.drawText(mText, halfPaddingStart + thumbCurrentPosition - textBounds.width() / 2 - textRightMargin, centerY - textBaseOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true still consumes the gesture, so touches do not pass to views behind while
        // blocked.
        if (!touchEnabled || disabled) {
            return true;
        }
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downIndex = mCurIndex;
                // Decided before the level jumps below, against the thumb position the user saw.
                tapCandidate = !isTouchOnSlider(event.getX(), event.getY());
                mActionDownX = event.getX();
                // The press jumps the level to the finger, e.g. x 150 with paddingStart 26 and
                // 2.48 px per level gives (int) 50.0 = 50.
                int downIndexer = (int) ((mActionDownX - paddingStart) / pixelsPerUnit);
                downIndexer = clampIndex(downIndexer);
                if (mCurIndex != downIndexer) {
                    mCurIndex = downIndexer;
                    downIndex = mCurIndex;
                    if (levelChangeListener != null) {
                        levelChangeListener.onLevelChanged(mCurIndex);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                // Example: downIndex 50 and a 25 px move at 2.48 px per level add (int) 10.08 =
                // 10, giving 60 before clamping.
                int index = downIndex + (int) ((moveX - mActionDownX) / pixelsPerUnit);
                index = clampIndex(index);
                // mCurIndex follows the drag only while a listener is set; the redraw happens
                // either way.
                if (levelChangeListener != null && mCurIndex != index) {
                    mCurIndex = index;
                    levelChangeListener.onLevelChanged(mCurIndex);
                }
                invalidate();
                break;
            // A cancelled gesture settles at whatever level the moves reached.
            case MotionEvent.ACTION_CANCEL:
                if (levelChangeListener != null) {
                    levelChangeListener.onLevelSettled(mCurIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Every release starts fading out the label.
                startTextFadeOut();
                float upX = event.getX();
                // A tap is a press off the thumb released within 3 dp of where it went down; it
                // sets the level from the release x.
                if (tapCandidate && Math.abs(upX - mActionDownX) <= DimenUtils.dpToPx(3)) {
                    int upIndex = (int) ((upX - paddingStart) / pixelsPerUnit);
                    upIndex = clampIndex(upIndex);
                    if (levelChangeListener != null) {
                        mCurIndex = upIndex;
                        levelChangeListener.onLevelChanged(mCurIndex);
                        levelChangeListener.onLevelSettled(mCurIndex);
                    }
                    // Touch stays blocked for the 50 ms this animation runs.
                    animateToIndex(mCurIndex, upIndex);
                } else if (levelChangeListener != null) {
                    levelChangeListener.onLevelSettled(mCurIndex);
                }
                break;
        }
        // Called after every event type, including DOWN and MOVE, not only at gesture end.
        if (levelChangeListener != null) {
            levelChangeListener.onInteractionEnd();
        }
        return ret;
    }

    private void startTextFadeOut() {
        // Drives label alpha from 255 down to 0 over 500 ms, redrawing each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                if (null != textPaint) {
                    textPaint.setAlpha((int) (alpha * 255));
                }
                invalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel and end both hide the label and restore full alpha, so the next
                // setTextVisible shows it opaque.
                setTextVisible(View.INVISIBLE);
                if (null != textPaint) {
                    textPaint.setAlpha(255);
                }
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setTextVisible(View.INVISIBLE);
                if (null != textPaint) {
                    textPaint.setAlpha(255);
                }
                super.onAnimationEnd(animation);
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Paints and geometry are rebuilt only when the measured size differs from the cached one.
        if (viewHeight != getMeasuredHeight() || viewWidth != getMeasuredWidth()) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            setupPaints();
        }
    }

    /**
     * 滑动到目标位置
     * @param startIndex 起始位置
     * @param index 目标位置
     */
    void animateToIndex(final int startIndex, final int index) {
        touchEnabled = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setTarget(this);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) (animation.getAnimatedValue());
                // Each frame interpolates and clamps, e.g. 20 to 60 at fraction 0.5 gives 40.
                mCurIndex = clampIndex((int) (startIndex + (index - startIndex) * fraction));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                touchEnabled = true;
                super.onAnimationEnd(animation);
            }
        });
        animator.setDuration(50);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * 把index对齐步长并限制在范围内
     */
    int clampIndex(int index) {
        // Snapping happens before the range check, so 103 with step 5 becomes 105 and is then
        // limited to 100.
        if (stepSize > 1) {
            index = snapToStep(index);
        }
        if (index > maxIndex) {
            return maxIndex;
        }
        if (index < minIndex) {
            return minIndex;
        }
        return index;
    }

    /**
     * 显示的数字进度
     */
    int toDisplayLevel(int rawLevel) {
        // In two-way mode raw 0, 50 and 100 display as -50, 0 and 50.
        return twoWayMode ? rawLevel - centerValue : rawLevel;
    }

    boolean isTouchOnSlider(float x, float y) {
        // The hit box extends 2.5 thumb radii each way around the thumb center, horizontally and
        // vertically.
        return Math.abs(x - (paddingStart + mCurIndex * pixelsPerUnit)) <= CIRCLE_RADIUS * 2.5
                && Math.abs(y - centerY) <= CIRCLE_RADIUS * 2.5;
    }

    /**
     * 把index对齐到例如35和40这种
     *
     * @param index 未对齐之前的情况
     * @return 对齐后的index
     */
    int snapToStep(int index) {
        int indexRemainder = index % stepSize;
        // Rounds half up: with step 5, 37 has remainder 2 below 2.5 and goes to 35, while 38 goes
        // to 40.
        if (indexRemainder >= stepSize / 2f) {
            return (index / stepSize + 1) * stepSize;
        } else {
            return index / stepSize * stepSize;
        }
    }

    /**
     * 设置默认值和开关标记
     */
    public void setShowFlagAndDefault(boolean show, int defaultValue) {
        this.showFlag = show;
        this.defaultValue = defaultValue;
        // Clears any custom text for the old default, then fades out the label.
        defaultValueText = null;
        startTextFadeOut();
        postInvalidate();
    }

    /**
     * 设置进度指针，不会触发 {@link OnLevelChangeListener#onLevelChanged(int)}
     */
    public void setFaceModelLevel(int value) {
        // The value is not clamped here; the animation frame runs it through clampIndex, so 130
        // becomes 100, and touch is blocked for 50 ms.
        mCurIndex = value;
        animateToIndex(mCurIndex, mCurIndex);
    }

    public void setOnLevelChangeListener(OnLevelChangeListener listener) {
        this.levelChangeListener = listener;
    }

    public OnLevelChangeListener getOnLevelChangeListener() {
        return levelChangeListener;
    }

    public void setTextVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            textVisible = true;
        } else {
            textVisible = false;
        }
        invalidate();
    }

    public void setDefaultValueText(String defaultValueText) {
        this.defaultValueText = defaultValueText;
    }

    public void hideWithFade() {
        // Already hidden views are left as they are.
        if (getVisibility() == INVISIBLE) {
            return;
        }
        this.clearAnimation();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", this.getAlpha(), 0);
        alphaAnim.setDuration(200);
        alphaAnim.start();
        // Visibility changes right away while the 200 ms alpha animation runs.
        setVisibility(INVISIBLE);
    }

    public void showWithFade() {
        if (getVisibility() == VISIBLE && getAlpha() == 1) {
            return;
        }
        this.clearAnimation();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", this.getAlpha(), 1);
        alphaAnim.setDuration(200);
        alphaAnim.start();
        // Goes through the override below, so while canShow is false the view stays hidden even
        // though alpha animates to 1.
        setVisibility(VISIBLE);
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
        postInvalidate();
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        // Below API 23 the cache is skipped when width times height times 4 bytes reaches 800 MiB;
        // long math avoids int overflow, e.g. 1080 by 1920 needs only about 8.3 MB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || (getWidth() * 1L * getHeight() * 4L < 800L * 1024L * 1024L)) {
            super.buildDrawingCache(autoScale);
        }
    }

    @Override
    public void buildDrawingCache() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || (getWidth() * 1L * getHeight() * 4L < 800L * 1024L * 1024L)) {
            super.buildDrawingCache();
        }
    }

    public void setIsTwoWayMode(boolean rollBackModel) {
        this.twoWayMode = rollBackModel;
    }

    private boolean canShow = true;

    /**
     * 设置是否能够显示
     */
    public void setCanShow(boolean can) {
        canShow = can;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only requests to show are blocked; hiding always goes through.
        if (!canShow && visibility == VISIBLE) {
            return;
        }
        super.setVisibility(visibility);
    }

    public void setPaintBarColor(int paintBarColor) {
        // Stored only; the paint picks it up the next time setupPaints runs on a size change.
        this.paintBarColor = paintBarColor;
    }

    public void setmColorWhiteHint(int mColorWhiteHint) {
        this.hintBarColor = mColorWhiteHint;
    }

    public void setmAttrsTextColor(int mAttrsTextColor) {
        this.textColor = mAttrsTextColor;
    }

    public void setDefaultCircleColor(int defaultCircleColor) {
        this.defaultCircleColor = defaultCircleColor;
    }

    public void setPaintCircleColor(int paintCircleColor) {
        this.paintCircleColor = paintCircleColor;
    }
}
