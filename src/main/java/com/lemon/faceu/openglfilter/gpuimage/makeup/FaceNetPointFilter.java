/*
 * Draws the input texture unchanged, then plots the first detected face's 248 landmarks as white
 * 2-pixel points over it. processFaces builds the same point layout as the makeup filter into
 * pointData: detector points, eight extended points, eyebrows, eyes and lips. It then copies that
 * layout into pointBuffer. onDrawArraysPre sets makeupv and makeupf to 0 so the base pass samples
 * the texture. onDrawArraysAfter then sets both to 1 and reuses attribPosition to draw the
 * buffered points through the pixel-space orthographic matrix from onOutputSizeChanged.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lm.components.log.Logger;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FaceNetPointFilter extends GPUImageFilter {
    private static final String TAG = FaceNetPointFilter.class.getSimpleName();

    /**
     * makeupv selects the path: true treats position as pixel coordinates, transforms it by
     * mvpMatrix and uses a 2-pixel point size; false passes the quad position and texture
     * coordinate straight through.
     */
    private static final String vertexShader = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n " +
            "\n" +
            "uniform mat4 mvpMatrix;" +
            "uniform bool makeupv; \n" +
            "varying vec2 textureCoordinate;\n " +
            "\n" +
            "void main() {\n" +
            "    if (makeupv) {\n" +
            "        gl_PointSize = 2.0;\n" +
            "        gl_Position = mvpMatrix * position;\n" +
            "    } else {\n" +
            "        gl_Position = position;\n" +
            "        textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    }\n" +
            "}\n";

    /**
     * makeupf true paints every fragment opaque white; false samples inputImageTexture at the
     * interpolated coordinate.
     */
    private static final String fragmentShader = "varying highp vec2 textureCoordinate;\n " +
            "\n" +
            "uniform sampler2D inputImageTexture;\n " +
            "\n" +
            "uniform bool makeupf;\n" +
            "\n" +
            "void main() {\n" +
            "    if(makeupf) {" +
            "         gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);\n" +
            "    } else {\n" +
            "         gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    }\n" +
            "}\n";

    /**
     * Must match the layout processFaces writes: 248 points, 496 floats.
     */
    private static final int vertexCount = 248;
    private static final int extraPointCount = 8;
    private static final int extraPointOffset = 106;

    private int makeupVertexLocation = -1;
    private int makeupFragmentLocation = -1;
    private int mvpMatrixLocation = -1;

    /**
     * Stays null until the first frame with a face, so nothing is overlaid before then; once set
     * it is kept, and later frames without a face still draw the last stored points.
     */
    private FloatBuffer pointBuffer = null;

    private float[] pointData = null;
    private float[] mProjectionMatrix = new float[16];

    public FaceNetPointFilter() {
        super(vertexShader, fragmentShader);
        pointData = new float[vertexCount * 2];
    }

    @Override
    public void onInit() {
        super.onInit();
        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "mvpMatrix");
        makeupVertexLocation = GLES20.glGetUniformLocation(programId, "makeupv");
        makeupFragmentLocation = GLES20.glGetUniformLocation(programId, "makeupf");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        Matrix.setIdentityM(mProjectionMatrix, 0);
        Matrix.orthoM(mProjectionMatrix, 0, 0, width, height, 0, -1, 1);
    }

    @Override
    protected void onDrawArraysPre(int tex) {
        super.onDrawArraysPre(tex);
        // The 0 flags make this base pass draw the input texture with the full-screen quad.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mProjectionMatrix, 0);
        GLES20.glUniform1i(makeupVertexLocation, 0);
        GLES20.glUniform1i(makeupFragmentLocation, 0);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public FaceInfo[] processFaces(DetectFrame frame, int surfaceWidth, int surfaceHeight) {
        FaceInfo[] faces = super.processFaces(frame, surfaceWidth, surfaceHeight);
        if (faces.length > 0) {
            // Only faces[0] is used; every other face is ignored.
            FaceInfo faceInfo = faces[0];
            PointF[] points = faceInfo.getPoints();
            if (points != null && points.length > 0) {
                for (int i = 0; i < points.length; ++i) {
                    PointF p = points[i];
                    pointData[i * 2] = p.x;
                    pointData[i * 2 + 1] = p.y;
                }
            }
            // Order matters: extension reads the freshly copied detector points, then overwrites
            // 106..113, and the eyebrow, eye and lip writes replace anything from 114 on.
            extendPoints(surfaceWidth, surfaceHeight);
            for (int i = 0; i < 13; ++i) {
                pointData[(114 + i) * 2] = faceInfo.leftEyebrowPoints[i].x;
                pointData[(114 + i) * 2 + 1] = faceInfo.leftEyebrowPoints[i].y;

                pointData[(114 + 13 + i) * 2] = faceInfo.rightEyebrowPoints[i].x;
                pointData[(114 + 13 + i) * 2 + 1] = faceInfo.rightEyebrowPoints[i].y;
            }
            for (int i = 0; i < 22; ++i) {
                pointData[(140 + i) * 2] = faceInfo.leftEyePoints[i].x;
                pointData[(140 + i) * 2 + 1] = faceInfo.leftEyePoints[i].y;

                pointData[(140 + 22 + i) * 2] = faceInfo.rightEyePoints[i].x;
                pointData[(140 + 22 + i) * 2 + 1] = faceInfo.rightEyePoints[i].y;
            }
            for (int i = 0; i < 64; ++i) {
                pointData[(184 + i) * 2] = faceInfo.lipPoints[i].x;
                pointData[(184 + i) * 2 + 1] = faceInfo.lipPoints[i].y;
            }
            if (pointBuffer == null || pointBuffer.capacity() != pointData.length * 4) {
                pointBuffer = ByteBuffer.allocateDirect(pointData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            }
            pointBuffer.clear();
            pointBuffer.put(pointData);
        }
        return faces;
    }

    @Override
    protected void onDrawArraysAfter(int tex) {
        super.onDrawArraysAfter(tex);
        if (pointBuffer == null) {
            return;
        }
        // Both flags switch the same program to the point path and stay at 1 until onDrawArraysPre
        // resets them on the next draw.
        GLES20.glUniform1i(makeupVertexLocation, 1);
        GLES20.glUniform1i(makeupFragmentLocation, 1);
        // put left the position at the end, so it is rewound before GL reads the buffer; each
        // vertex takes two floats, x then y.
        pointBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, pointBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        // All 248 points are drawn, including slots no detector point ever filled, which stay at
        // 0,0 and show at the top-left corner.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(attribPosition);
    }

    // Writes eight points at indices 106..113, scaled outward from point 46.
    private void extendPoints(int width, int height) {
        // Point 46 sits at floats 92 and 93; with it at (200,300) and anchor 43 at (210,320), the
        // last point uses scale 3 and lands at (230,360).
        int[] idexs = {34, 6, 12, 16, 20, 26, 41, 43};
        float px = pointData[92];
        float py = pointData[93];
        for (int i = 0; i < extraPointCount; ++i) {
            float ox = pointData[idexs[i] * 2];
            float oy = pointData[idexs[i] * 2 + 1];
            float scale = 2f;
            if (i == extraPointCount - 1) {
                scale = 3f;
            }
            float dx = (ox - px) * scale;
            float dy = (oy - py) * scale;
            pointData[(i + extraPointOffset) * 2] = px + dx;
            pointData[(i + extraPointOffset) * 2 + 1] = py + dy;
            // Logs every extended point, eight lines for each frame that has a face.
            Logger.i(TAG, "point[" + i + "]:" + pointData[(i + extraPointOffset) * 2] + ", " + pointData[(i + extraPointOffset) * 2 + 1]);
        }
    }
}
