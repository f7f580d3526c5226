/*
 * Draws a round capture button and turns touches into listener calls according to btnStatus. It
 * always measures as a 96dp square and draws, each sized by scale, an outer circle, a filled hit
 * circle, an inner circle, a full ring and a progress arc. With btnStatus 0, a touch-down inside
 * the button starts a press unless shouldInterceptPress declines it. On release, the button
 * reports onClick or onLongPressStart while the timer is still running, then onPressFinished.
 * Other statuses take shorter paths. A listener must be set before touches arrive, because several
 * paths call it without a null check.
 */
package com.draletro.beauty.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;

/**
 * 拍摄按钮。
 */
public class VideoButton extends View {

    public static interface VideoButtonListener {
        public void onPressFinished();

        public void onPressStart();

        public void onLongPressStart();

        public boolean shouldInterceptPress();

        public void onClick();
    }

    static final int buttonSize;
    static final int ringStrokeWidth;

    static {
        MethodCollector.i(84008);
        buttonSize = DebugSwitch.dipToPx(96.0f);
        ringStrokeWidth = DebugSwitch.dipToPx(5.0f);
        MethodCollector.o(84008);
    }

    /**
     * Multiplier for every drawn size. As a float field it starts at 0, so nothing is drawn with
     * visible size until setScale is called.
     */
    private float scale;

    /**
     * 按钮中心点坐标
     */
    float centerX;
    float centerY;

    /**
     * 半径
     */
    float radius;
    /**
     * 将绘制的圆环半径
     */
    float ringRadius;
    /**
     * 圆环区域
     */
    RectF ringRect;

    /**
     * Half-side of the square touch area. It is reset to defaultHitRadius on release and also
     * serves as the filled circle's radius.
     */
    float hitRadius;

    /**
     * 默认点击半径
     */
    float defaultHitRadius;
    int strokeHalf;

    Paint mCirclePaint;
    Paint progressPaint, ringPaint, innerPaint;
    Paint outerPaint;

    int outerRadius;

    PreviewProgressTimer timer;

    /**
     * 为true时圆环使用activeColor
     */
    public boolean recordable;

    /**
     * Set to 1 by startPress. releasePress reports onClick for 1 and onLongPressStart for 2, and
     * then moves 2 to 3.
     */
    int touchState;
    long mDownTime;

    /**
     * 是否可拍视频
     */
    boolean videoAble;

    /**
     * 可触摸属性
     */
    boolean touchEnabled;

    /**
     * 圆环绘制起始角
     */
    float startAngle;
    float sweepAngle;

    float duration;

    int pressedColor;

    /**
     * 正常颜色
     */
    int idleColor;

    /**
     * 可录制时圆环颜色
     */
    int activeColor;

    VideoButtonListener listener;

    private RectF arcRect;

    /**
     * Status 0 runs the full press cycle, 1 acts as a plain click button, 2 starts a press on down
     * and disables touch, and 3 ignores every touch.
     */
    int btnStatus;

    public VideoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint = new Paint();
        innerPaint = new Paint();
        outerPaint = new Paint();
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringRect = new RectF();
        arcRect = new RectF();
        // The timer only marks a press as running until it is released: nothing is done per tick.
        timer = new PreviewProgressTimer(context.getMainLooper(), null);
        updateStrokeWidth();
    }

    private boolean isInsideButton(float x, float y) {
        MethodCollector.i(84000);
        // A square test, not a circle: with hitRadius 40, a point 30 px right and 30 px down is
        // inside even though it lies 42 px from the centre.
        boolean inX = Math.abs(x - centerX) < hitRadius;
        boolean inY = Math.abs(y - centerY) < hitRadius;
        boolean inside = inX && inY;
        MethodCollector.o(84000);
        return inside;
    }

    public void releasePress() {
        MethodCollector.i(84002);
        // Outside status 0, only onPressFinished is reported and nothing visual is reset.
        if (btnStatus != 0) {
            listener.onPressFinished();
            MethodCollector.o(84002);
            return;
        }
        sweepAngle = 0;
        mCirclePaint.setColor(idleColor);
        ringPaint.setColor(recordable ? activeColor : idleColor);
        hitRadius = defaultHitRadius;

        outerRadius = 0;
        ringRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        updateStrokeWidth();

        invalidate();
        // Click versus long press is decided only while the timer is still running; if the timer
        // has stopped, the release just ends with onPressFinished.
        if (!timer.isStopped()) {
            timer.stop();
            if (touchState == 1) {
                listener.onClick();
            } else if (touchState == 2) {
                listener.onLongPressStart();
                touchState = 3;
            }
        }
        if (listener != null) {
            listener.onPressFinished();
        }
        MethodCollector.o(84002);
    }

    /**
     * 属性更新之后调用，用来刷新画笔、位置
     */
    public void updateStrokeWidth() {
        MethodCollector.i(84004);
        progressPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStrokeWidth(ringStrokeWidth);

        // Moves the ring outward by half its stroke so that its inner edge lies on radius; radius
        // 40 px with a 15 px stroke gives 47.5.
        ringRadius = radius + ringStrokeWidth / 2.0f;
        MethodCollector.o(84004);
    }

    public void startPress() {
        MethodCollector.i(84001);
        if (btnStatus == 3) {
            MethodCollector.o(84001);
            return;
        } else if (btnStatus == 1) {
            listener.onPressStart();
            listener.onClick();
            MethodCollector.o(84001);
            return;
        } else if (btnStatus == 2) {
            // Turns touch off, so onTouchEvent ignores everything until setTouchAble(true).
            touchEnabled = false;
        }
        listener.onPressStart();

        touchState = 1;
        mDownTime = System.currentTimeMillis();

        // Stopping before starting means each press begins a fresh timer run.
        timer.stop();
        timer.start(0, 16);
        MethodCollector.o(84001);
    }

    @Override
    public void buildDrawingCache() {
        MethodCollector.i(84007);
        super.buildDrawingCache();
        MethodCollector.o(84007);
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        MethodCollector.i(84006);
        super.buildDrawingCache(autoScale);
        MethodCollector.o(84006);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(83998);
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, outerRadius * scale, outerPaint);
        canvas.drawCircle(centerX, centerY, hitRadius * scale, mCirclePaint);
        // strokeHalf / 2 uses integer division, so 5 becomes 2.
        canvas.drawCircle(centerX, centerY, (ringRadius - strokeHalf / 2) * scale, innerPaint);

        // Shrinks ringRect about its centre by scale: each side moves in by size * (1 - scale) /
        // 2, so a 100 px ring at scale 0.8 becomes 80 px.
        arcRect.set(ringRect.left + (ringRect.width() * (1 - scale)) / 2,
                ringRect.top + (ringRect.height() * (1 - scale)) / 2,
                ringRect.right - (ringRect.width() * (1 - scale)) / 2,
                ringRect.bottom - (ringRect.height() * (1 - scale)) / 2);
        // The full 360° ring is drawn first, then the progress arc over it from the same start
        // angle.
        canvas.drawArc(arcRect, startAngle, 360, false, ringPaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
        MethodCollector.o(83998);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(84003);
        setMeasuredDimension(buttonSize, buttonSize);
        MethodCollector.o(84003);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(83999);
        if (!touchEnabled) {
            MethodCollector.o(83999);
            return false;
        }
        if (btnStatus == 3) {
            MethodCollector.o(83999);
            return false;
        }
        // Refusing a down outside the hit area means the view receives none of the rest of that
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isInsideButton(event.getX(), event.getY())) {
            MethodCollector.o(83999);
            return false;
        }

        if (btnStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    listener.onPressStart();
                    mCirclePaint.setColor(pressedColor);
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    listener.onClick();
                    break;
            }
            MethodCollector.o(83999);
            return true;
        } else if (btnStatus == 2) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startPress();
            }
            MethodCollector.o(83999);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An intercepted down is still consumed, but no press starts.
                if (listener != null && listener.shouldInterceptPress()) {
                    MethodCollector.o(83999);
                    return true;
                }
                startPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releasePress();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        MethodCollector.o(83999);
        return true;
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setScale(float s) {
        MethodCollector.i(84005);
        scale = s;
        invalidate();
        MethodCollector.o(84005);
    }

    public void setTouchAble(boolean able) {
        touchEnabled = able;
    }

    public void setVideoAble(boolean videoAble) {
        this.videoAble = videoAble;
    }

    public void setVideoButtonLsn(VideoButtonListener listener) {
        this.listener = listener;
    }
}
