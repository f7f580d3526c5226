/*
 * Draws the input through the base filter and then places the current sticker frame as a textured
 * quad on each detected face in a perspective scene. onOutputSizeChanged builds the frustum and
 * view from the output size and stores the aspect ratio and half height. For each face,
 * updateTransform maps landmark pixels into near-plane units, scales them out to the quad's depth,
 * fills vertexBuffer and builds an MVP matrix. That matrix rotates the quad by the face's roll,
 * yaw and pitch about the landmark center. drawFace then draws the quad with blending, so
 * updateTransform must run before each drawFace.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class DynamicStickerDot3D extends DynamicStickerBase {
    private static final String VERTEX_SHADER = ""
            + "precision mediump float;"
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 mvpMatrix; \n"
            + "varying vec2 textureCoordinate;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = mvpMatrix * position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    /**
     * Keep their defaults of 0 and 1 until an output size with a non-zero height arrives.
     */
    private float aspectRatio = 0.f;
    private float halfHeight = 1;

    // 虚拟相机位置信息
    private static final float NEAR = 1.f;
    private static final float BOTTOM = -1.f;
    private static final float TOP = 1.f;
    private static final float FAR = 3.f;
    private static final float ZERO= 0.f;
    private static final float NEG_ONE= -1.f;
    private static final float DEPTH_OFFSET = -2.f;
    private static final float IDENTITY_MATRIX [] = {
            1.f, ZERO, ZERO, ZERO,
            ZERO, 1.f, ZERO, ZERO,
            ZERO, ZERO, 1.f, ZERO,
            ZERO, ZERO, ZERO, 1.f};

    /**
     * The near plane lies at distance 1 and the quad at depth -2, so near-plane coordinates are
     * doubled to project to the same screen position: SCALE_FACTOR = 2 / 1 = 2.
     */
    private static final float SCALE_FACTOR = Math.abs(DEPTH_OFFSET) * 1.f / Math.abs(NEAR) ;

    private Dot3DConfig config;
    private float[] modelViewProjection;
    private int mvpMatrixLocation;
    private float[] modelMatrix;
    private float[] mProjectionMatrix;
    private float[] viewMatrix;
    private float[] viewProjectionMatrix;
    private float[] quadVertices;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    public DynamicStickerDot3D(String sPrefix, Dot3DConfig data) {
        super(data, sPrefix, VERTEX_SHADER, FRAGMENT_SHADER);
        this.config = data;
        modelViewProjection = new float[16];
        modelMatrix = new float[16];
        mProjectionMatrix = new float[16];
        viewMatrix = new float[16];
        viewProjectionMatrix = new float[16];
        quadVertices = new float[12];

        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(mProjectionMatrix, 0);

        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(8 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Vertices go bottom-left, bottom-right, top-left, top-right for the strip; bottom
        // vertices get t = 1, so image rows are flipped on the quad.
        float[] texCoords = {
                ZERO, 1.f,
                1.f, 1.f,
                ZERO, ZERO,
                1.f, ZERO};
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);

    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);

        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(mProjectionMatrix, 0);

        float aspect = 1.0f;
        // With height 0, aspect stays 1 and the previous aspectRatio and halfHeight are kept.
        if (height != 0) {
            aspect = (float)width * 1.0f / height;
            this.aspectRatio = aspect;
            this.halfHeight = height / 2.f;
        }
        // x spans ±aspect and y spans ±1 at the near plane, so pixels stay square. For 720x1280,
        // aspect = 0.5625.
        Matrix.frustumM(mProjectionMatrix, 0,
                            -aspect, aspect,
                            BOTTOM, TOP,
                            NEAR, FAR);
        // A camera at the origin looking down -z with +y up gives an identity view matrix.
        Matrix.setLookAtM(viewMatrix, 0,
                ZERO, ZERO,ZERO,
                ZERO, ZERO, NEG_ONE,
                ZERO, 1.f, ZERO);
    }

    @Override
    public void onInitLocations() {
        // When the filter is not visible at init, no locations are looked up, including
        // mvpMatrixLocation.
        if(!isVisible()) {
            return;
        }

        super.onInitLocations();

        mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "mvpMatrix");
    }

    @Override
    protected void onPreDraw(int textureId) {
        super.onPreDraw(textureId);
        // The base pass draws the full-screen input with an identity matrix, so it is not
        // transformed.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer,
                       FloatBuffer textureBuffer) {
        // When hidden, the pre-draw, frame update and draw steps run directly instead of through
        // the base onDraw.
        if(!this.isHidden()) {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
        } else {
            this.onPreDraw(textureId);
            this.updateFrame();
            this.onDrawArrays();
        }

        // Quads are drawn only once a frame texture exists, one per detected face.
        if(-1 != this.textureId) {
            for(int face = 0; face < faceDetectResult.faceCount; ++face)
            {
                this.updateTransform(face);
                this.drawFace();
            }
        }
    }

    private void updateTransform(int faceIdx){
        PointF[] faceMarks = faceDetectResult.faces[faceIdx].getPoints();
        // The sticker's on-screen width scales config.width by the ratio of the landmark distance
        // to scaleWidth. Landmarks 100 px apart with scaleWidth 50 and width 200 give refWidth 400
        // px; a config height of 100 then gives refHeight 200.
        float refWidth = (float) distance(faceMarks[this.config.scaleStartIndex].x, faceMarks[this.config.scaleStartIndex].y,
                faceMarks[this.config.scaleEndIndex].x, faceMarks[this.config.scaleEndIndex].y) / this.config.scaleWidth * this.config.width;
        float refHeight = this.config.height * refWidth / this.config.width;
        float refX = 0.f;
        float refY = 0.f;
        // The anchor point is the mean of the centerIndices landmarks; an empty array would divide
        // by zero.
        for (int i = 0; i < this.config.centerIndices.length; i ++) {
            refX += faceMarks[this.config.centerIndices[i]].x;
            refY += faceMarks[this.config.centerIndices[i]].y;
        }
        refX /= this.config.centerIndices.length;
        refY /= this.config.centerIndices.length;

        // Distance from the config anchor to the image center, scaled to screen pixels: width 200
        // and anchorX 50 give 50, times 400 / 200, which is 100 px.
        float offsetX = this.config.width / 2.f - this.config.anchorX;
        float offsetY = this.config.height / 2.f - this.config.anchorY;
        offsetX = offsetX / this.config.width * refWidth;
        offsetY = offsetY / this.config.height * refHeight;

        // Dividing by half the output height maps pixels to near-plane units, where the screen
        // height spans 2.
        refX /= this.halfHeight;
        refY /= this.halfHeight;
        refWidth /= this.halfHeight;
        refHeight /= this.halfHeight;
        offsetX /= this.halfHeight;
        offsetY /= this.halfHeight;

        // Screen y points down and GL y points up, so y is flipped around the center. x shifts by
        // the aspect ratio: at 720x1280, x = 360 px gives 360 / 640 - 0.5625 = 0.
        refY = 1.f - (refY + offsetY);
        refX = (refX + offsetX) - this.aspectRatio;

        // Removing the offset again recovers the landmark center itself, which becomes the
        // rotation pivot.
        float centerX = refX - offsetX;
        float centerY = offsetY + refY;

        float left = centerX * SCALE_FACTOR;
        float bottom = centerY * SCALE_FACTOR;
        refWidth *= SCALE_FACTOR;
        refHeight *= SCALE_FACTOR;

        refX *= SCALE_FACTOR;
        refY *= SCALE_FACTOR;

        // The quad is centered on the offset anchor, with corners in strip order: left and right
        // x, bottom and top y.
        quadVertices[0] = quadVertices[6] = refX - refWidth / 2.f;
        quadVertices[3] = quadVertices[9] = refX + refWidth / 2.f;

        quadVertices[1] = quadVertices[4] = refY - refHeight / 2.0f;
        quadVertices[7] = quadVertices[10] = refY + refHeight / 2.0f;

        quadVertices[2] = quadVertices[5] = quadVertices[8] = quadVertices[11]= DEPTH_OFFSET;

        ((Buffer) vertexBuffer).clear();
        vertexBuffer.put(quadVertices);
        ((Buffer) vertexBuffer).position(0);

        Matrix.setIdentityM(modelViewProjection, 0);
        Matrix.setIdentityM(viewProjectionMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);

        // Translating to the pivot, rotating, and translating back rotates the quad about the
        // landmark center at the quad's depth.
        Matrix.translateM(modelMatrix, 0, left , bottom, DEPTH_OFFSET);

        float yaw = faceDetectResult.faces[faceIdx].getYaw();
        float pitch = faceDetectResult.faces[faceIdx].getPitch();
        // Pitch is capped at 3 degrees. When |yaw| exceeds 12, a third of the excess returns:
        // pitch 9 and yaw 20 give 3 + (9 - 3) / 3 = 5.
        if (3.f < pitch) {
            pitch = 3.f;
        }

        if (12.f < yaw || -12.f > yaw) {
            pitch += (faceDetectResult.faces[faceIdx].getPitch() - pitch) / 3.f;
        }

        // Roll turns about z, negated yaw about y and pitch about x, all in degrees.
        Matrix.rotateM(modelMatrix, 0, faceDetectResult.faces[faceIdx].getRoll(), ZERO, ZERO, 1.f);
        Matrix.rotateM(modelMatrix, 0, -yaw, ZERO, 1.f, ZERO);
        Matrix.rotateM(modelMatrix, 0, pitch, 1.f, ZERO, ZERO);

        Matrix.translateM(modelMatrix, 0, -left , -bottom, -DEPTH_OFFSET);
        // The final matrix is projection times view times model.
        Matrix.multiplyMM(viewProjectionMatrix, 0, mProjectionMatrix, 0, viewMatrix, 0);
        Matrix.multiplyMM(modelViewProjection, 0, viewProjectionMatrix, 0, modelMatrix, 0);
    }

    private void drawFace() {
        // Hidden stickers skip the blend and program setup.
        if (!this.isHidden()) {
            beginDraw();
        }

        // 绘制矩形框体
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        // 顶点数据
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // Replaces the identity matrix from onPreDraw with this face's transform.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, modelViewProjection, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(getTarget(), textureId);
        GLES20.glUniform1i(inputTextureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        GLES20.glBindTexture(getTarget(), 0);

        if (!this.isHidden()) {
            endDraw();
        }
    }

    @Override
    public void beginDraw(){
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source colour is added unscaled, which suits textures whose colour is premultiplied
        // by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(programHandle);
    }

    @Override
    public void endDraw(){
        GLES20.glUseProgram(0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
