/*
 * Shows one of two images depending on the view's selected state and draws a ring on top. When
 * both resource ids are set, setSelected swaps between them through setImageResource. When either
 * id is -1, it falls back to the bitmap fields, optionally tinted with a color string.
 * setResources and clear reset the bitmaps and re-run setSelected with the current state, so the
 * image changes at once. draw paints the image first and then a 3px stroked circle whose color
 * depends on the highlighted flag.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.draletro.beauty.uimodule.R;

/**
 * 双图片效果按钮
 */

public class TwoFaceImageView extends ImageView {
    Context mContext;

    Bitmap unselectedBitmap, selectedBitmap;

    /**
     * Red, green and blue pass unchanged and alpha is halved, so a pixel with alpha 255 ends at
     * about 127.
     */
    ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 0.5f, 0}
    );

    private ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
    private Paint mPaint;
    private Paint mCirclePaint;

    int highlightColor;
    int normalColor;

    /**
     * -1 marks that no resource is set, and setSelected chooses its branch by checking both ids.
     */
    int unselectedResId = -1, selectedResId = -1;
    boolean editing = false;
    private boolean tintEnabled = false;
    private String tintColorString;
    private boolean highlighted = false;

    public void setIsEditing(boolean editing) {
        this.editing = editing;
    }

    public TwoFaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setAntiAlias(true);
        // A stroke-only paint makes the circle a 3px ring instead of a filled disc.
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Both ring colors are resolved once here, and draw only switches between them.
        highlightColor = ContextCompat.getColor(mContext, R.color.filter_round_color);
        normalColor = ContextCompat.getColor(mContext, R.color.transparent_background);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(3);

    }

    public void setResources(int unselectedResId, int selectedResId) {
        this.unselectedResId = unselectedResId;
        this.selectedResId = selectedResId;
        unselectedBitmap = null;
        selectedBitmap = null;

        // Re-applying the current state makes the new ids show right away.
        setSelected(isSelected());
    }

    public void clear() {
        unselectedResId = -1;
        selectedResId = -1;
        unselectedBitmap = null;
        selectedBitmap = null;

        // With both ids at -1, this call takes the bitmap branch of setSelected.
        setSelected(isSelected());
    }

    /**
     * 设置图片按钮状态
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {

        // If either id is missing, both ids are ignored and the bitmap path is used.
        if (this.unselectedResId == -1 || this.selectedResId == -1) {
            // The resource image is cleared first, so it does not linger if neither bitmap branch
            // below runs.
            setImageResource(0);

            // A recycled bitmap is skipped and never drawn, leaving the image cleared.
            if (selected && (selectedBitmap == null || !selectedBitmap.isRecycled())) {
                if (tintEnabled) {
                    setImageDrawable(createTintedDrawable(selected));
                } else {
                    setImageBitmap(selectedBitmap);
                }
            } else if (!selected && (unselectedBitmap == null || !unselectedBitmap.isRecycled())) {
                if (tintEnabled) {
                    setImageDrawable(createTintedDrawable(selected));
                } else {
                    setImageBitmap(unselectedBitmap);
                }
            }
        } else {
            // Any bitmap drawable is dropped before the chosen resource is set.
            setImageBitmap(null);
            setImageResource(selected ? selectedResId : unselectedResId);
        }

        // The parent call runs after the image is chosen and updates the selected flag and
        // drawable state.
        super.setSelected(selected);
    }

    private Drawable createTintedDrawable(boolean selected) {
        Drawable wrapped = DrawableCompat.wrap(new BitmapDrawable(getResources(), selected ? selectedBitmap : unselectedBitmap));
        // Color.parseColor expects a form such as "#FF0000" and throws IllegalArgumentException on
        // an unknown color string.
        DrawableCompat.setTint(wrapped, Color.parseColor(this.tintColorString));
        return wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        // The ring is drawn after super.draw so that it sits over the image.
        super.draw(canvas);

        if (highlighted) mCirclePaint.setColor(highlightColor);
        else
            mCirclePaint.setColor(normalColor);
        // The radius uses the width only. A 100px-wide view gets its centre at (50, height/2) and
        // a radius of 49, and integer division turns a width of 101 into the same values.
        int radius = (getWidth() / 2) - 1;
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mCirclePaint);
    }

    @Override
    public void setImageResource(int resId) {
        // Forwards to ImageView unchanged, and setSelected calls it with 0 to clear the image.
        super.setImageResource(resId);
    }
}
