/*
 * Draws a row of level circles on a horizontal line and lets the user pick one by dragging or
 * lifting a finger over it. setLevels stores the count and a value for each 1-based level, then
 * preselects the third. onDraw lays the circles out from the left, records each centre in
 * positions and draws the selected one with selectedPaint. onTouchEvent hit-tests against those
 * positions, updates selectedStates, reports the stored value to the LevelSelectListener and
 * redraws. Touches before the first draw find no positions and select nothing.
 */
package com.draletro.beauty.uiwidget.view;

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

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;

import java.util.ArrayList;
import java.util.List;

public class LevelsView extends View implements View.OnClickListener {


    /**
     * 当前级别个数
     */
    private int size;
    /**
     * 步进
     */
    private int step = DebugSwitch.dipToPx(1.0f);

    private Paint mLinePaint;
    private Paint mCirclePaint;
    private Paint selectedPaint;
    private Paint outerPaint;

    /**
     * These two colours are used only for the text of entries in buttons when onClick runs.
     */
    private int selectedColor = Color.BLUE;
    private int unselectedColor = Color.GRAY;

    /**
     * 线条宽度
     */
    private int lineWidth = DebugSwitch.dipToPx(1.4f);
    private int circleStrokeWidth = DebugSwitch.dipToPx(3.0f);
    private int selectedStrokeWidth = DebugSwitch.dipToPx(4.0f);
    /**
     * 圆的基础半径
     */
    private int mRadius = DebugSwitch.dipToPx(3.0f);
    /**
     * 间距
     */
    private int gap = DebugSwitch.dipToPx(18.0f);

    /**
     * 各个级别选中状态
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();

    /**
     * Value reported to the listener for each 1-based level, filled by setLevels.
     */
    private SparseIntArray levelValues = new SparseIntArray();


    /**
     * Centre x of each level, written by onDraw and read by the hit test in onTouchEvent.
     */
    private SparseArray<Float> positions = new SparseArray<>();
    private List<Button> buttons = new ArrayList<>();
    /**
     * 档位点击监听器
     */
    private LevelSelectListener listener = null;


    public LevelsView(Context context) {
        this(context, null);
    }

    public LevelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74865);
        init();
        MethodCollector.o(74865);
    }

    /**
     * 先用传入的画笔画圆，再用 outerPaint 在同一位置画一次
     */
    private void drawLevelCircle(float x, float y, float circleRadius, Canvas canvas, Paint paint) {
        MethodCollector.i(74870);
        canvas.drawCircle(x, y, circleRadius, paint);
        // outerPaint keeps Paint's default fill style, so this second pass covers the inside of
        // the circle and the inner half of the stroke, leaving a coloured ring just outside the
        // radius.
        canvas.drawCircle(x, y, circleRadius, outerPaint);
        MethodCollector.o(74870);
    }

    private void init() {
        MethodCollector.i(74866);
        // size is still 0 when the constructor calls init, so this loop puts nothing; the
        // preselection comes from setLevels.
        for (int i = 1; i <= size; i++) {
            if (i == 3) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
        }
        int color = getResources().getColor(R.color.liquify_level_line_color);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(lineWidth);
        mLinePaint.setColor(color);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStrokeWidth(circleStrokeWidth);
        mCirclePaint.setColor(color);
        mCirclePaint.setStyle(Paint.Style.STROKE);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStrokeWidth(selectedStrokeWidth);
        selectedPaint.setColor(getResources().getColor(R.color.app_color));
        selectedPaint.setStyle(Paint.Style.STROKE);

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(getResources().getColor(R.color.white));
        MethodCollector.o(74866);
    }

    /**
     * Sets only the given level to true; a level outside 1 to size clears every selection.
     */
    private void selectLevel(int level) {
        MethodCollector.i(74872);
        for (int i = 1; i <= size; i++) {
            if (i == level) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
        }
        MethodCollector.o(74872);
    }

    @Override
    public void onClick(View v) {
        MethodCollector.i(74868);
        for (Button button : buttons) {
            if (button == v) {
                button.setTextColor(selectedColor);
            } else {
                button.setTextColor(unselectedColor);
            }
        }
        if (listener != null) {
            // The tag must be an Integer, and it is reported as is rather than looked up in
            // levelValues.
            int index = (int) v.getTag();
            listener.onLevelSelected(index);
        }
        MethodCollector.o(74868);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(74869);
        super.onDraw(canvas);
        // Ends at the last circle's centre, evaluated in int arithmetic before the float
        // conversion. Example with size 3, mRadius 3, step 1 and gap 18 px: 20 + 15 + 8 + 36 = 79.
        float maxWidth = 20 + mRadius * (2 * size - 1) + (size * size - 1) * step + (size - 1) * gap;
        canvas.drawLine(20, getHeight() / 2f, maxWidth, getHeight() / 2f, mLinePaint);
        float centerY = getHeight() / 2f;
        float centerX = 0;
        boolean selected = false;
        float circleRadius = 0;
        int step2offset = 0;
        int edgePadding = 20;
        for (int i = 1; i <= size; i++) {
            if (i == 1) {
                centerX = edgePadding + mRadius;
            } else {
                //***************圆半径*******圆间距************上一个圆半径********************
                centerX = centerX + (mRadius * 2 + (2 * i - 1) * step + gap);
            }
            positions.put(i, centerX);
            selected = selectedStates.get(i);
            // An unselected circle grows one step per level, with radius mRadius + (i - 1) * step,
            // while the selected one takes the largest, mRadius + (size - 1) * step. With size 3
            // and the numbers above, the radii are 3, 4 and 5, and a selected level 1 is drawn at
            // 5.
            step2offset = selected ? (size - 1) * step : (i - 1) * step;
            circleRadius = mRadius + step2offset;
            drawLevelCircle(centerX,
                    centerY,
                    circleRadius,
                    canvas,
                    selected ? selectedPaint :
                            mCirclePaint);
        }
        MethodCollector.o(74869);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(74871);
        // A down changes nothing, but it is still consumed by the return true below, which keeps
        // move and up events coming.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                for (int i = 1; i <= size; i++) {
                    // Level i's zone runs from its centre minus mRadius, (i - 1) steps and 16 px
                    // to its centre plus mRadius, (i + 1) steps and 16 px. With the centres above,
                    // level 2 covers 30 to 72 and level 3 covers 58 to 102. Zones can overlap: at
                    // x = 60 the loop selects 2 and then 3, so level 3 stays selected and the
                    // listener hears both values in order.
                    if (positions.get(i) != null && (x >= positions.get(i) - mRadius - (i - 1) * step - 16 && x <= positions.get(i) + mRadius + (i + 1) * step + 16)) { // 左右增加16像素的误差空间
                        selectLevel(i);
                        if (listener != null) {
                            listener.onLevelSelected(levelValues.get(i));
                        }
                    }
                }
                // Redraws after every move, even when no zone was hit.
                invalidate();
                break;
            // Up repeats the move hit test, so a tap without movement also selects a level.
            case MotionEvent.ACTION_UP:
                float x1 = event.getX();
                for (int i = 1; i <= size; i++) {
                    if (positions.get(i) != null && (x1 >= positions.get(i) - mRadius - (i - 1) * step - 16 && x1 <= positions.get(i) + mRadius + (i + 1) * step + 16)) { // 左右增加16像素的误差空间
                        selectLevel(i);
                        if (listener != null) {
                            listener.onLevelSelected(levelValues.get(i));
                        }
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        MethodCollector.o(74871);
        return true;
    }

    public void setLevels(int[] levels) {
        MethodCollector.i(74867);
        // Null or empty input leaves the previous levels in place.
        if (levels == null || levels.length == 0) {
            MethodCollector.o(74867);
            return;
        }
        this.size = levels.length;
        for (int i = 1; i <= size; i++) {
            // The third level is preselected; with fewer than three levels, none is. Entries
            // beyond a new, smaller size stay in the sparse arrays, but every loop stops at size.
            if (i == 3) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
            levelValues.put(i, levels[i - 1]);
        }
        invalidate();
        MethodCollector.o(74867);
    }

    public void setOnLevelsSelectListener(LevelSelectListener listener) {
        this.listener = listener;
    }


    public interface LevelSelectListener {
        /**
         * 直接传入界面对应的真实值
         *
         * @param level 级别
         */
        void onLevelSelected(int level);
    }

}
