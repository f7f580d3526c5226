/*
 * Draws two dots that bob up and down out of step with each other as a loading indicator.
 * onCreateAnimators builds one looping animator per dot, and each update writes that dot's
 * vertical offset into translateYFloats and asks for a redraw. draw then reads those offsets, lays
 * the dots out side by side from the current width and colours each one from provideColors.
 */
package com.draletro.beauty.uimodule.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class BaseIndicator extends Indicator {
    private static final int DEFAULT_X = 5;

    private final int COUNT_POINT = 2;
    /**
     * Vertical offset for each dot, written by the animator listeners and read by draw; 0 means no
     * animator update has arrived yet.
     */
    float[] translateYFloats = new float[COUNT_POINT];

    // 子类可以根据业务需求，子类重写这个方法返回自定义一组颜色值
    protected int[] provideColors(){
        return new int[]{Color.parseColor("#FFABC4"), Color.parseColor("#A0F2E3")};
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = (getWidth() - 8f) / 8f;
        float centerX = getWidth() / 2;
        float leftX = centerX - (2 * radius + 4);
        for (int i = 0; i < COUNT_POINT; i++) {
            canvas.save();
            // Dot 0 sits at leftX; dot 1 moves right by one diameter plus 4, plus DEFAULT_X.
            float translateX = leftX + 2 * radius * i + 4 * i + (i > 0 ? DEFAULT_X : 0);

            // Before the first animator update the offset is still 0, so the dot is placed two
            // radii down instead of at the top edge.
            if(translateYFloats[i] == 0) translateYFloats[i] = 2 * radius;
            canvas.translate(translateX, translateYFloats[i]);
            paint.setColor(provideColors()[i]);
            canvas.drawCircle(0 , 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        float radius = (getWidth() - 8f) / 5f;
        // The second dot starts 450 ms late, half of the 900 ms cycle, so the two dots move in
        // opposite phase.
        int[] DELAYS = {0, 450};
        for (int i = 0; i < COUNT_POINT; i++) {
            final int index = i;
            // Each cycle runs from half the height, up by two radii, and back again; a repeat
            // count of -1 loops it forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(
                    getHeight() / 2, getHeight() / 2 - radius * 2, getHeight() / 2);
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setInterpolator(new LinearInterpolator());
            scaleAnim.setStartDelay(DELAYS[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateYFloats[index] = (float)
                        animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
