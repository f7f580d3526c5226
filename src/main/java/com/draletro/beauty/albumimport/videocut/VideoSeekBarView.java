/*
 * Draws a trim selector for the video cutter: two handle bitmaps bound a selection that has lines
 * above and below it and translucent white masks outside it, and a slider bitmap marks the
 * playback position inside it. The left handle is kept as an absolute x, while the right handle is
 * kept as an offset from the right edge. A touch-down picks which element was hit, each move
 * clamps the new x and reports it to OnMarkMoveListener as unfinished, and touch-up reports the
 * final value as finished. configureSeekRange has to run before the first layout and before any
 * drag, because the right handle's start position and the minimum span both depend on it.
 */
package com.draletro.beauty.albumimport.videocut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.DensityUtils;

public class VideoSeekBarView extends View {

    private Context mContext;

    private Paint linePaint;
    private Paint leftHandlePaint;
    private Paint rightHandlePaint;
    private Paint maskPaint;
    private Paint sliderPaint;

    private Bitmap sliderBitmap;
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;

    // 绘制线的粗细
    private int lineWidth;

    /**
     * Absolute x of the left handle's outer edge; the selection itself starts handleWidth further
     * right.
     */
    private float leftMarkerX;
    /**
     * Distance from the view's right edge to the right handle's outer edge; it stays 0 until
     * restoreRightMarker moves the handle inward.
     */
    private float rightMarkerOffset;

    private int handleWidth;
    //标记view 宽
    private int viewWidth;
    //标记view 高度
    private int viewHeight;

    public static int segmentCount = 7;
    public static final int sidePadding = DensityUtils.dpToPx(42.0f);
    /**
     * Width of one thumbnail segment: the screen width minus sidePadding on each side, split into
     * segmentCount parts. For example, on a 1080px screen with sidePadding at 126px this is 828 /
     * 7 ≈ 118.3px. It is computed once when the class loads, so a later change to segmentCount
     * does not update it.
     */
    public static float segmentWidth = (float) (DebugSwitch.getScreenWidth() - sidePadding * 2) / segmentCount;

    /**
     * 当前指针位置
     */
    private float currentMarkerX;
    /**
     * Last progress value passed to setCurrentPos, expected in the range 0 to 1.
     */
    private float currentPos;
    /**
     * -1 means configureSeekRange has not run yet; restoreRightMarker only compares this value
     * with -1.
     */
    private float rangeStart;
    /**
     * -1 disables the check; otherwise a right-handle drag past viewWidth - rangeBound keeps the
     * current offset.
     */
    private float rangeBound;
    /**
     * Milliseconds per segment, supplied by configureSeekRange. 1000 / zoomFactor * segmentWidth
     * is the width of one second in pixels, for example 1000 / 8571 * 118.3 ≈ 13.8px.
     */
    private float zoomFactor;
    public int maxDuration;

    /**
     * Top and bottom inset for the handles, the lines and the masks; the slider alone is drawn
     * from y = 0.
     */
    private final int verticalInset;

    private boolean handleVisible;
    /**
     * Smallest allowed left x and smallest allowed right offset, so neither handle can reach the
     * view edge.
     */
    private int markerMinGap;
    boolean draggingLeft;
    boolean draggingRight;
    private boolean draggingCurrent;
    /**
     * Armed on every touch-down so that hitting a clamp boundary vibrates at most once per
     * gesture.
     */
    private boolean hasPendingHaptic;

    private OnMarkMoveListener markListener;

    public interface OnMarkMoveListener {
        void onInteractionStarted();
        void onRangeMoved(float latestLeftX, float latestRightX, boolean isUserActionFinished);
        void onCurrentMarkerMoved(float currentMarkerX, boolean isUserActionFinished);
    }

    public VideoSeekBarView(Context context) {
        this(context, null, 0);
    }

    public VideoSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerMinGap = DensityUtils.dpToPx(24.0f);
        rangeStart = -1.0f;
        rangeBound = -1.0f;
        verticalInset = DensityUtils.dpToPx(5.0f);
        draggingLeft = false;
        draggingRight = false;
        handleVisible = true;
        maxDuration = 60000;
        draggingCurrent = false;
        this.mContext = context;
        lineWidth= DensityUtils.dpToPx(1.0f);
        handleWidth= DensityUtils.dpToPx(18.0f);
        leftMarkerX = markerMinGap;

        linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        leftHandleBitmap = BitmapUtils.getDrawableBitmap(R.drawable.editor_ic_move_left);
        leftHandlePaint = new Paint();

        rightHandleBitmap = BitmapUtils.getDrawableBitmap(R.drawable.editor_ic_move_right);
        rightHandlePaint = new Paint();

        sliderBitmap = BitmapUtils.getDrawableBitmap(R.drawable.editor_ic_slider);
        sliderPaint = new Paint();

        maskPaint = new Paint();
        maskPaint.setColor(0x99FFFFFF);

        // The slider starts at the inner edge of the left handle, which is the selection start.
        currentMarkerX = leftMarkerX + handleWidth;
    }

    /**
     * True when the touch falls inside the left handle's band, from leftMarkerX to leftMarkerX +
     * handleWidth, at any height within the view.
     */
    private boolean hitLeftHandle(float x, float y) {
        return x <= leftMarkerX + handleWidth && x >= leftMarkerX
                && 0f <= y && y <= viewHeight;
    }

    /**
     * Mirrors hitLeftHandle for the right handle, whose band is derived from rightMarkerOffset.
     */
    private boolean hitRightHandle(float x,float y) {
        return  x <= viewWidth - rightMarkerOffset && x >= viewWidth - rightMarkerOffset - handleWidth
                && 0f <= y && y <= viewHeight;
    }

    private boolean hitCurrentMarker(float x,float y) {
        // The slider's hit target extends 7.5dp on each side of currentMarkerX, giving a 15dp
        // touch band.
        if(x <= currentMarkerX + DensityUtils.dpToPx(7.5f) && x >= currentMarkerX - DensityUtils.dpToPx(7.5f)) {
            if(0f <= y && y <= viewHeight){
               return true;
            }
        }
        return false;
    }

    /**
     * Maps progress linearly onto the inner span between the handles. For example, with
     * leftMarkerX 72, handleWidth 54, viewWidth 1080 and rightMarkerOffset 72, the span runs from
     * 126 to 954, so a progress of 0.5 gives 126 + 828 * 0.5 = 540.
     */
    private float progressToX(float progress) {
        return this.leftMarkerX + this.handleWidth + (viewWidth - this.rightMarkerOffset - this.handleWidth - (leftMarkerX + this.handleWidth)) * progress;
    }

    private void refreshMarkers() {
        restoreRightMarker();
    }

    private void restoreRightMarker() {
        // Moves the right handle inward only after configureSeekRange has set rangeStart; before
        // that the handle sits flush at the right edge.
        if (rangeStart != -1) {
            rightMarkerOffset = this.markerMinGap;
        }
    }

    private void vibrateOnBoundary() {
        if (hasPendingHaptic) {
            DebugSwitch.vibrate(DebugSwitch.getActivity(this.mContext), 100L);
            hasPendingHaptic = false;
        }
    }

    /**
     * Keeps the left handle between markerMinGap and a maximum that leaves two handle widths plus
     * one second of width before the right handle. For example, with viewWidth 1080,
     * rightMarkerOffset 72, handleWidth 54 and 13.8px per second, the maximum is 1080 - 72 - 108 -
     * 13.8 = 886.2, so a touch at 900 becomes 886.2.
     */
    private float clampLeftMarker(int x) {
        float left = x;
        if (x < markerMinGap) {
            left = markerMinGap;
            vibrateOnBoundary();
        }else if(x > viewWidth - rightMarkerOffset  - handleWidth * 2 - 1000f*1/zoomFactor * segmentWidth){
            left = (viewWidth - rightMarkerOffset - handleWidth * 2 - 1000f*1/zoomFactor * segmentWidth);
            vibrateOnBoundary();
        }
        return left;
    }

    /**
     * Returns an offset from the right edge, not an x. A touch at 1070 lies beyond 1080 - 72, so
     * it yields offset 72. A touch left of leftMarkerX + 2 * handleWidth + one second is pinned
     * there, which is the same one-second minimum span that clampLeftMarker enforces. Any other
     * touch gives viewWidth - x.
     */
    private float clampRightMarker(int x) {
        if (rangeBound != -1 && x > viewWidth - rangeBound) {
            return rightMarkerOffset;
        }

        float right;
        if (x > viewWidth - this.markerMinGap) {
            right = this.markerMinGap;
            vibrateOnBoundary();
        } else if(x < leftMarkerX + handleWidth * 2 + 1000f*1/zoomFactor * segmentWidth){
            right = (viewWidth - (leftMarkerX + handleWidth * 2 + 1000f*1/zoomFactor * segmentWidth));
            vibrateOnBoundary();
        }else {
            right = this.viewWidth - x;
        }
        return right;
    }

    /**
     * Keeps the slider within the inner span. The left bound is checked second, so it wins if the
     * handles leave no room; both bounds are truncated to int.
     */
    private float clampCurrentMarker(int x) {
        int currentX = x;
        if(currentX > viewWidth - rightMarkerOffset - handleWidth){
            currentX = (int)(viewWidth - rightMarkerOffset - handleWidth);
        }

        if(currentX < leftMarkerX + handleWidth){
            currentX = (int)(leftMarkerX + handleWidth);
        }

        return currentX;
    }

    /**
     * VideoSeekLayout passes the segment count as rangeStart and the per-segment milliseconds as
     * zoomFactor. maxDuration is stored here for other callers.
     */
    public void configureSeekRange(float rangeStart, int maxDuration, float zoomFactor) {
        this.rangeStart = rangeStart;
        this.maxDuration = maxDuration;
        this.zoomFactor = zoomFactor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The masks are painted last, so they lighten anything drawn outside the selection.
        super.onDraw(canvas);
        // 绘制左侧handle icon
        canvas.drawBitmap(leftHandleBitmap, leftMarkerX,
                verticalInset, leftHandlePaint);

        // 绘制右侧handle icon
        canvas.drawBitmap(rightHandleBitmap, viewWidth
                - rightMarkerOffset - handleWidth, verticalInset, rightHandlePaint);

        // 绘制选择区域上方横线
        canvas.drawLine(leftMarkerX + handleWidth, verticalInset
                + lineWidth / 2f, viewWidth - rightMarkerOffset - handleWidth,
                verticalInset + lineWidth / 2f, linePaint);

        // 绘制选择区域下方横线
        canvas.drawLine(leftMarkerX + handleWidth, viewHeight - verticalInset - lineWidth / 2f,
                viewWidth - rightMarkerOffset - handleWidth,
                viewHeight - verticalInset - lineWidth / 2f, linePaint);

        // The slider is hidden only while a handle is being dragged; touch-up shows it again.
        if(handleVisible){
            canvas.drawBitmap(sliderBitmap, currentMarkerX, 0, sliderPaint);
        }

        canvas.drawRect(0, verticalInset, leftMarkerX, viewHeight - verticalInset, maskPaint);
        canvas.drawRect(viewWidth - rightMarkerOffset, verticalInset, viewWidth, viewHeight - verticalInset, maskPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size is captured only on the first call, when both values are still 0; later resizes
        // keep the first geometry.
        if (viewHeight == 0 && viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            refreshMarkers();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = false;
                draggingRight = false;
                draggingCurrent = false;
                // Re-arms the single vibration for this new gesture.
                hasPendingHaptic = true;
                if (hitLeftHandle(event.getX(), event.getY())) {
                    draggingLeft = true;
                    draggingRight = false;
                    handleVisible = false;
                    if(markListener != null){
                        markListener.onInteractionStarted();
                    }
                    invalidate();
                    return true;
                } else if(hitRightHandle(event.getX(), event.getY())) {
                    draggingRight = true;
                    draggingLeft = false;
                    handleVisible = false;
                    if(markListener != null){
                        markListener.onInteractionStarted();
                    }
                    invalidate();
                    return true;
                }else if(hitCurrentMarker(event.getX(), event.getY())) {
                    draggingCurrent = true;
                    if(markListener != null){
                        markListener.onInteractionStarted();
                    }
                    return true;
                }
                // A touch-down that misses everything falls to View.onTouchEvent, which returns
                // false unless the view is clickable, so the rest of that gesture is not delivered
                // here.
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft && !draggingRight) {
                    leftMarkerX = clampLeftMarker((int) event.getX());
                    if (markListener != null) {
                        // Reports the inner edges of the selection, meaning the left handle's
                        // right side and the right handle's left side, rather than the handles'
                        // outer positions.
                        markListener.onRangeMoved(leftMarkerX + this.handleWidth, viewWidth - this.handleWidth - rightMarkerOffset, false);
                    }
                    invalidate();
                    return true;
                } else if (draggingRight && !draggingLeft) {
                    rightMarkerOffset = clampRightMarker((int) event.getX());
                    if (markListener != null) {
                        markListener.onRangeMoved(leftMarkerX + this.handleWidth, viewWidth - this.handleWidth - rightMarkerOffset, false);
                    }
                    invalidate();
                    return true;
                } else if (draggingCurrent) {
                    currentMarkerX = clampCurrentMarker((int) event.getX());
                    invalidate();
                    if (markListener != null) {
                        markListener.onCurrentMarkerMoved(currentMarkerX, false);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Touch-up always restores the slider and redraws, whether or not a drag took
                // place.
                handleVisible = true;
                invalidate();
                if (draggingLeft && !draggingRight) {
                    if (markListener != null) {
                        markListener.onRangeMoved(leftMarkerX + this.handleWidth, viewWidth - this.handleWidth - rightMarkerOffset, true);
                    }
                    return true;
                } else if (draggingRight && !draggingLeft) {
                    if (markListener != null) {
                        markListener.onRangeMoved(leftMarkerX + this.handleWidth, viewWidth - this.handleWidth - rightMarkerOffset, true);
                    }
                    return true;
                } else if (draggingCurrent) {
                    if (markListener != null) {
                        markListener.onCurrentMarkerMoved(currentMarkerX, true);
                    }
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCurrentPos(float currentPos) {
        this.currentPos = currentPos;
        // Values of 1 or more are stored but do not move the slider, so it stays at its last drawn
        // position.
        if (this.currentPos < 1) {
            currentMarkerX = progressToX(this.currentPos);
            invalidate();
        }
    }

    public void setOnMarkMoveListener(OnMarkMoveListener listener) {
        markListener = listener;
    }
}
