/*
 * Animates a row of tab buttons between a spread layout and a collapsed one. selectButton disables
 * the other buttons and, over 300 ms, shrinks each right margin from i*itemOffsetPx to 0 while
 * fading the others out. resetButtons re-enables and shows every button, then grows the margins
 * back and fades the others in. Both need each button's layout params to be
 * RelativeLayout.LayoutParams, and both do nothing for a null or empty list or an index at or past
 * its size.
 */
package com.draletro.beauty.decorate;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;

import java.util.ArrayList;

public class TabButtonAnimator {

    /**
     * Right-margin step per button index, 50dp in pixels, so button i starts spread by i steps.
     */
    public static int itemOffsetPx;


    public static int MODE_NORMAL;
    public static int MODE_SELECTED;
    public static int MODE_EXPANDED;

    static {
        MethodCollector.i(83631);
        itemOffsetPx = DebugSwitch.dipToPx(50f);
        MODE_NORMAL = 0;
        MODE_SELECTED = 1;
        MODE_EXPANDED = 2;
        MethodCollector.o(83631);
    }

    public static void selectButton(ArrayList<Button> buttons, int selectedIndex) {
        MethodCollector.i(83629);
        if (buttons == null || buttons.size() == 0 || selectedIndex >= buttons.size()) {
            MethodCollector.o(83629);
            return;
        }

        // Only the non-selected buttons lose clickability; the selected one keeps its state.
        for (int i = 0; i < buttons.size(); i++) {
            if (i != selectedIndex) {
                buttons.get(i).setClickable(false);
            }
        }

        final Button selected = buttons.get(selectedIndex);
        selected.setAlpha(1);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setTarget(selected);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodCollector.i(83627);
                for (int i = 0; i < buttons.size(); i++) {
                    final Button item = buttons.get(i);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
                    // Right margin falls from i*itemOffsetPx to 0 and other margins are set to 0.
                    // Example: itemOffsetPx 150, i 2, fraction 0.25 gives (int)(150*2*0.75) = 225
                    // px.
                    params.setMargins(0, 0, (int) (itemOffsetPx * i
                            * (1 - (float) animation.getAnimatedValue())), 0);
                    item.setLayoutParams(params);

                    if (i != selectedIndex) {
                        float animatedAlpha = 1 - (float) animation.getAnimatedValue();
                        item.setAlpha(animatedAlpha);
                        // Alpha reaches exactly 0 only on the final frame, which is when the
                        // button becomes INVISIBLE.
                        item.setVisibility(animatedAlpha == 0? View.INVISIBLE : View.VISIBLE);
                    }
                }
                MethodCollector.o(83627);
            }
        });
        animator.setDuration(300);
        animator.start();
        MethodCollector.o(83629);
    }

    public static void resetButtons(ArrayList<Button> buttons, int selectedIndex) {
        MethodCollector.i(83630);
        if (buttons == null || buttons.size() == 0 || selectedIndex >= buttons.size()) {
            MethodCollector.o(83630);
            return;
        }

        // Every button is made clickable and visible before animating, so the fade-in can be seen.
        for (Button button : buttons) {
            button.setClickable(true);
            button.setVisibility(View.VISIBLE);
        }

        final Button selected = buttons.get(selectedIndex);
        selected.setAlpha(1);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setTarget(selected);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodCollector.i(83628);
                for (int i = 0; i < buttons.size(); i++) {
                    final Button item = buttons.get(i);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
                    // Reverse of selectButton: with itemOffsetPx 150, i 2 and fraction 0.25, the
                    // margin is (int)(150*2*0.25) = 75 px, reaching 300 px at the end.
                    params.setMargins(0, 0, (int) (itemOffsetPx * i
                            * (float) animation.getAnimatedValue()), 0);
                    item.setLayoutParams(params);

                    if (i != selectedIndex) {
                        // Other buttons fade from 0 to 1, while the selected one stays at alpha 1.
                        item.setAlpha((float) animation.getAnimatedValue());
                    }
                }
                MethodCollector.o(83628);
            }
        });
        animator.setDuration(300);
        animator.start();
        MethodCollector.o(83630);
    }
}
