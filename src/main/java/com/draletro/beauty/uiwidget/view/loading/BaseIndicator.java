/*
 * Draws two side-by-side circles that bounce vertically in alternation. onCreateAnimators builds
 * one looping animator per ball, and each update writes that ball's vertical offset into
 * translateYFloats and requests a redraw. draw then reads those offsets to position each circle,
 * taking its colors from provideColors, which subclasses override.
 */
package com.draletro.beauty.uiwidget.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;

public class BaseIndicator extends Indicator {

    private final int COUNT_POINT = 2;

    /**
     * Vertical offset for each ball; 0 means it has not been animated yet, and draw then uses
     * twice the radius instead.
     */
    float[] translateYFloats = new float[COUNT_POINT];

    public BaseIndicator() {
        MethodCollector.i(75135);
        MethodCollector.o(75135);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        MethodCollector.i(75137);
        float radius = (getWidth() - 8.0F) / 8.0F;
        float x = getWidth() / 2 - (4 +  2 * radius);
        for (int i = 0; i < COUNT_POINT; i++) {
            canvas.save();
            // Balls sit 2r + 4 + 5 apart: with width 88, radius is 10 and x is 20, so the centers
            // land at 20 and 49.
            float translateX = x + radius * 2.0F * i + 4.0F * i + (i > 0 ? 5 : 0);
            if (translateYFloats[i] == 0.0F) {
                translateYFloats[i] = radius * 2.0F;
            }
            canvas.translate(translateX, translateYFloats[i]);
            paint.setColor(provideColors()[i]);
            canvas.drawCircle(0.0F, 0.0F, radius, paint);
            canvas.restore();
        }
        MethodCollector.o(75137);
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        MethodCollector.i(75138);
        final ArrayList<ValueAnimator> animators = new ArrayList<>();
        // With width and height both 88, distance is 16, so each ball runs from 44 to 12 and back
        // to 44 in 900 ms.
        float distance = (getWidth() - 8.0F) / 5.0F;
        int[] delayTime = { 0, 450};
        for (int i = 0; i < COUNT_POINT; i++) {
            final int index = i;
            ValueAnimator translateAnim = ValueAnimator.ofFloat(
                getHeight() / 2, getHeight() / 2 - (2.0F * distance), getHeight() / 2);
            translateAnim.setDuration(900);
            translateAnim.setRepeatCount(ValueAnimator.INFINITE);
            translateAnim.setInterpolator(new LinearInterpolator());
            // The second ball starts half a period later (450 of 900 ms), so the two balls move in
            // opposite phase.
            translateAnim.setStartDelay(delayTime[i]);
            addUpdateListener(translateAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    MethodCollector.i(75134);
                    translateYFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                    MethodCollector.o(75134);
                }
            });
            animators.add(translateAnim);
        }
        MethodCollector.o(75138);
        return animators;
    }

    protected int[] provideColors() {
        MethodCollector.i(75136);
        int[] colorArr = {Color.parseColor("#FFABC4"), Color.parseColor("#A0F2E3")};
        MethodCollector.o(75136);
        return colorArr;
    }


}
