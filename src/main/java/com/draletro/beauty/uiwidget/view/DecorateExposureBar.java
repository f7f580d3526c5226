/*
 * Vertical slider drawn as a sun icon on a line, holding a level from minIndex 0 to maxIndex 100
 * that starts at 50. onSizeChanged runs initialize once to derive the layout scale and load the
 * paints and bitmaps. onDraw then places the icon at mCurIndex * pixelsPerIndex. onTouchEvent lets
 * the user drag the thumb or tap the track; it snaps levels 40 to 60 to 50 and reports changes
 * through LevelChangeListener. It also drives two main-looper timers: one steps fadePaint's alpha,
 * the other calls onIdle once touches stop.
 */
package com.draletro.beauty.uiwidget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class DecorateExposureBar extends View {
    /**
     * Each tick applies the current alpha, then steps it by 25. Fading in from 0 applies 0, 25 up
     * to 250 and stops once alpha reaches 275. Fading out from 250 applies 250 down to 0 and stops
     * at -25, so each direction takes eleven ticks.
     */
    private PreviewProgressTimer.OnTimeoutListener fadeCallback = new PreviewProgressTimer.OnTimeoutListener() {
        public void onTimeout() {
            MethodCollector.i(74737);
            fadePaint.setAlpha(alpha);
            invalidate();

            if (fadingIn) {
                alpha += 25;
                if (alpha > 250) {
                    fadeTimer.stop();
                }
            } else {
                alpha -= 25;
                if (alpha < 0) {
                    fadeTimer.stop();
                }
            }
            MethodCollector.o(74737);
        }
    };

    /**
     * Fires when idleTimer expires. Each handled touch event and each call to resetIdleTimer push
     * that moment back by another 2000.
     */
    PreviewProgressTimer.OnTimeoutListener idleCallback = new PreviewProgressTimer.OnTimeoutListener() {
        @Override
        public void onTimeout() {
            MethodCollector.i(74738);
            if (levelListener != null) {
                levelListener.onIdle();
            }
            MethodCollector.o(74738);
        }
    };
    int viewWidth;
    int viewHeight;
    int maxIndex = 100;
    int minIndex;
    /**
     * Pixels per level step, equal to (viewHeight - barWidth) / maxIndex. For example, a 300 px
     * view with barWidth 80 px gives 2.2.
     */
    float pixelsPerIndex;
    int centerX;
    float strokeWidth = DebugSwitch.dipToPx(1.0f);
    float barWidth = DebugSwitch.dipToPx(29.0f);
    /**
     * Margin kept at the top and bottom of the track, and also the half-size of the square thumb
     * hit box.
     */
    float barRadius = barWidth / 2.0f;
    int normalColor;
    int centerColor;
    int centerBitmapWidth, centerBitmapHeight;
    int mBitmapWidth, mBitmapHeight;
    /**
     * Pixel gap between the icon's bottom and the lower line, and the icon's top offset below
     * curY.
     */
    final int gapSize = 10;
    final int bitmapOffset = 5;
    Paint linePaint;
    Paint bitmapPaint;
    Bitmap mBitmap;
    Bitmap centerBitmap;
    /**
     * False while animateToIndex runs; onTouchEvent ignores touches until it is true again.
     */
    boolean idle = true;

    boolean initialized = false;
    /**
     * Set on ACTION_DOWN when the press lands off the thumb. Such gestures cannot drag and are
     * treated as possible taps on ACTION_UP.
     */
    boolean touchOutside;

    float mActionDownY;
    int mCurIndex;
    /**
     * Level at ACTION_DOWN. Each move recomputes the level from the total distance since the press
     * rather than adding up steps.
     */
    int startIndex;
    Context mContext;
    public LevelChangeListener levelListener;

    PreviewProgressTimer idleTimer;
    public PreviewProgressTimer fadeTimer;
    public Paint fadePaint;
    public int alpha;
    boolean fadingIn = false;
    private boolean isWhite = false;

    /**
     * onLevelChanged fires when a drag or tap picks a new level. onTouchEnd fires on ACTION_UP or
     * ACTION_CANCEL with the current level. onIdle fires when the idle timer expires.
     */
    public interface LevelChangeListener {
        void onLevelChanged(int level);

        void onIdle();

        void onTouchEnd(int level);
    }

    public DecorateExposureBar(Context context) {
        this(context, null, 0);
    }

    public DecorateExposureBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorateExposureBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74741);
        this.mContext = context;
        // Both timers run on the main looper, so their callbacks can invalidate this view.
        idleTimer = new PreviewProgressTimer(Looper.getMainLooper(), idleCallback);
        fadeTimer = new PreviewProgressTimer(Looper.getMainLooper(), fadeCallback);

        MethodCollector.o(74741);
    }

    /**
     * Hit test against a barWidth-wide square centered on centerX and the thumb center, barRadius
     * + mCurIndex * pixelsPerIndex. With barRadius 40 and pixelsPerIndex 2.2 at level 50 the
     * center is at 150, so Y values from 110 to 190 count as inside.
     */
    boolean isInsideThumb(float x, float y) {
        MethodCollector.i(74748);

        float thumbCenterY = barRadius + mCurIndex * pixelsPerIndex;

        boolean outside =
                        (Math.abs(y - thumbCenterY) > (barWidth / 2.0f))
                        || (Math.abs(x - centerX) > (barWidth / 2.0f));

        MethodCollector.o(74748);
        return !outside;

    }

    /**
     * Runs once, after the measured size is known; later size changes do not redo it.
     */
    void initialize() {
        MethodCollector.i(74742);
        centerX = viewWidth / 2;
        // The track spans the height minus barRadius at each end, divided into maxIndex steps.
        pixelsPerIndex = ((float) viewHeight - barRadius * 2.0f) / maxIndex;

        // A software layer lets the shadow layer on linePaint be drawn; hardware rendering on
        // older Android versions applies shadow layers only to text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        normalColor = ContextCompat.getColor(mContext, R.color.white);
        centerColor = ContextCompat.getColor(mContext, R.color.white);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setShadowLayer(DebugSwitch.dipToPx(1.5f), 0.0f, 0.0f, 0x4d000000);
        linePaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera_ic_sun_n);
        centerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera_ic_sun_n);
        mBitmapWidth = mBitmap.getWidth();
        centerBitmapWidth = centerBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();
        centerBitmapHeight = centerBitmap.getHeight();
        // Levels start at the center value 50, the same value the touch snapping targets.
        mCurIndex = 50;

        initialized = true;
        invalidate();
        MethodCollector.o(74742);
    }

    /**
     * Moves mCurIndex from one level to another over 300 ms with ease-in-out, clamping on each
     * frame. It blocks touch input through idle until the animation ends.
     */
    void animateToIndex(final int from, final int to) {
        MethodCollector.i(74747);
        idle = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setTarget(this);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodCollector.i(74739);
                float t = (float) animation.getAnimatedValue();
                mCurIndex = clampIndex((int) (from + (to - from) * t));
                invalidate();
                MethodCollector.o(74739);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(final Animator animation) {
                MethodCollector.i(74740);
                idle = true;
                super.onAnimationEnd(animation);
                MethodCollector.o(74740);
            }
        });

        animator.setDuration(300L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        MethodCollector.o(74747);
    }

    @Override
    public void buildDrawingCache() {
        MethodCollector.i(74751);
        super.buildDrawingCache();
        MethodCollector.o(74751);
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        MethodCollector.i(74750);
        super.buildDrawingCache(autoScale);
        MethodCollector.o(74750);
    }

    /**
     * Lets callers push back the onIdle callback without a touch, using the same 2000 delay as
     * onTouchEvent.
     */
    public void resetIdleTimer() {
        MethodCollector.i(74745);
        idleTimer.startDelayed(2000L);
        MethodCollector.o(74745);
    }

    /**
     * 人脸模型上的滑条绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(74743);
        super.onDraw(canvas);
        if (!initialized) {
            MethodCollector.o(74743);
            return;
        }
        // At level 50 the center bitmap and color are used, unless isWhite is set, in which case
        // the normal ones are used.
        Bitmap bm = (mCurIndex == 50) ? centerBitmap : mBitmap;
        linePaint.setColor((mCurIndex == 50) ? centerColor : normalColor);

        int currentBitmapWidth = (mCurIndex == 50) ? mBitmapWidth : centerBitmapWidth;
        int currentBitmapHeight = (mCurIndex == 50) ? mBitmapHeight : centerBitmapHeight;
        if (mCurIndex == 50 && isWhite) {
            bm = mBitmap;
            linePaint.setColor(normalColor);
            currentBitmapWidth = mBitmapWidth;
            currentBitmapHeight = mBitmapHeight;
        }

        // The icon's top Y comes from the level alone; the track lines are drawn above and below
        // it.
        float curY = mCurIndex * pixelsPerIndex;

        // The upper line runs from the track top down to curY and is skipped while curY is still
        // inside the top margin.
        if (curY >= barRadius) {
            canvas.drawLine(centerX, barRadius, centerX, curY, linePaint);
        }
        // The lower line runs from below the icon plus gapSize to the track bottom. It is drawn
        // only while barRadius + curY + half the icon height stays within viewHeight - barRadius.
        if (viewHeight - barRadius >= barRadius + curY + currentBitmapHeight / 2) {
            canvas.drawLine(centerX, curY + currentBitmapHeight + gapSize, centerX, viewHeight - barRadius, linePaint);
        }
        canvas.drawBitmap(bm, centerX - currentBitmapWidth / 2, curY + bitmapOffset, bitmapPaint);

        MethodCollector.o(74743);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodCollector.i(74746);
        super.onSizeChanged(w, h, oldw, oldh);
        // Both sizes start at 0, so only the first size change initializes. The measured size is
        // used, not w and h.
        if (viewHeight == 0 && viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            initialize();
        }
        MethodCollector.o(74746);
    }

    /**
     * 人脸模型上的滑动滑条拖拽事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(74744);
        // While the bar is disabled or animating, it still consumes the event but ignores it, and
        // the idle timer is not restarted.
        if (!isEnabled()) {
            MethodCollector.o(74744);
            return true;
        }
        if (!idle) {
            MethodCollector.o(74744);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startIndex = mCurIndex;
                // The hit test decides whether this gesture drags the thumb or may be a tap on the
                // track.
                touchOutside = !(isInsideThumb(event.getX(), event.getY()));
                this.mActionDownY = event.getY();
                fadingIn = true;
                // Every press restarts the fade from alpha 0, even if an earlier fade-out is still
                // running.
                alpha = 0;
                fadeTimer.stop();
                fadeTimer.startRepeating(0L, 25L);
                // Pressing clears the white style, so at level 50 the center bitmap and color come
                // back.
                isWhite = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (touchOutside) {
                    MethodCollector.o(74744);
                    return true;
                }
                float curY = event.getY();
                // Delta in whole levels since the press, truncated toward zero. With
                // pixelsPerIndex 2.2, a 25 px drag down gives 11, taking level 50 to 61.
                int delta = (int) ((curY - mActionDownY) / pixelsPerIndex);
                int tmpCurIndex = clampIndex(startIndex + delta);
                // Snap zone: any result from 40 to 60 becomes 50, so a drag from 50 must pass 10
                // levels before the level moves.
                if (tmpCurIndex <= 60 && tmpCurIndex >= 40) {
                    tmpCurIndex = 50;
                }
                // The listener fires only on a real change, so moves inside the snap zone report
                // nothing.
                if (mCurIndex != tmpCurIndex) {
                    mCurIndex = tmpCurIndex;
                    if (levelListener != null) {
                        levelListener.onLevelChanged(mCurIndex);
                    }
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_UP: {
                float curY = event.getY();
                // A tap outside the thumb jumps to the tapped level
                if (touchOutside && Math.abs(curY - mActionDownY) <= DebugSwitch.dipToPx(3.0f)) {
                    // Target level comes from the absolute tap Y minus barRadius. For example, Y
                    // 112 with barRadius 40 and pixelsPerIndex 2.2 gives 72 / 2.2, truncated to
                    // 32.
                    int tmpCurIndex = clampIndex((int) ((curY - barRadius) / pixelsPerIndex));
                    if (tmpCurIndex <= 60 && tmpCurIndex >= 40) {
                        tmpCurIndex = 50;
                        invalidate();
                    }
                    // The listener gets the target level before the animation starts, while
                    // mCurIndex reaches it only on the animation's last frame.
                    if (mCurIndex != tmpCurIndex) {
                        if (levelListener != null) {
                            levelListener.onLevelChanged(tmpCurIndex);
                        }
                    }
                    animateToIndex(mCurIndex, tmpCurIndex);
                }
                // Every release starts a fade-out from 250, whether or not a tap moved the level.
                fadingIn = false;
                alpha = 250;
                fadeTimer.stop();
                fadeTimer.startRepeating(0L, 25L);
                if (levelListener != null) {
                    // The reported level is mCurIndex before any tap animation has moved it.
                    levelListener.onTouchEnd(mCurIndex);
                }
                invalidate();
            }
            break;

            // Cancel only reports the touch end; no fade-out is started.
            case MotionEvent.ACTION_CANCEL:
                if (levelListener != null) {
                    levelListener.onTouchEnd(mCurIndex);
                }
                break;
            default:
                break;
        }
        // Each handled event restarts the idle countdown, so onIdle fires 2000 after the last one.
        idleTimer.stop();
        idleTimer.startDelayed(2000L);
        MethodCollector.o(74744);
        return true;
    }

    /**
     * Clamps to minIndex..maxIndex, which is 0 to 100 with the field defaults; for example, 130
     * becomes 100 and -5 becomes 0.
     */
    int clampIndex(int index) {
        if (index > maxIndex) {
            return maxIndex;
        } else if (index < minIndex) {
            return minIndex;
        } else {
            return index;
        }
    }

    /**
     * Sets the level without notifying the listener. Animating from the level to itself redraws
     * it, clamps it on each frame and blocks touches for 300 ms.
     */
    public void setFaceModelLevel(int index) {
        MethodCollector.i(74749);
        mCurIndex = index;
        animateToIndex(mCurIndex, mCurIndex);
        MethodCollector.o(74749);
    }

    public void setIsWhite(boolean white) {
        this.isWhite = white;
    }

    public void setOnLevelChangeListener(LevelChangeListener listener) {
        levelListener = listener;
    }

}
