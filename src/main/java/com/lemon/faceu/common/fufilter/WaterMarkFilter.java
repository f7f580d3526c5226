/*
 * Blends a watermark bitmap over each frame in a GPU filter. The fragment shader copies the input
 * texture. Inside a rectangle given by a centre (target) and an extent (resize) in texture
 * coordinates, it samples the watermark with y flipped, scales its alpha by 0.8 and blends it over
 * the frame. onOutputSizeChanged picks the bitmap, computes watermarkSize and watermarkCenter from
 * the rotation and placement options, and uploads a scaled, pre-rotated copy. aqd looks up the
 * uniform locations that jL then feeds on each draw. alignEnd and the display params take effect
 * at the next size change, while the show flag is read on every draw.
 */
package com.lemon.faceu.common.fufilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.DisplayMetrics;

import com.lemon.faceu.common.bitmap.BitmapLoader;
import com.lemon.faceu.openglfilter.common.FilterCore;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.draletro.beauty.common.R;

public class WaterMarkFilter extends GPUImageFilter {
    public static final String DEFAULT_WATERMARK = "default";
    public static final String EMPTY_WATERMARK = "empty";
    /**
     * Across the rectangle, x_coord runs from 0 at the left edge to 1 at the right edge, and
     * y_coord is inverted. For example, with target.x 0.16 and resize.x 0.267, a fragment at x
     * 0.0265 samples the watermark at x 0. blendNormal puts its first argument (the watermark
     * sample) over its second (the frame).
     */
    public static final String watermarkFragmentShader = "" +
            "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "uniform vec2 resize;\n" +
            "uniform vec2 target;\n" +
            "uniform int needFlip;\n" +
            "uniform int showWaterMark;\n" +
            "\n" +
            "vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
            "    vec4 outputColor;\n" +
            "    outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "    outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "    outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "    outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "    return outputColor;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
            "    if (showWaterMark > 0 && textureCoordinate.x <= (target.x + resize.x * 0.5) && textureCoordinate.x > (target.x - resize.x * 0.5) &&\n" +
            "        textureCoordinate.y <= (target.y + resize.y * 0.5) && textureCoordinate.y > (target.y - resize.y * 0.5)) {\n" +
            "        float x_coord = (textureCoordinate.x - target.x + resize.x * 0.5) / resize.x;\n" +
            "        float y_coord = 1.0 - (textureCoordinate.y - target.y + resize.y * 0.5) / resize.y;\n" +
            "        vec2 coordUse = vec2( x_coord, y_coord);\n" +
            "        vec4 pickSample = texture2D(inputImageTexture2, coordUse);\n" +
            "        pickSample.a = pickSample.a * 0.8;\n" +
            "        gl_FragColor = blendNormal(pickSample, gl_FragColor);\n" +
            "   }\n" +
            "}\n";

    /**
     * -1 marks that no texture has been loaded; deleteTexture skips it and onDestroy restores it.
     */
    private int watermarkTexture = -1;
    private int watermarkTextureLocation;
    private int resizeLocation;
    private int targetLocation;
    private int showWaterMarkLocation;
    /**
     * Values 0 to 3 select a placement case in onOutputSizeChanged. Any other value leaves
     * watermarkCenter unchanged and gives the bitmap a scale with no rotation.
     */
    private int rotation = 0;
    private String watermarkPath;
    private Bitmap watermarkBitmap;
    public void setDisplayParams(Point customPosition, DisplayMetrics displayMetrics) {
        this.customPosition = customPosition;
        this.displayMetrics = displayMetrics;
    }
    private Point customPosition;
    private DisplayMetrics displayMetrics;
    /**
     * Both fields are in texture-coordinate units from 0 to 1. The defaults cover the whole frame
     * around its centre until a bitmap is placed.
     */
    private PointF watermarkSize = new PointF(1.0f, 1.0f);
    private PointF watermarkCenter = new PointF(0.5f, 0.5f);
    private boolean showWaterMark = true;
    private boolean alignEnd;

    public void setShowWaterMark(boolean showWaterMark) {
        this.showWaterMark = showWaterMark;
    }

    public void setAlignEnd(boolean alignEnd) {
        this.alignEnd = alignEnd;
    }

    /**
     * A bitmap given here takes priority over any path when onOutputSizeChanged chooses its
     * source.
     */
    public WaterMarkFilter(Bitmap watermarkBitmap, int orientation) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", watermarkFragmentShader);
        this.watermarkBitmap = watermarkBitmap;
        this.rotation = orientation;
    }

    /**
     * DEFAULT_WATERMARK selects the bundled drawable and EMPTY_WATERMARK selects no watermark; any
     * other value is treated as a path for BitmapLoader.
     */
    public WaterMarkFilter(String watermarkName, int orientation) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", watermarkFragmentShader);
        watermarkPath = watermarkName;
        this.rotation = orientation;
    }

    @Override
    public void aqd() {
        super.aqd();
        // Looks up the uniform locations in program dNk after super.aqd(); jL relies on these
        // locations.
        watermarkTextureLocation = GLES20.glGetUniformLocation(dNk, "inputImageTexture2");
        resizeLocation = GLES20.glGetUniformLocation(dNk, "resize");
        targetLocation = GLES20.glGetUniformLocation(dNk, "target");
        showWaterMarkLocation = GLES20.glGetUniformLocation(dNk, "showWaterMark");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // For a non-positive size nothing is recomputed, and the previous texture and placement
        // stay in use.
        if (width <= 0 || height <= 0) {
            return;
        }

        Bitmap bitmap;
        if (null != watermarkBitmap) {
            bitmap = watermarkBitmap;
        } else if (DEFAULT_WATERMARK.equals(watermarkPath)) {
            bitmap = BitmapFactory.decodeResource(
                    FilterCore.getContext().getResources(), R.drawable.water_mark);
        } else if (EMPTY_WATERMARK.equals(watermarkPath)) {
            bitmap = null;
        } else {
            bitmap = BitmapLoader.loadBitmap(com.lemon.faceu.common.core.CoreHolder.getContext(), watermarkPath);
        }
        if (null != bitmap) {
            float left = 0;
            float top = 0;
            int scaledWidth = 0;
            int scaledHeight = 0;
            // no custom position: sizes are scaled against a 750px-wide reference
            if (null == customPosition) {
                // Example with dsn 1080, dso 1920 and a 200x100 bitmap: scaleW is 1.44 and the
                // padding is 28.8. scaledWidth is 288 and scaledHeight is 100*288/200 = 144,
                // computed with integer division.
                float scaleW = (1.0f * dsn) / 750;
                float ROOT_PADDING = 20 * scaleW;
                scaledWidth = (int) (bitmap.getWidth() * scaleW);
                scaledHeight = bitmap.getHeight() * scaledWidth / bitmap.getWidth();

                // Rotations 1 and 3 turn the bitmap by 0 or 180 degrees, so width stays width.
                // Rotations 0 and 2 turn it a quarter turn, so the two sides swap. In the example
                // with rotation 1, the size is 288/1080 ≈ 0.267 by 144/1920 = 0.075.
                if (1 == rotation || 3 == rotation) {
                    watermarkSize.x = scaledWidth * 1.0f / dsn;
                    watermarkSize.y = scaledHeight * 1.0f / dso;
                } else {
                    watermarkSize.x = scaledHeight * 1.0f / dsn;
                    watermarkSize.y = scaledWidth * 1.0f / dso;
                }
                // left and top are margins from the chosen corner. With alignEnd they are 1 minus
                // the padding minus the size; otherwise they are the padding alone, 28.8/1080 ≈
                // 0.027 and 28.8/1920 = 0.015.
                if (alignEnd) {
                    left = 1.0f - (ROOT_PADDING * 1.0f) / dsn - watermarkSize.x;
                    top = 1.0f - (ROOT_PADDING * 1.0f) / dso - watermarkSize.y;
                } else {
                    left = (ROOT_PADDING * 1.0f) / dsn;
                    top = (ROOT_PADDING * 1.0f) / dso;
                }
            } else {
                // preview custom display
                float scale = (1.0f * dsn) / displayMetrics.widthPixels;
                // The screen position is converted to fractions of displayMetrics. top is measured
                // up from the bottom edge of the bitmap: with y 100, bitmap height 50 and a screen
                // height of 2000, top is 1 - 150/2000 = 0.925.
                left = (1.0f * customPosition.x) / displayMetrics.widthPixels;
                top = 1.0f - (customPosition.y + bitmap.getHeight()) * 1.0f / displayMetrics.heightPixels;
                scaledWidth = (int) (bitmap.getWidth() * scale);
                scaledHeight = bitmap.getHeight() * scaledWidth / bitmap.getWidth();
                if (1 == rotation || 3 == rotation) {
                    watermarkSize.x = scaledWidth * 1.0f / dsn;
                    watermarkSize.y = scaledHeight * 1.0f / dso;
                } else {
                    watermarkSize.x = scaledHeight * 1.0f / dsn;
                    watermarkSize.y = scaledWidth * 1.0f / dso;
                }
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scaledWidth * 1.0f / bitmap.getWidth(), scaledHeight * 1.0f / bitmap.getHeight());
            // Each rotation mirrors the margins onto a different corner. In the example, case 1
            // gives a centre of about (0.027 + 0.133, 0.015 + 0.0375) = (0.16, 0.0525).
            switch (rotation) {
                case 0:
                    watermarkCenter.x = left + watermarkSize.x / 2;
                    watermarkCenter.y = 1.0f - watermarkSize.y / 2 - top;
                    matrix.postRotate(-270);
                    break;
                case 1:
                    watermarkCenter.x = left + watermarkSize.x / 2;
                    watermarkCenter.y = top + watermarkSize.y / 2;
                    matrix.postRotate(0);
                    break;
                case 2:
                    watermarkCenter.x = 1.0f - watermarkSize.x / 2 - left;
                    watermarkCenter.y = top + watermarkSize.y / 2;
                    matrix.postRotate(-90);
                    break;
                case 3:
                    watermarkCenter.x = 1.0f - watermarkSize.x / 2 - left;
                    watermarkCenter.y = 1.0f - watermarkSize.y / 2 - top;
                    matrix.postRotate(-180);
                    break;
            }
            // The scaled and rotated copy is uploaded and then recycled, so only the GL texture
            // holds the pixels. The source bitmap is left untouched.
            Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            watermarkTexture = OpenGlUtils.loadTexture(dstBitmap, watermarkTexture, false);
            dstBitmap.recycle();
        } else {
            // The empty option, or a load that returned null, uploads dNf in place of a watermark
            // bitmap.
            watermarkTexture = OpenGlUtils.loadTexture(GPUImageFilter.dNf, watermarkTexture, false);
        }

    }

    @Override
    protected void jL(int textureIndex) {
        super.jL(textureIndex);

        // Binds the watermark to texture unit 3 after super.jL(), then hands the size, the centre
        // and the show flag (as 1 or 0) to a and cG with their uniform locations.
        bindTexture(watermarkTextureLocation, watermarkTexture);
        a(resizeLocation, watermarkSize);
        a(targetLocation, watermarkCenter);
        cG(showWaterMarkLocation, showWaterMark ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the field to -1 means a later onDestroy call does not delete the same id
        // twice.
        deleteTexture(watermarkTexture);
        watermarkTexture = -1;
    }

    void deleteTexture(int textureId) {
        if (-1 == textureId) {
            return;
        }
        // glDeleteTextures takes an array, so the single id is wrapped in one.
        int[] textures = new int[] {textureId};
        GLES20.glDeleteTextures(1, textures, 0);
    }

    void bindTexture(int location, int textureId) {
        // Unit 3 is hard-coded here and in the sampler value set below, so the two must change
        // together.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(location, 3);
    }

}
