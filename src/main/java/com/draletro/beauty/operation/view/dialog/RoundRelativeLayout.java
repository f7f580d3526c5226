/*
 * A RelativeLayout that routes its drawing through a RoundCornerHelper: draw hands the canvas to
 * the helper, draws the view, then restores the canvas, and onLayout passes the new width and
 * height to the helper after each layout pass.
 */
package com.draletro.beauty.operation.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RoundRelativeLayout extends RelativeLayout {
    /**
     * Built in every constructor, so draw and onLayout can use it without a null check.
     */
    private RoundCornerHelper roundCornerHelper;

    public RoundRelativeLayout(Context context) {
        super(context);
        MethodCollector.i(84424);
        if (roundCornerHelper == null) {
            this.roundCornerHelper = new RoundCornerHelper(this);
        }
        MethodCollector.o(84424);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(84422);
        if (roundCornerHelper == null) {
            this.roundCornerHelper = new RoundCornerHelper(this);
        }
        MethodCollector.o(84422);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(84423);
        if (roundCornerHelper == null) {
            this.roundCornerHelper = new RoundCornerHelper(this);
        }
        MethodCollector.o(84423);
    }

    @Override
    public void draw(Canvas canvas) {
        MethodCollector.i(84426);
        // canvas.restore below pops one saved canvas state, so this call and that restore must
        // stay paired around super.draw.
        roundCornerHelper.clip(canvas);
        super.draw(canvas);
        canvas.restore();
        MethodCollector.o(84426);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MethodCollector.i(84425);
        super.onLayout(changed, l, t, r, b);
        int h = getHeight();
        int w = getWidth();
        // Read after super.onLayout, so the helper gets the final size of this pass.
        roundCornerHelper.setSize(w, h);
        MethodCollector.o(84425);
    }

}
