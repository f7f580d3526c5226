/*
 * Draws its image cropped into a circle, with an optional ring border around it. Every image
 * setter turns the new content into a Bitmap, with toBitmap rendering drawables that are not
 * bitmaps. setup then rebuilds the BitmapShader, the border paint and both radii from the current
 * view size, and updateShaderMatrix scales and centers the bitmap inside the inset rectangle.
 * onDraw only paints two concentric circles with those paints. mReady and pendingSetup hold back
 * setup while the superclass constructor runs, and onSizeChanged reruns it once the size is known.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CircleImageView extends ImageView {
    /**
     * Only center-crop is supported: getScaleType always reports it and setScaleType rejects every
     * other type.
     */
    private static final ImageView.ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * Inset rectangle the image fills, which is the view bounds shrunk by borderWidth on every
     * side.
     */
    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix mShaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private int mBorderColor = 0;
    private int borderWidth = 0;
    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Radius of the image circle and radius of the border stroke's centerline, both recomputed by
     * setup.
     */
    private float innerRadius;
    private float borderRadius;
    /**
     * Set at the end of each constructor. While the superclass constructor runs, final fields such
     * as the paints and rects are still null, so setup must not touch them before this is true.
     */
    private boolean mReady;
    /**
     * Records that setup was requested during superclass construction, so the constructor can run
     * it once mReady is set. It has no initializer, so a value set during super() survives.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        super(context);
        MethodCollector.i(74724);
        // The override below never stores the type, so calling the superclass directly is the only
        // way the ImageView actually gets CENTER_CROP.
        super.setScaleType(defaultScaleType);
        mReady = true;
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
        MethodCollector.o(74724);
    }

    public CircleImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MethodCollector.i(74725);
        super.setScaleType(defaultScaleType);
        // Index 0 of the TypedArray is border_color and index 1 is border_width, matching the
        // order of the attribute array; both default to 0, a transparent color.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.border_color, R.attr.border_width}, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(1, 0);
        mBorderColor = a.getColor(0, 0);
        a.recycle();
        mReady = true;
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }

        MethodCollector.o(74725);
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return defaultScaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        MethodCollector.i(74726);
        if (scaleType != defaultScaleType) {
            IllegalArgumentException exception = new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
            MethodCollector.o(74726);
            throw exception;
        } else {
            MethodCollector.o(74726);
        }
    }

    protected void onDraw(Canvas canvas) {
        MethodCollector.i(74727);
        // With no drawable nothing is painted. Otherwise the image circle goes first and the
        // border circle over it, both centered on the view using integer halves, so a width of 101
        // gives a center x of 50.
        if (this.getDrawable() == null) {
            MethodCollector.o(74727);
        } else {
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setFilterBitmap(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setFilterBitmap(true);
            canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.innerRadius, this.imagePaint);
            canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.borderRadius, this.mBorderPaint);
            MethodCollector.o(74727);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodCollector.i(74728);
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii and the shader matrix depend on getWidth and getHeight, so all geometry is
        // rebuilt for the new size.
        this.setup();
        MethodCollector.o(74728);
    }

    public int getBorderColor() {
        return this.mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        MethodCollector.i(74729);
        // A color change leaves the geometry as it is, so only the paint is updated and a redraw
        // requested; setting the current color again does nothing.
        if (borderColor == this.mBorderColor) {
            MethodCollector.o(74729);
        } else {
            this.mBorderColor = borderColor;
            this.mBorderPaint.setColor(this.mBorderColor);
            this.invalidate();
            MethodCollector.o(74729);
        }
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        MethodCollector.i(74730);
        // A width change moves both radii and the image inset, so the whole setup runs again.
        if (borderWidth == this.borderWidth) {
            MethodCollector.o(74730);
        } else {
            this.borderWidth = borderWidth;
            this.setup();
            MethodCollector.o(74730);
        }
    }

    public void setImageBitmap(Bitmap bm) {
        MethodCollector.i(74731);
        super.setImageBitmap(bm);
        this.mBitmap = bm;
        this.setup();
        MethodCollector.o(74731);
    }

    public void setImageDrawable(Drawable drawable) {
        MethodCollector.i(74732);
        super.setImageDrawable(drawable);
        // The ImageView keeps the drawable as given; only the bitmap used by the shader is derived
        // from it.
        this.mBitmap = this.toBitmap(drawable);
        this.setup();
        MethodCollector.o(74732);
    }

    public void setImageResource(int resId) {
        MethodCollector.i(74733);
        super.setImageResource(resId);
        // getDrawable returns what the superclass just resolved from resId, and it is converted
        // like any other drawable.
        this.mBitmap = this.toBitmap(this.getDrawable());
        this.setup();
        MethodCollector.o(74733);
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. It returns null for a null drawable or when
     * the allocation runs out of memory. Any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    private Bitmap toBitmap(Drawable drawable) {
        MethodCollector.i(74734);
        if (drawable == null) {
            MethodCollector.o(74734);
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
            MethodCollector.o(74734);
            return drawableBitmap;
        } else {
            try {
                Bitmap bitmap = null;
                if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    // A ColorDrawable, or any drawable without an intrinsic size, is rendered into
                    // one pixel that the shader scales up to fill the circle.
                    bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
                }

                Canvas canvas = new Canvas(bitmap);
                // The draw filter turns on anti-aliasing and bitmap filtering for everything the
                // drawable paints into the new bitmap.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // The bounds cover the whole bitmap so the drawable fills it, for example 1x1 for
                // a ColorDrawable.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                MethodCollector.o(74734);
                return bitmap;
            } catch (OutOfMemoryError error) {
                MethodCollector.o(74734);
                return null;
            }
        }
    }

    /**
     * Before construction finishes, this only flags pendingSetup. With a null or recycled bitmap
     * it removes the shader. Otherwise it rebuilds the paints and geometry and redraws.
     */
    private void setup() {
        MethodCollector.i(74735);
        if (!this.mReady) {
            this.pendingSetup = true;
            MethodCollector.o(74735);
        } else if (this.mBitmap != null && !mBitmap.isRecycled()) {

            this.mBitmapShader = new BitmapShader(this.mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.mBitmapShader);
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(this.mBorderColor);
            this.mBorderPaint.setStrokeWidth((float) this.borderWidth);
            this.mBitmapHeight = this.mBitmap.getHeight();
            this.mBitmapWidth = this.mBitmap.getWidth();
            this.viewRect.set(0.0F, 0.0F, (float) this.getWidth(),
                    (float) this.getHeight());
            // Example: a 100x100 view with borderWidth 10 gives borderRadius (100 - 10) / 2 = 45
            // and a drawableRect from 10 to 90, so innerRadius is 40. The 10 px stroke, centered
            // on radius 45, spans 40 to 50 and so meets both the image edge and the view edge.
            this.borderRadius = Math.min((this.viewRect.height() - borderWidth) / 2.0F, (this.viewRect.width() - borderWidth) / 2.0F);
            drawableRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
            innerRadius = Math.min(this.drawableRect.height() / 2.0F, this.drawableRect.width() / 2.0F);
            // This must come after the drawableRect update, because the matrix is computed from
            // it.
            this.updateShaderMatrix();
            this.invalidate();
            MethodCollector.o(74735);
        } else {
            this.mBitmapShader = null;
            this.imagePaint.setShader((Shader) null);
            MethodCollector.o(74735);
        }
    }

    /**
     * Scales the bitmap by one factor so it covers drawableRect on both axes. It centers the
     * overflow on the longer axis, then shifts everything by borderWidth into the inset.
     */
    private void updateShaderMatrix() {
        MethodCollector.i(74736);

        float scale;
        float dx = 0.0F;
        float dy = 0.0F;
        this.mShaderMatrix.set((Matrix) null);
        // This cross-multiplied comparison is true when the bitmap is relatively wider than the
        // rect, so height decides the scale. Example: a 200x100 bitmap in an 80x80 rect gives
        // 16000 > 8000, scale 0.8, scaled width 160 and dx = (80 - 160) * 0.5 = -40.
        if ((float) this.mBitmapWidth * this.drawableRect.height() > this.drawableRect.width() * (float) this.mBitmapHeight) {
            scale = this.drawableRect.height() / (float) this.mBitmapHeight;
            dx = (this.drawableRect.width() - (float) this.mBitmapWidth * scale) * 0.5F;
        } else {
            scale = this.drawableRect.width() / (float) this.mBitmapWidth;
            dy = (this.drawableRect.height() - (float) this.mBitmapHeight * scale) * 0.5F;
        }

        this.mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating toward zero. So dx -40 becomes
        // (int)(-39.5) = -39, and adding borderWidth 10 gives -29.
        this.mShaderMatrix.postTranslate((float) ((int) (dx + 0.5F)) + borderWidth, (float) ((int) (dy + 0.5F)) + borderWidth);
        this.mBitmapShader.setLocalMatrix(this.mShaderMatrix);
        MethodCollector.o(74736);
    }
}
