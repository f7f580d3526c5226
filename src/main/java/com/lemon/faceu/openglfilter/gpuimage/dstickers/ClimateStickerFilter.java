/*
 * Draws the current sticker frame alongside the input image by giving the shader a second set of
 * texture coordinates and binding the frame texture to unit 3. onOutputSizeChanged recomputes
 * those coordinates for each new output size, cropping the sticker to the output's aspect ratio.
 * onPreDraw then uploads them together with the face count and the texture, and onPostDraw
 * disables the extra attribute. The built-in fragment shader samples only the first texture, so
 * using the second needs a fragment shader from the sticker item, which the base constructor
 * prefers when it is non-empty.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lemon.faceu.openglfilter.gpuimage.util.TextureRotationUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ClimateStickerFilter extends DynamicStickerBase {
    /**
     * Passes both coordinate sets through and uses position unchanged, so no projection is
     * applied.
     */
    static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "attribute vec4 inputTextureCoordinate2;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            "}\n";

    /**
     * Holds the four cropped corner coordinates in a direct native-order buffer that GL can read;
     * it stays zero-filled until the first non-zero output size arrives.
     */
    final FloatBuffer textureCoordBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();

    int texCoord2Location;

    int textureLocation2;
    int faceCountLocation;

    public ClimateStickerFilter(StickerItem dst, String sPrefix, String dynamicStickerPathLocal) {
        super(dst, sPrefix, VERTEX_SHADER,
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
    }

    @Override
    public void onInit() {
        super.onInit();

        texCoord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");

        textureLocation2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        faceCountLocation = GLES20.glGetUniformLocation(getProgram(), "faceCnt");

    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);

        // A zero dimension would make the integer divisions below throw, so the previous
        // coordinates are kept.
        if(0 == width || 0 == height) {
            return;
        }

        RectF rect;
        // Compares aspect ratios by cross-multiplying: a sticker wider than the output loses equal
        // strips on the left and right, otherwise on the top and bottom. For a 1000x1000 sticker
        // and 720x1280 output, 1000*1280 > 1000*720, so xInset = (1000 - 562) / 2 = 219 and the
        // crop spans x 219..781.
        if(stickerItem.width * height > stickerItem.height * width) {
            int xInset = (stickerItem.width - stickerItem.height * width / height) / 2;
            rect = new RectF(xInset, 0, stickerItem.width - xInset, stickerItem.height);
        } else {
            int yInset = (stickerItem.height - height * stickerItem.width / width) / 2;
            rect = new RectF(0, yInset, stickerItem.width, stickerItem.height - yInset);
        }

        // 纹理坐标上下翻转
        float cubeTextureCoords[] = {
                rect.left / stickerItem.width, 1 - rect.top / stickerItem.height,
                rect.right / stickerItem.width, 1 - rect.top / stickerItem.height,
                rect.left / stickerItem.width, 1 - rect.bottom / stickerItem.height,
                rect.right / stickerItem.width, 1 - rect.bottom / stickerItem.height
        };
        ((Buffer) textureCoordBuffer).clear();
        ((Buffer) textureCoordBuffer.put(cubeTextureCoords)).position(0);
    }

    @Override
    protected boolean requiresFace() {
        return false;
    }

    @Override
    protected void onPreDraw(int textureId) {
        super.onPreDraw(textureId);

        // Set on every draw, even with no face, because requiresFace returns false here.
        GLES20.glUniform1i(faceCountLocation, faceDetectResult.faceCount);

        ((Buffer) textureCoordBuffer).position(0);
        // The position reset above is needed because GL reads the buffer from its current
        // position.
        GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoord2Location);
        // textureId stays -1 until the base class has uploaded a frame, so before then no sticker
        // texture is bound.
        if(this.textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
            GLES20.glUniform1i(textureLocation2, 3);
        }
    }

    @Override
    protected void onPostDraw(int textureID) {
        super.onPostDraw(textureID);

        GLES20.glDisableVertexAttribArray(texCoord2Location);
    }
}
