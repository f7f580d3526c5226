/*
 * Draws a sticker texture as a quad over every detected hand while the sticker's trigger gesture
 * is present. onOutputSizeChanged builds an orthographic projection from minus to plus the aspect
 * ratio in x and -1 to 1 in y, plus a look-at view. For each hand, updateHandTransform converts
 * the hand rectangle from pixels into that space and fills the shared vertex buffer, then drawHand
 * renders the quad with blending. The base-class draw runs first, so hand quads land on top of it.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 贴在手上的贴纸
 */

public class DynamicStickerHand extends DynamicStickerBase{
    public static final String VERTEX_SHADER = "" +
            "precision mediump float;" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform mat4 mvpMatrix; \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = mvpMatrix * position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    public static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";

    private StickerInfoHand info;
    private static final float ORTHO_NEAR = 1;
    private static final float ORTHO_BOTTOM = -1;
    private static final float ORTHO_TOP = 1;
    /**
     * Near 1 and far 3 keep depths 1 to 3 in front of the eye, so quads at VERTEX_Z = -2 sit
     * midway between the clip planes.
     */
    private static final float ORTHO_FAR = 3;
    private static final float ZERO = 0;
    private static final float EYE_UP_Y = -1;
    private static final float VERTEX_Z = -2.0f;
    private static final float ONE = 1f;
    private static final float[] IDENTITY_MATRIX = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1
    };
    /**
     * 模型视图矩阵
     */
    private float[] modelMatrix;
    /**
     * 投影矩阵
     */
    private float[] projectionMatrix;
    /**
     * 相机视图矩阵
     */
    private float[] viewMatrix;
    /**
     * 模型视图投影矩阵
     */
    private float[] mvpMatrix;
    /**
     * 顶点坐标
     */
    private float[] vertexCoords;
    /**
     * 顶点坐标数据
     */
    private FloatBuffer vertexBuffer;

    /**
     * 纹理坐标数据
     */
    private FloatBuffer textureBuffer;

    /**
     * 输出宽高比
     */
    private float aspectRatio = 0;
    /**
     * 输出高度的一半
     */
    private float halfHeight = 1;
    /**
     * mvpMatrix uniform的位置
     */
    private int mvpMatrixLocation;

    public DynamicStickerHand(String name, StickerInfoHand info) {
        super(info, name, VERTEX_SHADER, FRAGMENT_SHADER);
        this.info = info;
        modelMatrix = new float[16];
        projectionMatrix = new float[16];
        viewMatrix = new float[16];
        mvpMatrix = new float[16];
        // Four vertices of x, y, z in triangle-strip order: bottom-left, bottom-right, top-left,
        // top-right.
        vertexCoords = new float[12];

        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(projectionMatrix, 0);

        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.position(0);

        textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // These UVs pair with the vertex order above: bottom-left gets v=1 and top-left v=0, so
        // texture row v=0 is drawn at the quad's top.
        textureBuffer.put(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
        textureBuffer.position(0);

    }

    @Override
    public void onOutputSizeChanged(final int outputWidth, final int outputHeight) {
        super.onOutputSizeChanged(outputWidth, outputHeight);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(projectionMatrix, 0);
        float newRight = 1;
        // A zero height keeps the previous aspectRatio and halfHeight (initially 0 and 1) and uses
        // a ±1 x range. Example: 720×1280 gives aspectRatio 0.5625, halfHeight 640 and x from
        // -0.5625 to 0.5625.
        if (outputHeight!=0) {
            aspectRatio = outputWidth * 1.0f / (float) outputHeight;
            newRight = aspectRatio;
            halfHeight = outputHeight / 2.0f;
        }
        Matrix.orthoM(projectionMatrix, 0, -newRight, newRight, ORTHO_BOTTOM, ORTHO_TOP, ORTHO_NEAR, ORTHO_FAR);
        // Eye at the origin looking at (0,0,-1) with +y up, which makes the view matrix an
        // identity.
        Matrix.setLookAtM(viewMatrix, 0, ZERO, ZERO, ZERO, ZERO, ZERO, EYE_UP_Y, ZERO, ONE, ZERO);
    }

    @Override
    public void initUniformLocations() {
        super.initUniformLocations();
        mvpMatrixLocation = GLES20.glGetUniformLocation(mGLProgId, "mvpMatrix");
    }

    @Override
    protected boolean requiresFace() {
        return false;
    }

    @Override
    protected void updateUniforms(int faceCnt) {
        super.updateUniforms(faceCnt);
        // Loads an identity matrix whenever the base class sets uniforms, so vertices drawn
        // through that path are not transformed; drawHand later overwrites this uniform with
        // mvpMatrix for each hand quad.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
    }

    @Override
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        //如果不被触发，不做任何处理
        if ((((info.triggerType == 10) && detectResult.hasGesture10())
                || ((info.triggerType == 14) && detectResult.hasGesture14())
                || ((info.triggerType == 13) && detectResult.hasGesture13())
                || ((info.triggerType == 15) && detectResult.hasGesture15())
                || ((info.triggerType == 11) && detectResult.hasGesture11())
                || ((info.triggerType == 12) && detectResult.hasGesture12()))
                && this.textureId != -1) {
            // Only trigger types 10 through 15 can draw, each tied to its matching gesture flag,
            // and a textureId of -1 blocks drawing. All hands share one vertex buffer, so each
            // hand's transform is written right before its own draw.
            for (int i = 0; i < detectResult.handCount; i++) {
                updateHandTransform(i);
                drawHand();
            }
        }
    }

    /**
     * 根据手势的矩形区域，计算出贴纸的顶点坐标和变换矩阵
     *
     * @param i 第i个手势
     */
    private void updateHandTransform(int i) {
        // Example at 720×1280 output: rect left 100, right 300, top 400, bottom 600, with
        // scaleWidth 100, width 50 and height 80, gives newWidth 200/100*50 = 100 and newHeight
        // 100*80/50 = 160 pixels.
        Rect rect = detectResult.handInfos[i].mRect;
        int handWidth = Math.abs(rect.right - rect.left);
        int handHeight = Math.abs(rect.top - rect.bottom);

        float newWidth = (float) handWidth / info.scaleWidth * info.width;
        float newHeight = newWidth * info.height / info.width;

        // The offset is a fraction of the hand's size. (0.5 - anchor) * size shifts the quad's
        // center so its anchor point lands on the target: anchor 0.5 adds nothing, and anchor 0
        // puts the left or top edge there.
        float moveX = handWidth * info.offsetX + (0.5F - info.anchorX) * newWidth;
        float moveY = handHeight * info.offsetY + (0.5F - info.anchorY) * newHeight;

        // Any alignX other than left or right, including null, uses the rect's center; alignY
        // works the same way with top and bottom.
        float handMoveX = "left".equals(info.alignX) ? rect.left : "right".equals(info.alignX) ? rect.right : (rect.left + rect.right) / 2.0F;
        float handMoveY = "top".equals(info.alignY) ? rect.top : "bottom".equals(info.alignY) ? rect.bottom : (rect.top + rect.bottom) / 2.0F;

        moveX += handMoveX;
        moveY += handMoveY;
        // Pixel x 0 maps to -aspectRatio and x = width to +aspectRatio; pixel y 0 maps to 1 and y
        // = height to -1. In the example, with zero offsets and anchors at 0.5, the center (200,
        // 500) gives tx -0.25 and ty 0.21875, with half-sizes sx 0.078125 and sy 0.125.
        float tx = (moveX / halfHeight - aspectRatio) * ONE ;
        float ty = (ONE - moveY / halfHeight) * ONE ;
        float sx = (newWidth / halfHeight) * ONE / 2.0f;
        float sy = (newHeight / halfHeight) * ONE / 2.0f;

        vertexCoords[0] = vertexCoords[6] = tx - sx;//leftX
        vertexCoords[9] = vertexCoords[3] = tx + sx;//rightX
        vertexCoords[1] = vertexCoords[4] = ty - sy;//bottomY
        vertexCoords[7] = vertexCoords[10] = ty + sy;//topY
        vertexCoords[8] = vertexCoords[5] = vertexCoords[2] = vertexCoords[11] = VERTEX_Z;
        vertexBuffer.clear();
        vertexBuffer.put(vertexCoords);
        vertexBuffer.position(0);

        Matrix.setIdentityM(mvpMatrix, 0);
        // The result depends only on the output size, so every hand gets the same matrix.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    private void drawHand() {

        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE as the source factor expects sticker colors already multiplied by their alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // bind program
        GLES20.glUseProgram(mGLProgId);

        // enable position & texture attribute
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);

        GLES20.glVertexAttribPointer(mGLAttribPosition, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);

        // bind texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(getTarget(), this.textureId);

        GLES20.glUniform1i(mGLUniformTexture, 0);


        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes, texture binding, program and blending are all reset after the draw, so the
        // next GL call starts without this sticker's state.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glBindTexture(getTarget(), 0);

        //unbind program
        GLES20.glUseProgram(0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
