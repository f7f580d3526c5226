/*
 * Draws two integers as text, topValue at baseline topY and bottomValue at baseline bottomY, both
 * at x 0, through one antialiased paint whose alpha setPaintAlpha changes before asking for a
 * redraw.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RolledView extends View {

    public interface ViewAnimEndListener {
    }


    int mHeight;
    int mWidth;
    Paint mPaint;
    int bottomY;
    int topY;
    int bottomValue;
    int topValue;
    boolean upFirst;
    ViewAnimEndListener animEndListener;
    int rolledTime;

    public RolledView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public int getRolledTime() {
        return rolledTime;
    }

    /**
     * Both values go through the same mPaint, so a single alpha change fades both rows together.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81974);
        super.onDraw(canvas);


        canvas.drawText("" + topValue, 0, topY, mPaint);
        canvas.drawText("" + bottomValue, 0, bottomY, mPaint);
        MethodCollector.o(81974);
    }

    /**
     * Size comes only from mWidth and mHeight; the parent's measure specs are ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(81975);
        setMeasuredDimension(mWidth, mHeight);
        MethodCollector.o(81975);
    }

    /**
     * invalidate is needed because changing the paint alone does not redraw the view.
     */
    public void setPaintAlpha(int paintAlpha) {
        MethodCollector.i(81973);
        mPaint.setAlpha(paintAlpha);
        invalidate();
        MethodCollector.o(81973);
    }

    public void setRolledViewAnimEndLsn(ViewAnimEndListener listener) {
        animEndListener = listener;
    }

    public void setUpFirst(boolean upFirst) {
        this.upFirst = upFirst;
    }
}
