/*
 * Draws a shader pass that samples a grey background mask from detection results alongside the
 * input and camera textures. handleDetectResult stores the latest mask data and rotation mode, and
 * on the first frame with no faces passes the mask bytes to JniEntry.clear. onDrawArraysPre
 * uploads those bytes to a texture on unit 4 and binds the camera texture on unit 3. It also
 * builds mask texture coordinates that rotate the mask and crop it so it covers the view. onInit
 * must run before any draw, because it creates the coordinate buffers that onDrawArraysPre fills,
 * and onDrawArraysAfter disables the two extra attributes after each draw.
 */
package com.lemon.faceu.openglfilter.gpuimage.bgmask;

import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lemon.faceu.openglfilter.gpuimage.util.TextureRotationUtil;
import com.lm.camerabase.detect.BgMaskData;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;
import com.lm.camerabase.utils.JniEntry;
import com.lm.components.utils.StringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BgMaskFilter extends GPUImageFilterE {
    static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "attribute vec4 cameraTextureCoordinate;\n" +
            "attribute vec4 bgMaskTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 cameraCoordinate;\n" +
            "varying vec2 bgMaskCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    cameraCoordinate = cameraTextureCoordinate.xy;\n" +
            "    bgMaskCoordinate = bgMaskTextureCoordinate.xy;\n" +
            "}";

    private int cameraTextureLocation;
    private int bgMaskTextureLocation;

    private int cameraCoordLocation;
    private int bgMaskCoordLocation;
    /**
     * Direct buffer refilled on every draw with the mask texture coordinates, since the attribute
     * pointer reads from it.
     */
    private FloatBuffer bgMaskCoordBuffer;

    /**
     * Size of the current mask buffer and texture; both start at 0, so the first valid frame
     * always allocates.
     */
    private int maskWidth;
    private int maskHeight;

    /**
     * One byte per mask pixel; reallocated whenever the mask size changes.
     */
    private ByteBuffer maskBuffer;

    /**
     * -1 means no mask texture exists; it is set back to -1 after each delete.
     */
    private int maskTexture = -1;

    private BgMaskData frame;

    /**
     * Rotation code from the last detect frame; 1, 2 and 3 select the 270, 180 and 90 degree mask
     * coordinates, and any other value leaves them unrotated.
     */
    private int rotationMode;

    /**
     * Set after clearing the mask on a face-less frame, so the clear runs once per stretch of
     * face-less frames and is re-armed when a face appears.
     */
    private boolean maskCleared = false;
    private FloatBuffer cameraCoordBuffer;

    /**
     * The sticker's own vertex shader is used when set; an empty one falls back to VERTEX_SHADER,
     * which passes three coordinate sets through unchanged.
     */
    public BgMaskFilter(String vertexShader, BgMaskFilterParams sticker) {
        super(vertexShader, StringUtils.isEmpty(sticker.vertexShader) ?
                VERTEX_SHADER : sticker.vertexShader, sticker.fragmentShader);
    }

    @Override
    public void onInit() {
        // Runs first so programId exists when the locations below are looked up.
        super.onInit();

        cameraTextureLocation = GLES20.glGetUniformLocation(programId, "cameraImageTexture");

        bgMaskTextureLocation = GLES20.glGetUniformLocation(programId, "bgMaskTexture");

        cameraCoordLocation = GLES20.glGetAttribLocation(programId, "cameraTextureCoordinate");

        bgMaskCoordLocation = GLES20.glGetAttribLocation(programId, "bgMaskTextureCoordinate");

        // Each buffer holds one float per entry of TEXTURE_NO_ROTATION at four bytes each, in
        // native byte order.
        bgMaskCoordBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        cameraCoordBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    @Override
    public FaceInfo[] handleDetectResult(DetectFrame frame, int textureId, int orientation) {
        this.frame = frame.bgMaskData;

        // No faces: clear the mask once, only if it has data and a positive size; any frame with
        // faces re-arms the clear.
        if (frame.faceCount == 0) {
            if (!maskCleared && this.frame.imageData != null && this.frame.width > 0 && this.frame.height > 0) {
                maskCleared = true;
                JniEntry.clear(this.frame.imageData, this.frame.width, this.frame.height, 0xFF, 1);
            }
        } else {
            maskCleared = false;
        }

        rotationMode = frame.rotationMode;
        return super.handleDetectResult(frame, textureId, orientation);
    }

    @Override
    protected void onDrawArraysPre(int textureId) {
        super.onDrawArraysPre(textureId);
        // Stays true when no usable mask arrives, so the rotation below still applies; otherwise
        // it follows frame.needRotate.
        boolean source = true;

        if (frame != null && frame.imageData != null && frame.width > 0 && frame.height > 0) {
            // A new size needs a new buffer, and the old texture is deleted and its id reset
            // before the upload below.
            if (maskHeight != frame.height || maskWidth != frame.width) {
                maskHeight = frame.height;
                maskWidth = frame.width;
                maskBuffer = ByteBuffer.allocateDirect(maskWidth * maskHeight);
                if (maskTexture != -1) {
                    OpenGlUtils.deleteTexture(maskTexture);
                    maskTexture = -1;
                }
            }
            source = frame.needRotate;
            maskBuffer.put(frame.imageData);
            // put moved the position past the data; rewinding lets the upload read from the first
            // byte.
            maskBuffer.position(0);
            // The sampler uniforms receive the unit numbers, 4 for the mask and 3 for the camera,
            // not texture ids.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            maskTexture = OpenGlUtils.loadGrayTexture(maskBuffer, maskWidth, maskHeight, maskTexture);
            GLES20.glBindTexture(getTarget(), maskTexture);
            GLES20.glUniform1i(bgMaskTextureLocation, 4);
        }

        if (cameraTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(getTarget(), cameraTextureId);
            GLES20.glUniform1i(cameraTextureLocation, 3);
        }

        if (cameraTextureCoords != null) {
            cameraCoordBuffer.put(cameraTextureCoords);
            cameraCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(cameraCoordLocation, 2, GLES20.GL_FLOAT, false, 0, cameraCoordBuffer);
            GLES20.glEnableVertexAttribArray(cameraCoordLocation);
        }

        float[] coord = TextureRotationUtil.TEXTURE_NO_ROTATION;

        if (source) {
            switch (rotationMode) {
                case 1:
                    coord = TextureRotationUtil.TEXTURE_ROTATED_270;
                    break;
                case 2:
                    coord = TextureRotationUtil.TEXTURE_ROTATED_180;
                    break;
                case 3:
                    coord = TextureRotationUtil.TEXTURE_ROTATED_90;
                    break;
            }
        }


        float viewRatio = surfaceWidth;
        float viewHeight = surfaceHeight;
        // Modes 1 and 3 turn the mask a quarter turn, so the view's width and height are swapped
        // before fitting.
        if (source && (rotationMode == 1 || rotationMode == 3)) {
            viewHeight = surfaceWidth;
            viewRatio = surfaceHeight;
        }

        int outputWidth = Math.round(viewRatio);
        int outputHeight = Math.round(viewHeight);

        // Scale the mask so it covers the view, then crop the overflow evenly on both sides
        if (frame != null) {
            float minRatio = Math.max(viewRatio / frame.sourceWidth, viewHeight / frame.sourceHeight);
            outputWidth = Math.round(frame.sourceWidth * minRatio);
            outputHeight = Math.round(frame.sourceHeight * minRatio);
        }


        // Example: a 720x1280 view and a 480x640 source give a scale of max(1.5, 2.0) = 2.0 and an
        // output of 960x1280, so ratio1 = 1.333 and ratio2 = 1. The x offset is (1 - 0.75) / 2 =
        // 0.125 and the y offset 0, so the mask is sampled from 0.125 to 0.875 across and fully
        // down. With no frame both ratios are about 1, and nothing is cropped.
        float ratio1 = outputWidth / viewRatio;
        float ratio2 = outputHeight / viewHeight;
        // Even entries are x and odd entries y of four vertices; the x offset goes to even ones
        // and the y offset to odd ones.
        float[] textureCords = new float[]{
                flipTexCoord(coord[0], (1 - 1 / ratio1) / 2), flipTexCoord(coord[1], (1 - 1 / ratio2) / 2),
                flipTexCoord(coord[2], (1 - 1 / ratio1) / 2), flipTexCoord(coord[3], (1 - 1 / ratio2) / 2),
                flipTexCoord(coord[4], (1 - 1 / ratio1) / 2), flipTexCoord(coord[5], (1 - 1 / ratio2) / 2),
                flipTexCoord(coord[6], (1 - 1 / ratio1) / 2), flipTexCoord(coord[7], (1 - 1 / ratio2) / 2),
        };

        bgMaskCoordBuffer.put(textureCords);
        bgMaskCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(bgMaskCoordLocation, 2, GLES20.GL_FLOAT, false, 0, bgMaskCoordBuffer);
        GLES20.glEnableVertexAttribArray(bgMaskCoordLocation);
    }

    @Override
    protected void onDrawArraysAfter(int textureId) {
        super.onDrawArraysAfter(textureId);
        // Enabled attribute arrays are global GL state, so they are turned off once the draw is
        // done.
        GLES20.glDisableVertexAttribArray(cameraCoordLocation);
        GLES20.glDisableVertexAttribArray(bgMaskCoordLocation);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer directVertex, FloatBuffer directTexture) {
        super.onDraw(textureId, directVertex, directTexture);
    }

    @Override
    public void onDestroy() {
        // Resetting to -1 keeps onDrawArraysPre from reusing the deleted id.
        OpenGlUtils.deleteTexture(maskTexture);
        maskTexture = -1;
        super.onDestroy();
    }

    /**
     * Maps a coordinate of 0 to offset and any other value to 1 - offset, so corners are expected
     * at 0 or 1; with offset 0.125, 0 becomes 0.125 and 1 becomes 0.875.
     */
    private float flipTexCoord(float value, float offset) {
        if (value == 0) {
            return offset;
        } else {
            return 1.0f - offset;
        }
    }
}
