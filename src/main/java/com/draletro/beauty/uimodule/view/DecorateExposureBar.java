/*
 * Vertical slider for an exposure level from 0 to 100, drawn as a sun bitmap at a height
 * proportional to the level, with a line above and below it. Layout values are set once in
 * initDrawing on the first size change, and drawing is skipped until then. A drag that began on
 * the knob follows the finger relative to where it went down; a short tap elsewhere animates to
 * the tapped level. Levels 40 to 60 always snap to 50. Every handled touch reports through
 * LevelChangeListener and restarts a timeout that asks for the bar to be hidden, while a second
 * timer steps a fade alpha up on press and down on release.
 */
package com.draletro.beauty.uimodule.view;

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

import com.draletro.beauty.uimodule.R;
import com.lemon.faceu.common.utils.DimenUtils;

/**
 * 曝光调节bar
 */
public class DecorateExposureBar extends View{

    /**
     * onLevelChanging gets each new level while dragging, or the target of a tap. onLevelChanged
     * gets the current level after every handled touch event. onHideRequest comes from the
     * timeout.
     */
    public interface LevelChangeListener{
        void onLevelChanging(int level);
        void onLevelChanged(int level);
        void onHideRequest();
    }

    final int majorStep = 10;
    final int minorStep = 5;
    //当前选值
    int mCurIndex;
    //当前触发时，索引值；当触屏移动时，索引值 = curValue + (touchY - ActionDownY)/stepHeight
    int downIndex;
    //记录 Action down 时， 手指 Y 值
    float mActionDownY;

    int maxIndex = 100;
    int minIndex = 0;

    Context mContext;

    Paint linePaint;
    Paint bitmapPaint;
    /**
     * Pixels per level, set in initDrawing.
     */
    float stepHeight;
    float lineWidth = DimenUtils.dpToPx(1);
    float knobSize = DimenUtils.dpToPx(29);
    float knobRadius = knobSize / 2;
    int centerX;
    int viewWidth;
    int viewHeight;
    int normalColor;
    int highlightColor;

    //中间游标图片
    Bitmap mBitmap;
    int mBitmapWidth;
    int mBitmapHeight;

    Bitmap centerBitmap;
    int centerBitmapWidth;
    int centerBitmapHeight;

    /**
     * Set on ACTION_DOWN; when true, moves are ignored and only a short tap on release is handled.
     */
    boolean touchedOutsideKnob;
    com.lemon.faceu.sdk.utils.HandlerTimer fadeTimer;
    com.lemon.faceu.sdk.utils.HandlerTimer timeoutTimer;
    //true 表示可以响应当前滑动事件
    boolean isReady = true;

    private int fadeAlpha;
    private Paint fadePaint;
    private LevelChangeListener levelChangeListener;
    boolean isInitialized = false;
    boolean isFadingIn = false;
    private boolean whiteMode = false;

    private com.lemon.faceu.sdk.utils.HandlerTimer.Callback fadeTask =
            new com.lemon.faceu.sdk.utils.HandlerTimer.Callback() {
                @Override
                public void onTimerExpire() {
                    // Applies the alpha before stepping it. Fading in applies 0, 25 and so on up
                    // to 250, then stops once the value passes 250; fading out applies 250 down to
                    // 0 and stops once it drops below 0, eleven ticks each way.
                    fadePaint.setAlpha(fadeAlpha);
                    invalidate();

                    if (isFadingIn) {
                        fadeAlpha += 25;
                        if (fadeAlpha > 250) {
                            fadeTimer.stopTimer();
                        }
                    } else {
                        fadeAlpha -= 25;
                        if (fadeAlpha < 0) {
                            fadeTimer.stopTimer();
                        }
                    }
                }
            };

    // 计时器，判断当前是否应该消失
    com.lemon.faceu.sdk.utils.HandlerTimer.Callback timeoutTask =
            new com.lemon.faceu.sdk.utils.HandlerTimer.Callback() {
                @Override
                public void onTimerExpire() {
                    if (levelChangeListener != null) {
                        levelChangeListener.onHideRequest();
                    }
                }
            };

    public DecorateExposureBar(Context context) {
        this(context, null);
    }

    public DecorateExposureBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorateExposureBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        timeoutTimer = new com.lemon.faceu.sdk.utils.HandlerTimer(Looper.getMainLooper(), timeoutTask);
        fadeTimer = new com.lemon.faceu.sdk.utils.HandlerTimer(Looper.getMainLooper(), fadeTask);
    }

    void initDrawing() {
        // The track sits 28 dp right of the view's middle.
        centerX = viewWidth / 2 + DimenUtils.dpToPx(28);
        // A knob radius is left free at both ends. Example: a height of 229 px with knobRadius
        // 14.5 gives (229 - 29) / 100 = 2 px per level.
        stepHeight = (viewHeight - knobRadius * 2) / maxIndex;
        // A software layer lets the shadow layer on linePaint render on lines.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        normalColor = ContextCompat.getColor(mContext,R.color.white);
        highlightColor = ContextCompat.getColor(mContext,R.color.white);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setShadowLayer(DimenUtils.dpToPx(1.5f),0,0,0x4D000000);
        linePaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);

        mBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.camera_ic_sun_n);
        centerBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.camera_ic_sun_n);

        mBitmapWidth = mBitmap.getWidth();
        centerBitmapWidth =centerBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();
        centerBitmapHeight = centerBitmap.getHeight();

        // Starts at the midpoint, 50, which is also the neutral level that drawing and snapping
        // treat specially.
        mCurIndex = (minIndex+maxIndex)/2;
        isInitialized = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInitialized){
            return;
        }
        // Level 50 picks centerBitmap and highlightColor, except in whiteMode, where the normal
        // bitmap and colour are kept.
        Bitmap curBitmap = mCurIndex == 50 ? centerBitmap : mBitmap;
        linePaint.setColor(mCurIndex == 50? highlightColor : normalColor);
        int curBitmapWidth = mCurIndex == 50 ? mBitmapWidth : centerBitmapWidth;
        int curBitmapHeight = mCurIndex == 50 ? mBitmapHeight : centerBitmapHeight;

        if (mCurIndex == 50 && whiteMode)
        {
            curBitmap = mBitmap;
            linePaint.setColor(normalColor);
            curBitmapWidth = mBitmapWidth;
            curBitmapHeight = mBitmapHeight;
        }

        //小球高度为skyHeight
        float skyHeight = mCurIndex * stepHeight;
        //前段线
        if (skyHeight >= knobRadius){
            //竖直线
            float fromX = centerX;
            float fromY = knobRadius;
            float stopX = centerX;
            float stopY = skyHeight;
            canvas.drawLine(fromX,fromY,stopX,stopY,linePaint);
        }
        // The lower line runs from just below the bitmap to knobRadius above the bottom, and is
        // drawn only while there is room for it.
        if (viewHeight - knobRadius >= knobRadius + skyHeight + curBitmapHeight/2)
        {
            //后段线
            float fromX = centerX;
            float fromY = skyHeight + curBitmapHeight + 10 ;
            float stopX = centerX;
            float stopY = viewHeight - knobRadius;
            canvas.drawLine(fromX,fromY,stopX,stopY,linePaint);
        }

        // The bitmap is centred on the track with its top 5 px below skyHeight.
        canvas.drawBitmap(curBitmap,centerX - curBitmapWidth/2, skyHeight + 5,bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed but ignored while disabled or while animateToLevel has cleared
        // isReady.
        if (!isEnabled()){
            return true;
        }
        if (!isReady){
            return true;
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downIndex = mCurIndex;
                touchedOutsideKnob = !isTouchOnKnob(event.getX(), event.getY());
                mActionDownY = event.getY();
                isFadingIn = true;
                fadeAlpha = 0;
                // Stopping first keeps a running fade from carrying on beside the new one.
                fadeTimer.stopTimer();
                fadeTimer.startRepeat(0,25);
                whiteMode = false;
            }
            break;
            case MotionEvent.ACTION_MOVE:
                if (touchedOutsideKnob) {
                    return true;
                }
                float y = event.getY();
                // The level follows the finger's offset from the down point, not its absolute
                // position. Example with 2 px per level: down at level 50 and a 30 px drag down
                // gives 65. A 16 px drag gives 58, which the next branch snaps to 50.
                int level = clampLevel(downIndex + (int)((y - mActionDownY) / stepHeight));
                // Levels 40 to 60 count as neutral and become 50, so the slider sticks at the
                // middle.
                if (level > 60 || level < 40) {
                    if (mCurIndex != level) {
                        mCurIndex = level;
                        if (null != levelChangeListener){
                            levelChangeListener.onLevelChanging(mCurIndex);
                        }
                    }
                    invalidate();
                }else{
                    level = 50;
                    if (mCurIndex != level) {
                        mCurIndex = level;
                        if (null != levelChangeListener){
                            levelChangeListener.onLevelChanging(mCurIndex);
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                float yy = event.getY();
                // A touch that started off the knob and moved at most 3 dp is a tap, mapped to the
                // level under the finger. Example with 2 px per level and knobRadius 14.5: a tap
                // at y 194.5 gives (194.5 - 14.5) / 2 = 90.
                if (touchedOutsideKnob && Math.abs(yy - mActionDownY) <= DimenUtils.dpToPx(3)) {
                    //点击代替滑动
                    int levelSuggestion = (int)((yy - knobRadius) / stepHeight);
                    int newLevel = clampLevel(levelSuggestion);
                    if (newLevel <= 60 && newLevel >= 40) {
                        newLevel = 50;
                        invalidate();
                    }
                    if (mCurIndex != newLevel) {
                        if (null != levelChangeListener){
                            levelChangeListener.onLevelChanging(newLevel);
                        }
                    }
                    // Animates from the current level even when it equals the target, which also
                    // blocks touches until the animation ends.
                    animateToLevel(mCurIndex,newLevel);
                }
                isFadingIn = false;
                fadeAlpha = 250;
                fadeTimer.stopTimer();
                fadeTimer.startRepeat(0,25);
                invalidate();
                break;
        }

        // Sent after every handled event, including ACTION_DOWN; after a tap it still carries the
        // level from before the animation.
        if (null != levelChangeListener){
            levelChangeListener.onLevelChanged(mCurIndex);
        }

        // Each handled touch restarts the 2000 countdown to onHideRequest.
        timeoutTimer.stopTimer();
        timeoutTimer.startDelayed(2000);
        return true;
    }

    public void restartTimeout(){
        timeoutTimer.startDelayed(2000);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (0 == viewHeight && 0 == viewWidth) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            initDrawing();
        }
    }

    void animateToLevel(final int from, final int to) {
        // Stays cleared until the animation ends, so onTouchEvent ignores touches meanwhile.
        isReady = false;
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setTarget(this);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float per = (float) animation.getAnimatedValue();
                // The level is linear in the interpolated fraction and truncated. Example: from 50
                // to 90 at fraction 0.5 gives 70.
                mCurIndex = clampLevel((int) (from + (to - from) * per));
                invalidate();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isReady = true;
                super.onAnimationEnd(animation);
            }
        });
        va.setDuration(300);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.start();
    }

    int clampLevel(int level) {
        if (level > maxIndex) {
            return maxIndex;
        }
        if (level < minIndex) {
            return minIndex;
        }
        return level;
    }

    boolean isTouchOnKnob(float targetX, float targetY) {
        // Takes the knob centre as knobRadius plus the level's offset, and accepts a square of
        // side knobSize around it.
        float curSkyHeight = knobRadius + mCurIndex * stepHeight;

        return Math.abs(targetY - curSkyHeight) <= knobSize / 2
                && Math.abs(targetX - centerX) <= knobSize / 2;
    }

    public void setFaceModelLevel(int level) {
        // Sets the level without callbacks; the zero-length animation only redraws and blocks
        // touches for its 300 ms duration.
        mCurIndex = level;
        animateToLevel(mCurIndex, mCurIndex);
    }

    public void setOnLevelChangeListener(LevelChangeListener levelChangeListener){
        this.levelChangeListener = levelChangeListener;
    }

    public void setIsWhite(boolean isWhite){
        // onDraw reads this only at level 50, and ACTION_DOWN clears it.
        this.whiteMode = isWhite;
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        super.buildDrawingCache(autoScale);
    }

    @Override
    public void buildDrawingCache() {
        super.buildDrawingCache();

    }
}
