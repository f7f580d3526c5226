/*
 * A RelativeLayout pairing an icon with a label. Selection is stored on the icon and the label's
 * text color follows it, and clicks on either child reach the same listener.
 */
package com.draletro.beauty.rejected;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DecorateRejectedFilmLayout extends RelativeLayout {
    private ImageView icon;
    private TextView label;
    private int defaultTextColor;

    /**
     * Passes a null Context to RelativeLayout. isSelected, setSelected and setOnClickListener
     * dereference icon and label, so both must be non-null before any of them is called.
     */
    protected DecorateRejectedFilmLayout() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(84482);
        boolean ret = super.onTouchEvent(event);
        MethodCollector.o(84482);
        return ret;
    }

    /**
     * Reports the icon's selection state rather than this layout's own flag, so it always agrees
     * with what setSelected last set.
     */
    public boolean isSelected() {
        MethodCollector.i(84483);
        boolean result = icon.isSelected();
        MethodCollector.o(84483);
        return result;
    }

    /**
     * Selecting sets the label to the fixed color #FF8AB4, and deselecting restores
     * defaultTextColor.
     */
    public void setSelected(boolean selected) {
        MethodCollector.i(84484);
        icon.setSelected(selected);
        if (selected) {
            label.setTextColor(Color.parseColor("#FF8AB4"));
        } else {
            label.setTextColor(defaultTextColor);
        }
        MethodCollector.o(84484);
    }

    /**
     * The listener is attached to both children instead of to this layout itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        MethodCollector.i(84485);
        icon.setOnClickListener(l);
        label.setOnClickListener(l);
        MethodCollector.o(84485);
    }
}
