/*
 * Draws a horizontal face picker: a row of circular bitmap items around the selected index, where
 * each item's radius shrinks with its distance from the view's horizontal centre. onDraw places
 * the selected item at currentX with up to three neighbours on each side, drawn only when
 * showOthers is set. Whenever a neighbour comes out larger than the centre item, it becomes the
 * selection by rewriting index and currentX. onTouch drags currentX, reveals the neighbours after
 * a 200 ms hold, and turns taps into an item-tap callback or a flingTimer start toward a neighbour
 * slot.
 */
package com.draletro.beauty.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;

import java.util.LinkedList;
import java.util.List;

/**
 * 拍摄选角VIew
 */
public class PickFaceView extends View implements View.OnTouchListener {

    static final int touchSlop;

    static final float indicatorRadius;

    static {
        MethodCollector.i(83992);
        touchSlop = DebugSwitch.dipToPx(4.0f);
        indicatorRadius = DebugSwitch.dipToPx(3.0f);
        MethodCollector.o(83992);
    }

    /**
     * 相对中心点子图间距
     */
    float spacing;
    /**
     * 单个子图半径
     */
    float unitWidth;
    /**
     * 当前X中心点坐标
     */
    float currentX;
    /**
     * 视图X轴中点
     */
    float centerX;
    /**
     * 中心子图半径增量
     */
    float yOffset;
    /**
     * 当前选中下标
     */
    public int index;

    /**
     * 画笔
     */
    Paint bitmapPaint;
    /**
     * 画笔
     */
    Paint mCirclePaint;
    /**
     * 缩放率
     */
    float scale;
    /**
     * 图片区域
     */
    Rect srcRect;
    /**
     * 目标绘图区域
     */
    Rect mDstRect;
    /**
     * 当前下标图片
     */
    Bitmap currentBitmap;
    /**
     * 图片绘制半宽
     */
    float bitmapHalfSize;

    /**
     * Gesture phase. It is set to 1 on ACTION_DOWN. On ACTION_UP, phase 1 runs tap handling and
     * settling, and phase 3 counts as a second tap within 10 s, after which the phase becomes 4.
     */
    int touchState;

    /**
     * 手势释放时的当前X坐标
     */
    float releaseX;
    /**
     * 手势释放时间戳
     */
    long upTime;

    /**
     * The current index plus the slot offset from calcSlotIndex for the last tap.
     */
    int targetIndex;

    PreviewProgressTimer scroller;

    PreviewProgressTimer flingTimer;

    PreviewProgressTimer bounceTimer;

    /**
     * true-表示正在回弹中
     */
    boolean settling;

    /**
     * 触摸事件有效性校验
     */
    boolean touchEnabled;

    /**
     * Distance from centerX to the tapped neighbour slot, equal to getSlotX minus centerX.
     */
    float scrollDistance;

    /**
     * PickFace监听器
     */
    ChooseFaceListener chooseFaceListener;

    /**
     * 子图集合
     */
    List<Bitmap> bitmaps = new LinkedList<>();

    /**
     * 监听
     */
    GestureListener gestureListener;

    /**
     * 人脸移动监听器
     */
    FaceMoveListener faceMoveListener;

    /**
     * downX is the position the last drag step was applied from, not the original touch-down
     * point, because ACTION_MOVE resets it after each applied step.
     */
    float downX, downY;

    long mDownTime;

    boolean showOthers;

    boolean videoAble;

    /**
     * Becomes true once the finger moves past touchSlop during this gesture; it blocks the
     * long-press reveal and any slot jump.
     */
    boolean movedBeyondSlop;

    Handler handler = new Handler();

    IndexCounter indexCounter = new IndexCounter();

    /**
     * Posted 200 ms after ACTION_DOWN and removed on a drag, ACTION_UP or ACTION_CANCEL, so only a
     * steady hold reveals the neighbours.
     */
    Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!movedBeyondSlop) {
                showOthers = true;
                invalidate();
            }
        }
    };

    public PickFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PreviewProgressTimer(Looper.getMainLooper(), null);
        flingTimer = new PreviewProgressTimer(Looper.getMainLooper(), null);
        bounceTimer = new PreviewProgressTimer(Looper.getMainLooper(), null);
    }

    public interface ChooseFaceListener {
    }

    /**
     * Clamps index steps into [0, bitmaps.size()]. The upper bound is size, not size - 1; drawItem
     * skips that out-of-range value.
     */
    private class IndexCounter {
        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        int value;

        public int incrementValue() {
            MethodCollector.i(83979);
            value++;
            if (value > bitmaps.size()) {
                value = bitmaps.size();
            }
            int result = value;
            MethodCollector.o(83979);
            return result;
        }

        public int decrementValue() {
            value--;
            if (value < 0) {
                value = 0;
            }
            return value;
        }
    }

    public void setGesActionLsn(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * @param x 初始触摸点的x坐标
     * @return 需要切换的下标偏移量
     */
    private int calcSlotIndex(float x) {
        // Maps a tap's distance from currentX to a neighbour offset. Within unitWidth the offset
        // is 0. Otherwise band i runs from 1.5*unitWidth + 2.5*i*spacing to the next band start
        // and gives i+1, signed by side. Example with unitWidth 40 and spacing 20: the bands start
        // at 60, 110, 160 and 210, so a tap 80 px right gives 1 and a tap 130 px left gives -2.
        // Distances from 40 to 60, exactly on a boundary, or beyond 210 give 0.
        MethodCollector.i(83989);
        float dis = x - currentX;
        float abs = Math.abs(dis);
        if (abs < unitWidth) {
            MethodCollector.o(83989);
            return 0;
        }
        for (int i = 0; i < 3; i++) {
            if (abs > unitWidth + unitWidth * 0.5f + 2 * (float) i * spacing + 0.5f * (float) i * spacing
                    && abs < unitWidth + unitWidth * 0.5f + 2 * (float) (i + 1) * spacing + 0.5f * (float) (i + 1) * spacing) {
                MethodCollector.o(83989);
                return dis > 0 ? i + 1 : -i - 1;
            }
        }
        MethodCollector.o(83989);
        return 0;
    }

    private float getSlotX(int slotIndex) {
        MethodCollector.i(83990);
        if (slotIndex == 0) {
            MethodCollector.o(83990);
            return centerX;
        }
        // Slot n lies 1.5*unitWidth + spacing + 2.5*spacing*(|n|-1) from centerX. With unitWidth
        // 40 and spacing 20, slot 1 is 80 px right and slot -2 is 130 px left.
        float x = unitWidth + unitWidth * 0.5f + spacing + 2 * spacing * (Math.abs(slotIndex) - 1) + spacing
                * 0.5f * (Math.abs(slotIndex) - 1);
        if (slotIndex > 0) {
            MethodCollector.o(83990);
            return centerX + x;
        } else if (slotIndex < 0) {
            MethodCollector.o(83990);
            return centerX - x;
        }
        MethodCollector.o(83990);
        return 0;
    }


    /**
     * @param startX 初始X坐标
     * @param endX   结束X坐标
     * @return 符合条件的final x坐标
     */
    int findNearestX(float startX, float endX) {
        // Binary-searches integer x in [startX, endX] for the point where getItemScale(x) equals x
        // - startX, that is, where a circle at x reaches back exactly to startX.
        MethodCollector.i(83985);
        int start = (int) startX;
        int end = (int) endX;
        int mid = end;
        while (end - start > 1) {
            mid = (end + start) / 2;
            if (getItemScale(mid) < mid - startX) {
                end = mid;
            } else {
                start = mid;
            }
        }
        float finalOffset = mid - startX;
        // Chooses start or end, whichever scale is closer to the offset of the last midpoint
        // tried; if the loop never runs, mid stays equal to end.
        int result = (Math.abs(finalOffset - getItemScale(start)) > Math.abs(finalOffset - getItemScale(end))) ? end : start;
        MethodCollector.o(83985);
        return result;
    }

    /**
     * @param offsetX 初始手势偏移量
     * @return 初始移动点的下标
     */
    int findIndexForOffset(float offsetX) {
        MethodCollector.i(83984);
        // The range runs from -offsetX to offsetX, truncated to int. For a negative offset, start
        // exceeds end, the loop is skipped and one of the two bounds is returned.
        int start = (int) (offsetX - (2 * offsetX));
        int end = (int) offsetX;
        while (end - start > 1) {
            int mid = (end + start) / 2;
            // Looks for the x where getItemScale(x) equals offsetX - x, that is, where a circle at
            // x reaches forward exactly to offsetX. The method returns that x coordinate.
            if (getItemScale(mid) > offsetX - mid) {
                end = mid;
            } else {
                start = mid;
            }
        }

        if (Math.abs(offsetX - start - getItemScale(start)) > Math.abs(offsetX - end - getItemScale(end))) {
            MethodCollector.o(83984);
            return end;
        }
        MethodCollector.o(83984);
        return start;
    }

    /**
     * @param x 初始绘制X坐标
     * @return 半径
     */
    float getItemScale(float x) {
        MethodCollector.i(83986);
        // Gaussian falloff: unitWidth * e^(-4.830918 * (x - centerX)^2 / (2 * centerX^2)). The
        // radius equals unitWidth at centerX. At x = 0 the exponent is -2.415, giving about 0.089
        // * unitWidth.
        float radius = (float) (unitWidth * Math.pow(2.71828, (x - centerX) * (-4.830918f) * (x - centerX) / centerX / centerX / 2.0f));
        if (radius <= spacing) {
            MethodCollector.o(83986);
            return spacing;
        }
        MethodCollector.o(83986);
        return radius;
    }

    public int getIndex() {
        return index;
    }

    void drawItem(Canvas canvas, int index, float point, float radius) {
        MethodCollector.i(83982);
        if (index < 0 || index >= bitmaps.size()) {
            MethodCollector.o(83982);
            return;
        }
        currentBitmap = bitmaps.get(index);
        canvas.drawCircle(point, getHeight() / 2.0f, radius, mCirclePaint);
        if (null != currentBitmap) {
            srcRect = new Rect(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
            scale = radius / unitWidth;
            // scale is radius / unitWidth, so the bitmap square has a half-size of 0.7727 *
            // radius; for radius 40 it spans about 61.8 px.
            bitmapHalfSize = unitWidth * 0.77272725f * scale;
            mDstRect = new Rect((int) (point - bitmapHalfSize), (int) (getHeight() / 2 - bitmapHalfSize),
                    (int) (point + bitmapHalfSize), (int) (getHeight() / 2 + bitmapHalfSize));
            canvas.drawBitmap(currentBitmap, srcRect, mDstRect, bitmapPaint);
        }
        MethodCollector.o(83982);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(83983);
        super.onDraw(canvas);
        float radius;
        float x;

        float originX = currentX;
        x = originX;
        // yOffset enlarges only the selected item's circle; the neighbours are sized without it.
        radius = yOffset;
        int originIndex = index;
        indexCounter.setValue(originIndex);

        radius = getItemScale(x) + radius;
        float centerRadius = radius;
        drawItem(canvas, indexCounter.getValue(), x, radius);

        int max = 3;
        // 向左绘制
        radius = getItemScale(x);
        indexCounter.setValue(originIndex);
        // At most three neighbours per side, and fewer when the selection is within three of the
        // first item.
        int leftCount = originIndex > max ? max : originIndex;
        for (int i = 0; i < leftCount; i++) {
            indexCounter.decrementValue();
            if (i == 0) {
                // The first neighbour's edge lies 1.5 * radius left of the centre item.
                // findIndexForOffset returns the x whose circle ends at that edge, and the gap
                // between them becomes the neighbour's radius.
                float edgeX = x - radius - radius * 0.5f;
                float nearestX = findIndexForOffset(edgeX);
                radius = edgeX - nearestX;
                // If that radius is below spacing - 3, the neighbour falls back to a fixed spot
                // 2.5 * spacing left of the centre item, with radius spacing.
                if (radius < spacing - 3.0f) {
                    nearestX = x - spacing - 0.5f * spacing - spacing;
                    radius = spacing;
                }
                x = nearestX;
            } else {
                x = x - radius - radius * 0.5f - spacing;
                radius = spacing;
            }
            // A neighbour more than 1 px larger than the centre item takes over the selection.
            // Dragging can therefore change index during drawing even when showOthers is false.
            if (radius > 1 + centerRadius) {
                currentX = x;
                index = indexCounter.getValue();
            }

            if (showOthers) {
                drawItem(canvas, indexCounter.getValue(), x, radius);
            }
        }
        x = originX;
        radius = getItemScale(x);

        // 向右绘制
        indexCounter.setValue(originIndex);
        // The right-side count is capped by the items remaining after the selection; for example,
        // 5 bitmaps with index 3 give 1.
        if ((bitmaps.size() - originIndex - 1) <= 3) {
            max = bitmaps.size() - originIndex - 1;
        }
        for (int i = 0; i < max; i++) {
            indexCounter.incrementValue();
            if (i == 0) {
                float edgeX = x + radius + radius * 0.5f;
                float nearestX = findNearestX(edgeX, DebugSwitch.getScreenWidth());
                radius = nearestX - edgeX;
                if (radius < spacing - 3.0f) {
                    nearestX = x + spacing + spacing * 0.5f + spacing;
                    radius = spacing;
                }
                x = nearestX;

            } else {
                x = x + radius + radius * 0.5f + spacing;
                radius = spacing;
            }
            if (radius > centerRadius + 1) {
                currentX = x;
                index = indexCounter.getValue();
            }
            if (showOthers) {
                drawItem(canvas, indexCounter.getValue(), x, radius);
            }
        }
        MethodCollector.o(83983);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(83991);
        // Ignores the measure specs: the width is the full screen width and the height is 2 *
        // (indicatorRadius + 32dp), i.e. 70dp.
        setMeasuredDimension(DebugSwitch.getScreenWidth(), 2 * ((int) indicatorRadius + DebugSwitch.dipToPx(32.0f)));
        MethodCollector.o(83991);
    }

    /**
     * 恢复默认状态
     */
    public void reset() {
        MethodCollector.i(83988);
        // Stops all three timers and re-centres the current item without changing index or
        // showOthers.
        scroller.stop();
        flingTimer.stop();
        bounceTimer.stop();

        currentX = centerX;
        yOffset = 0;
        invalidate();
        MethodCollector.o(83988);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MethodCollector.i(83987);
        // A disabled view does not consume the event; otherwise every event returns true.
        // gestureListener is called without a null check.
        if (!touchEnabled) {
            MethodCollector.o(83987);
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                gestureListener.onTouchDown();
                downX = event.getX();
                downY = event.getY();
                mDownTime = System.currentTimeMillis();
                scroller.stop();
                flingTimer.stop();
                settling = false;

                touchState = 1;
                movedBeyondSlop = false;
                handler.postDelayed(longPressRunnable, 200);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    handler.removeCallbacks(longPressRunnable);
                    movedBeyondSlop = true;
                }
                // Movement within touchSlop is ignored, so small jitter neither moves the row nor
                // resets downX.
                if (touchState != 3) {
                    if (Math.abs(event.getX() - downX) > touchSlop) {
                        currentX += (event.getX() - downX);
                        downX = event.getX();
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                handler.removeCallbacks(longPressRunnable);
                gestureListener.onTouchUp();
                switch (touchState) {
                    case 1: {
                        float disX = Math.abs(event.getX() - downX);
                        float disY = Math.abs(event.getY() - downY);
                        // A tap means movement under 2dp on both axes since the last applied drag
                        // step. Only when the neighbours are visible does a tap pick a slot.
                        if (disX < DebugSwitch.dipToPx(2.0f) && disY < DebugSwitch.dipToPx(2.0f)) {
                            if (showOthers) {
                                // This local index is the slot offset; this.index is the
                                // selection, which onDraw may already have changed.
                                int index = calcSlotIndex(downX);
                                targetIndex = this.index + index;
                                // A tap on a different, existing item starts flingTimer unless the
                                // finger dragged or a settle is still marked. A tap on the
                                // selected item instead reports onItemTap and re-centres.
                                if (targetIndex < bitmaps.size() && targetIndex >= 0 && targetIndex != this.index && !movedBeyondSlop && !settling) {
                                    scrollDistance = getSlotX(index) - centerX;
                                    if (Math.abs(scrollDistance) > 0.0f) {
                                        flingTimer.start(0, 5);
                                    }
                                }

                                if (targetIndex < bitmaps.size() && targetIndex >= 0 && targetIndex == this.index && !movedBeyondSlop && !settling) {
                                    gestureListener.onItemTap();
                                    currentX = centerX;
                                    invalidate();
                                }
                            }
                        }

                        // Every phase-1 release, whether a tap or a drag, records the release
                        // point and time, starts scroller, and marks the view as settling until
                        // the next ACTION_DOWN.
                        releaseX = currentX;
                        upTime = System.currentTimeMillis();
                        scroller.start(0, 16);
                        settling = true;
                        break;
                    }
                    case 3: {
                        // A release within 10000 ms of the down counts as the second tap; later
                        // releases do nothing.
                        if ((System.currentTimeMillis() - mDownTime) <= 10000) {
                            gestureListener.onSecondTap();

                            reset();

                            touchState = 4;
                        }

                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
            default:
                break;
        }
        MethodCollector.o(83987);
        return true;
    }

    public void setChooseFaceLsn(ChooseFaceListener chooseFaceListener) {
        this.chooseFaceListener = chooseFaceListener;
    }

    public void setFaceMoveLsn(FaceMoveListener faceMoveListener) {
        this.faceMoveListener = faceMoveListener;
    }

    public interface GestureListener {
        /**
         * 单击回调
         */
        void onItemTap();

        void onSecondTap();

        /**
         * 手动按下回调
         */
        void onTouchDown();

        /**
         * 手动释放回调
         */
        void onTouchUp();
    }

    public interface FaceMoveListener {

    }

    /**
     * @param idList 图片ID集合
     */
    public void setResIdList(int[] idList) {
        MethodCollector.i(83980);
        // Replaces all items. A resource that fails to decode leaves a null entry, which drawItem
        // renders as an empty circle.
        bitmaps.clear();
        for (int i = 0; i < idList.length; i++) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), idList[i]));
        }
        MethodCollector.o(83980);
    }

    public void setShowOthers(boolean showOthers) {
        MethodCollector.i(83981);
        this.showOthers = showOthers;
        invalidate();
        MethodCollector.o(83981);
    }

    public void setVideoAble(boolean videoAble) {
        this.videoAble = videoAble;
    }
}
