/*
 * Draws a horizontal track with one ring per level, where each ring's radius grows by spacing with
 * its index, and lets the user pick a level by touching or dragging along the track. setLevels
 * stores the values under keys 1..n and preselects level 3. onDraw computes every ring's centre X,
 * saves it in positionX, and draws the selected ring at the largest radius with its own paint.
 * onTouchEvent hit-tests against those saved centres, so touches register only after a draw; it
 * then updates selectedStates, notifies the listener and redraws. onClick highlights a clicked
 * button and passes its tag to the same listener.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.uimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 液化等级进度条控件
 * 内部保存如下几个数据作为状态记录和绘图位置参数，底部为可能的方法
 * size => 等级总数
 * levelValues  => 每个等级对应的数值结果
 * selectedStates => 记录每个等级是否被选中
 * positionX  => 记录每个等级的X点坐标位置
 * buttons => 持有每个等级显示按钮的容器
 *
 * void setOnLevelsSelectListener(OnLevelsSelectListener onLevelsSelectListener)
 * void setLevels(int[] levels)
 * void onClick(View view) //控制每个按钮的点击
 * void onDraw(Canvas canvas)
 * boolean onTouchEvent(MotionEvent event) //控制触摸点击
 *
 */
public class LevelsView extends View implements View.OnClickListener {
    /**
     * 圆点半径随等级递增的步长，也参与两点之间距离的计算
     */
    private int spacing = DimenUtils.dpToPx(1.0f);

    // 笔触画笔
    private Paint mLinePaint;
    /**
     * Stroke paints for unselected and selected rings, and a fill paint laid over each ring's
     * inside; all are built once in init and reused by every draw.
     */
    private Paint mCirclePaint;
    private Paint selectedPaint;
    private Paint whitePaint;

    /**
     * Text colours applied by onClick: the clicked button gets selectedTextColor and every other
     * button in buttons gets normalTextColor.
     */
    private int selectedTextColor = Color.BLUE;
    private int normalTextColor = Color.GRAY;

    /**
     * 直线宽度
     */
    private int lineStrokeWidth = DimenUtils.dpToPx(1.4f);
    /**
     * Outline widths; only the outer half of each stroke stays visible because drawDot paints a
     * white fill of the same radius on top.
     */
    private int circleStrokeWidth = DimenUtils.dpToPx(3.0f);
    private int selectedStrokeWidth = DimenUtils.dpToPx(4.0f);

    /**
     * 圆点半径
     */
    private int mRadius = DimenUtils.dpToPx(3.0f);

    /**
     * 刻度间隔
     */
    private int gap = DimenUtils.dpToPx(18.0f);
    /**
     * Number of levels, set by setLevels; while it is 0, onDraw draws no rings and touches match
     * nothing.
     */
    private int size;
    /**
     * Per-level state keyed from 1 to size, not from 0: selection flag, the value each level
     * reports, and the centre X saved by the last draw.
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();
    private SparseIntArray levelValues = new SparseIntArray();
    private SparseArray<Float> positionX = new SparseArray<>();
    private List<Button> buttons = new ArrayList<>();

    /**
     * May stay null; every call site checks it before notifying.
     */
    private OnLevelsSelectListener levelListener = null;

    // 初始化部分的代码
    public LevelsView(Context context) {
        this(context, null);
    }

    public LevelsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置等级选择监听
     *
     * @param onLevelsSelectListener
     */
    public void setOnLevelsSelectListener(OnLevelsSelectListener onLevelsSelectListener) {
        this.levelListener = onLevelsSelectListener;
    }

    /**
     * 设置等级
     *
     * @param levels
     */
    public void setLevels(int[] levels) {
        // A null or empty array leaves the previous levels and selection untouched.
        if (levels == null || levels.length == 0) return;
        size = levels.length;
        // Key i maps to levels[i - 1], so {10, 20, 30} becomes 1→10, 2→20, 3→30 with level 3
        // preselected; with fewer than three levels no level starts selected.
        for (int i = 1; i <= size; i++) {
            if (i == 3) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
            levelValues.put(i, levels[i - 1]);
        }
        invalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        // size is still 0 during construction, so this loop has no iterations; the starting
        // selection comes from setLevels.
        for (int i = 1; i <= size; i++) {
            if (i == 3) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
        }

        // Track and unselected rings share this one colour.
        int lineColor = getResources().getColor(R.color.liquify_level_line_color);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置线条宽度
        mLinePaint.setStrokeWidth(lineStrokeWidth);
        // 设置线条颜色
        mLinePaint.setColor(lineColor);

        // 画笔
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置空心的线条宽度
        mCirclePaint.setStrokeWidth(circleStrokeWidth);
        // 设置圆点颜色
        mCirclePaint.setColor(lineColor);
        // 设置为空心圆
        mCirclePaint.setStyle(Paint.Style.STROKE);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置空心的线条宽度
        selectedPaint.setStrokeWidth(selectedStrokeWidth);
        // 设置选中圆点颜色
        selectedPaint.setColor(getResources().getColor(R.color.app_color));
        // 设置为空心圆
        selectedPaint.setStyle(Paint.Style.STROKE);
        // Default FILL style; drawDot uses it to paint over each ring's inside.
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置实心点的背景颜色
        whitePaint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        // Compares by identity, so only the clicked button, if it is in the list, gets the
        // selected colour.
        for (Button btn : buttons) {
            if (btn != v) btn.setTextColor(normalTextColor);
            else btn.setTextColor(selectedTextColor);
        }
        if (levelListener != null) {
            // The clicked view's tag must hold an Integer, since a null or non-Integer tag throws
            // here. Unlike touch selection, this reports the tag itself rather than a value from
            // levelValues.
            int level = (Integer) v.getTag();
            levelListener.onLevelSelect(level);
        }
    }

    // 绘图部分的代码
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ends at the last dot's centre: 20 px in, plus the steps between the centres below. At 1
        // px per dp with three levels: 20 + 15 + 8 + 36 = 79.
        float end = 20 + mRadius * (2 * size - 1) + (size * size - 1) * spacing + (size - 1) * gap;
        canvas.drawLine(20, getHeight() / 2f, end, getHeight() / 2f, mLinePaint);
        float startX = 0;
        float startY = getHeight() / 2f;
        // Ring 1 sits at 20 + mRadius; each later ring i moves right by one diameter, (2i - 1) *
        // spacing and one gap. At 1 px per dp this gives 23, then 23 + 6 + 3 + 18 = 50, then 50 +
        // 6 + 5 + 18 = 79.
        for (int i = 1; i <= size; i++) {
            if (i == 1) {
                startX = 20 + mRadius;
            } else {
                startX += mRadius * 2 + (i * 2 - 1) * spacing + gap;
            }
            // Saved so onTouchEvent hit-tests against exactly what was drawn.
            positionX.put(i, startX);
            boolean selected = selectedStates.get(i);
            // Unselected rings grow with their index (radii 3, 4, 5 for three levels at 1 px per
            // dp); a selected ring uses the largest, mRadius + (size - 1) * spacing, so a selected
            // level 1 draws at 5 instead of 3.
            drawDot(startX, startY, selected ? mRadius + (size - 1) * spacing : mRadius + (i - 1) * spacing, canvas,
                    selected ? selectedPaint : mCirclePaint);
        }
    }

    /**
     * The radius parameter hides the field of the same name; the white fill covers the inner half
     * of the stroke and leaves a thin ring.
     */
    private void drawDot(float x, float y, float mRadius, Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, mRadius, paint);
        canvas.drawCircle(x, y, mRadius, whitePaint);
    }

    // 点击区域部分代码
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only MOVE and UP select; DOWN is ignored, but returning true below still claims the
        // gesture so MOVE and UP arrive.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                for (int i = 1; i <= size; i++) {
                    // Null before the first draw, when no centres are saved yet.
                    if (positionX.get(i) != null) {
                        // At 1 px per dp, level 1 (centre 23) spans 4..44 and level 2 (centre 50)
                        // spans 30..72, so the ranges overlap. Every match selects in turn, the
                        // last match wins, and the listener fires once per match.
                        if (x >= positionX.get(i) - mRadius - (i - 1) * spacing - 16
                                && x <= (positionX.get(i) + mRadius + (i + 1) * spacing + 16)) {
                            selectLevel(i);
                            if (levelListener != null) {
                                levelListener.onLevelSelect(levelValues.get(i));
                            }
                        }
                    }
                }
                // Redraws even when no level matched.
                invalidate();
                break;
            // Same hit test as MOVE, so a tap without a drag also selects.
            case MotionEvent.ACTION_UP:
                float x2 = event.getX();
                for (int i = 1; i <= size; i++) {
                    if (positionX.get(i) != null) {
                        if (x2 >= positionX.get(i) - mRadius - (i - 1) * spacing - 16
                                && x2 <= (positionX.get(i) + mRadius + (i + 1) * spacing + 16)) {
                            selectLevel(i);
                            if (levelListener != null) {
                                levelListener.onLevelSelect(levelValues.get(i));
                            }
                        }
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 等级选择
     *
     * @param level
     */
    private void selectLevel(int level) {
        // Leaves exactly one level selected; a level outside 1..size clears all of them.
        for (int i = 1; i <= size; i++) {
            if (i == level) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
        }
    }

    /**
     * Receives a level's stored value from touches, or a button's tag from onClick.
     */
    public interface OnLevelsSelectListener {
        void onLevelSelect(int value);
    }

}
