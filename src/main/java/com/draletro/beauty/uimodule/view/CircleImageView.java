/*
 * Shows its image as a circle with an optional stroked ring around it. Every image setter turns
 * the image into a Bitmap and calls setup. setup builds a BitmapShader for the image paint, sets
 * up the border paint, computes both radii and fits the shader matrix. onSizeChanged and
 * setBorderWidth run setup again, and onDraw only draws two circles with those paints. The scale
 * type is fixed to CENTER_CROP, which the shader matrix reproduces.
 */
package com.draletro.beauty.uimodule.view;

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

import com.draletro.beauty.uimodule.R;

/***
 *
 * 这是一个扩展ImageView控件，实现了圆形图片控制，同时可以设置边缘性颜色以及宽度
 *
 */
public class CircleImageView extends ImageView {

  private static final ScaleType centerCrop = ScaleType.CENTER_CROP;
  private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

  // 圆形图片控件，圆边缘线宽及默认颜色
  private int mBorderColor = 0;
  private int borderWidth = 0;

  private final RectF imageRect = new RectF();
  private final RectF viewRect = new RectF();
  private final Matrix mShaderMatrix = new Matrix();
  private final Paint imagePaint = new Paint();
  private final Paint mBorderPaint = new Paint();

  private float borderRadius;
  private float imageRadius;

  private Bitmap mBitmap;
  private BitmapShader mBitmapShader;
  private int mBitmapWidth;
  private int mBitmapHeight;

  /**
   * mReady becomes true at the end of a constructor; pendingSetup records that setup was asked for
   * before then.
   */
  private boolean mReady;
  private boolean pendingSetup;

  public CircleImageView(Context context) {
    super(context);
    super.setScaleType(centerCrop);
    mReady = true;
    if (pendingSetup) {
      setup();
      pendingSetup = false;
    }
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    super.setScaleType(centerCrop);
    TypedArray typedArray = context
            .obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

    borderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
    mBorderColor = typedArray.getColor(R.styleable.CircleImageView_border_color, 0);
    typedArray.recycle();
    mReady = true;

    // A setImageDrawable call made inside the ImageView constructor runs before this class's field
    // initializers, while the final Paint and RectF fields are still null. At that point setup
    // only marks itself pending, and the deferred setup runs here.
    if (pendingSetup) {
      setup();
      pendingSetup = false;
    }
  }

  @Override
  public ScaleType getScaleType() {
    return centerCrop;
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    // Only CENTER_CROP is accepted. It is not passed on to super because the constructors already
    // set it, and any other type throws.
    if (scaleType != ScaleType.CENTER_CROP) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // With no drawable nothing is drawn, not even the border.
    if (getDrawable() == null) {
      return;
    }
    imagePaint.setAntiAlias(true);
    imagePaint.setFilterBitmap(true);

    mBorderPaint.setAntiAlias(true);
    mBorderPaint.setFilterBitmap(true);

    // 圆形图像内切半径结合边缘线
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
    // 圆边缘线
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, mBorderPaint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    setup();
  }

  public int getBorderColor() {
    return mBorderColor;
  }

  public void setBorderColor(int borderColor) {
    // Only the paint colour changes, so a redraw is enough and setup is skipped.
    if (borderColor == mBorderColor) {
      return;
    }

    mBorderColor = borderColor;
    mBorderPaint.setColor(mBorderColor);
    invalidate();
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public void setBorderWidth(int borderWidth) {
    if (borderWidth == this.borderWidth) {
      return;
    }

    this.borderWidth = borderWidth;
    // The width moves both radii and the image offset, so setup recomputes everything.
    setup();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    mBitmap = bm;
    setup();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    mBitmap = toBitmap(drawable);
    setup();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    // Reads the drawable back from the ImageView, since only a resource id was given.
    mBitmap = toBitmap(getDrawable());
    setup();
  }

  private Bitmap toBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    }

    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    try {
      Bitmap bitmap;

      if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
        // A ColorDrawable, or any drawable without an intrinsic size, becomes one pixel, and the
        // shader matrix scales it over the whole circle.
        bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
      } else {
        bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            bitmapConfig);
      }

      final Canvas canvas = new Canvas(bitmap);
      // Turns on anti-aliasing and bitmap filtering for every draw onto this canvas.
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    } catch (OutOfMemoryError e) {
      // When the bitmap cannot be allocated, null is returned and setup then drops the shader.
      return null;
    }
  }

  private void setup() {
    if (!mReady) {
      pendingSetup = true;
      return;
    }

    // With no usable bitmap the shader is removed, and the radii and matrix keep their last
    // values.
    if (mBitmap == null || mBitmap.isRecycled()) {
      mBitmapShader = null;
      imagePaint.setShader(null);
      return;
    }

    mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    imagePaint.setAntiAlias(true);
    imagePaint.setShader(mBitmapShader);

    mBorderPaint.setStyle(Paint.Style.STROKE);
    mBorderPaint.setAntiAlias(true);
    mBorderPaint.setColor(mBorderColor);
    mBorderPaint.setStrokeWidth(borderWidth);

    mBitmapHeight = mBitmap.getHeight();
    mBitmapWidth = mBitmap.getWidth();

    viewRect.set(0, 0, getWidth(), getHeight());
    // The stroke is centred on this radius, so its outer edge lands on the smaller half of the
    // view. Example: 104 px wide with a border of 2 gives borderRadius 51, a stroke from 50 to 52,
    // an imageRect 100 wide and imageRadius 50, so the image meets the inner edge of the border.
    borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

    imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
    imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

    updateShaderMatrix();
    invalidate();
  }

  private void updateShaderMatrix() {
    final Matrix matrix = mShaderMatrix;
    float scale = 1.0f;
    float dx = 0;
    float dy = 0;
    matrix.set(null);

    // Cross-multiplied aspect comparison: a bitmap relatively wider than imageRect is scaled to
    // its height and centred horizontally. Otherwise it is scaled to its width and centred
    // vertically, so the image covers the area and the overflow is cropped. Example: a 400x200
    // bitmap in a 100x100 imageRect gives scale 0.5 and dx = (100 - 200) x 0.5 = -50.
    if (mBitmapWidth * imageRect.height() > imageRect.width() * mBitmapHeight) {
      scale = imageRect.height() / (float) mBitmapHeight;
      dx = (imageRect.width() - mBitmapWidth * scale) * 0.5f;
    } else {
      scale = imageRect.width() / (float) mBitmapWidth;
      dy = (imageRect.height() - mBitmapHeight * scale) * 0.5f;
    }

    matrix.setScale(scale, scale);
    // Offsets are rounded and then shifted by borderWidth because imageRect starts at the border.
    // With dx -50 and a border of 2, the shift is (int)(-49.5) + 2 = -47.
    matrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

    mBitmapShader.setLocalMatrix(matrix);
  }

}
