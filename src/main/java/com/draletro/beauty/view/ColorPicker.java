/*
 * Vertical color strip: while the finger drags, each move maps its y position to a color and
 * passes it to ColorChangeListener. The palette has eleven entries and is indexed from the bottom
 * up. A 5 dp band at the top gives black and one at the bottom gives white.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lemon.faceu.common.utils.file.DebugSwitch;

public class ColorPicker extends ImageView {
    int mCurrentColor;

    int mHeight;

    public ColorPicker(Context context) {
        super(context);
        // The height is fixed at 129 dp instead of the measured view height, and colorAt divides
        // this value.
        mHeight= DebugSwitch.dipToPxWithContext(context,129);
        palette = new int[]{
                0xFFF60808,
                0xFFFB5487,
                0xFFC73FFF,
                0xFF836DF3,
                0xFF188CFC,
                0xFF01A8FF,
                0xFF2DFBAD,
                0xFFBBFF57,
                0xFFFFEA00,
                0xFFFF8E2A,
                0xFFFD4811,
        };
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeight= DebugSwitch.dipToPxWithContext(context,129);
        palette = new int[]{
                0xFFF60808,
                0xFFFB5487,
                0xFFC73FFF,
                0xFF836DF3,
                0xFF188CFC,
                0xFF01A8FF,
                0xFF1CDCAD,
                0xFFBBFF57,
                0xFFFFEA00,
                0xFFFF8E2A,
                0xFFFD4811,
        };
    }

    public interface ColorChangeListener{
        public void onColorChanged(int color);
    }

    final int [] palette;

    /**
     * mHeight / palette.length is an integer division. For example, with mHeight 387 px it gives
     * 35. Then y = 100 gives index 2, which returns palette[8] (0xFFFFEA00). Any index out of
     * range is clamped to the ends of the palette.
     */
    public int colorAt(float y) {
        float colorHeight= mHeight / palette.length;
        if(y<=DebugSwitch.dipToPx(5))
            return 0xFF000000;
        if(y>=mHeight-DebugSwitch.dipToPx(5))
            return 0xFFFFFFFF;
        int index = (int) (y/colorHeight);
        if(index<0)index =0;
        if(index>=palette.length)index = palette.length-1;
        return palette[palette.length-1-index];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only moves report a color; down and up report nothing. The listener must be set
                // before the first drag, because it is not null-checked.
                mCurrentColor = colorAt(event.getY());
                colorChangeListener.onColorChanged(mCurrentColor);
        }
        return true;
    }

    private ColorChangeListener colorChangeListener;

    public void setColorPickerCallBack(ColorChangeListener colorChangeListener){
        this.colorChangeListener = colorChangeListener;
    }


}
