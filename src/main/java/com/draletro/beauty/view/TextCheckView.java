/*
 * Makes a text view act as one selectable option. A click selects it and reports its id to a
 * listener. The selected and enabled states pick one of three text colors. While the view is
 * selected, the bitmap from select_icon is drawn centered behind the text. A layout listener
 * registered on attach works out the bitmap's position and stores it in the public bitmap fields
 * that onDraw reads.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class TextCheckView extends TextView {
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public int bitmapTop;
    public int bitmapLeft;

    public boolean checked;
    private int selectColor;
    private int unselectColor;
    private int disabledColor;

    public CheckListener onCheckListener;

    public TextCheckView(Context context) {
        super(context);
        MethodCollector.i(81781);
        init(null);
        MethodCollector.o(81781);
    }

    public TextCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(81782);
        init(attrs);
        MethodCollector.o(81782);
    }

    public TextCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(81783);
        init(attrs);
        MethodCollector.o(81783);
    }

    /**
     * With no attributes no bitmap is loaded and all three colors stay 0.
     */
    private void loadAttributes(AttributeSet attrs) {
        MethodCollector.i(81789);
        if (attrs == null) {
            MethodCollector.o(81789);
            return;
        }
        // TypedArray indexes follow this array: 0 is selectTextColor, 1 is select_icon, which must
        // be a BitmapDrawable for the cast.
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.selectTextColor, R.attr.select_icon});
        BitmapDrawable drawable = (BitmapDrawable) a.getDrawable(1);
        if (null != drawable) {
            bitmap = drawable.getBitmap();
            if (null != bitmap) {
                bitmapHeight = bitmap.getHeight();
                bitmapWidth = bitmap.getWidth();
            }
        }
        selectColor = a.getColor(0, Color.TRANSPARENT);
        // The unselected color is the text color as set up by the superclass constructor, so it
        // must be read before any setSelected call recolors the text.
        unselectColor = getCurrentTextColor();
        disabledColor = getResources().getColor(R.color.text_disable);
        a.recycle();
        MethodCollector.o(81789);
    }

    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            MethodCollector.i(81780);
            // Until a bitmap exists the listener stays registered and changes nothing. Once a
            // bitmap is present it centers it, so width 100 and bitmapWidth 40 give bitmapLeft 30,
            // and then it removes itself.
            if (bitmap != null) {
                int width = getWidth();
                int height = getHeight();
                bitmapLeft = (width - bitmapWidth) / 2;
                bitmapTop = (height - bitmapHeight) / 2;
                getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            MethodCollector.o(81780);
        }
    };

    private void init(AttributeSet attrs) {
        MethodCollector.i(81788);
        loadAttributes(attrs);
        // checked is taken once from the initial selected state; when it is true, clicks are
        // ignored.
        checked = isSelected();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(81779);
                if (checked) {
                    MethodCollector.o(81779);
                    return;
                }
                // Selection needs a listener: without one a click changes nothing, and a click
                // never clears selection.
                if (onCheckListener != null) {
                    setSelected(true);
                    onCheckListener.onCheck(getId());
                    invalidate();
                }
                MethodCollector.o(81779);
            }
        });
        MethodCollector.o(81788);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodCollector.i(81784);
        super.onAttachedToWindow();
        // Registered on every attach. Removed by the listener itself or on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        MethodCollector.o(81784);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodCollector.i(81785);
        getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        super.onDetachedFromWindow();
        MethodCollector.o(81785);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81790);
        // The bitmap is drawn before super.onDraw so the text lands on top of it.
        if (isSelected()) {
            if (null != bitmap) {
                canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop , null);
            }
        }
        super.onDraw(canvas);
        MethodCollector.o(81790);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MethodCollector.i(81786);
        super.setEnabled(enabled);
        // Disabled always wins with disabledColor; otherwise selectColor when selected, else
        // unselectColor. setSelected uses the same rule.
        setTextColor(enabled ? (isSelected() ? selectColor : unselectColor) : disabledColor);
        invalidate();
        MethodCollector.o(81786);
    }

    public void setOnCheckListener(CheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * Only stores the color; the text is recolored on the next setSelected or setEnabled call.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    @Override
    public void setSelected(boolean selected) {
        MethodCollector.i(81787);
        super.setSelected(selected);
        setTextColor(isEnabled() ? (selected ? selectColor : unselectColor) : disabledColor);
        invalidate();
        MethodCollector.o(81787);
    }

    public interface CheckListener {
        void onCheck(int id);
    }
}
