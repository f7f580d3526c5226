/*
 * Overlays a makeup mask image on each detected face by drawing triangles whose corners are face
 * landmarks. The mask is sampled at matching points on a template face from MakeUpConfig. The
 * constructor builds vertex buffers, derives eight extra template points, and adds one mask
 * texture per allowed face. detectFaces fills per-face extra points in extraPoints and,
 * optionally, interpolated landmarks. getLandmark reads those while onDrawArraysAfter draws. So
 * detectFaces must run for a frame before its draw. The main pass draws the input image with
 * drawMask set to 0, then each face is blended on top with drawMask set to k+1.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class AccuateMakeUpFilter extends GPUImageFilterE {
    /**
     * Landmark indices are split into ranges: below 106 are detector landmarks, 106–113 are the
     * derived extra points, and the later starts select the eye, nose, mouth, outline and
     * extra-region arrays that getLandmark reads.
     */
    final static int EXTRA_POINT_START = 106;
    final static int EYE_START = 114;
    final static int NOSE_START = 127;
    final static int MOUTH_START = 140;
    final static int FACE_OUTLINE_START = 162;
    final static int EXTRA_REGION_START = 184;
    final static int LANDMARK_COUNT = 248;

    /**
     * Eight anchors match the eight slots from EXTRA_POINT_START to EYE_START. Entry i feeds extra
     * point 106 + i.
     */
    final static int[] ANCHOR_INDICES = {
            34, 6, 12, 16, 20, 26, 41, 43
    };

    private static final String MASK_VERTEX_SHADER = "" +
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
            "}";


    /**
     * drawMask 0 copies the camera image. Values 1 to 5 take the colour from the mask texture for
     * that face slot, using the template coordinate.
     */
    private static final String MASK_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "uniform sampler2D inputImageTexture5;\n" +
            "uniform sampler2D inputImageTexture6;\n" +
            "\n" +
            "uniform int drawMask;\n" +
            "\n" +
            "void main() {\n" +
            "    if (drawMask == 1) {\n" +
            "        gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    } else if (drawMask == 2) {\n" +
            "        gl_FragColor = texture2D(inputImageTexture3, textureCoordinate2);\n" +
            "    } else if (drawMask == 3) {\n" +
            "        gl_FragColor = texture2D(inputImageTexture4, textureCoordinate2);\n" +
            "    } else if (drawMask == 4) {\n" +
            "        gl_FragColor = texture2D(inputImageTexture5, textureCoordinate2);\n" +
            "    } else if (drawMask == 5) {\n" +
            "         gl_FragColor = texture2D(inputImageTexture6, textureCoordinate2);\n" +
            "    } else {\n" +
            "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    }\n" +
            "}";

    /**
     * Reusable holders for interpolated landmarks, one per face slot.
     */
    FaceInfo[] faceDetectInfos;
    /**
     * Per face slot, the eight extended anchor points in frame coordinates, rewritten by
     * detectFaces.
     */
    PointF[][] extraPoints;
    MakeUpConfig makeUpConfig;
    MakeUpConfig.MaskFaceConfig maskInfo;
    int drawMaskLocation;
    String resourceDir;

    int textureCoordinate2Location;

    FloatBuffer positionBuffer;
    FloatBuffer texCoordBuffer;
    FloatBuffer maskTexCoordBuffer;

    /**
     * With a null faceConfig, the constructor leaves the buffers and arrays null. detectFaces and
     * onDrawArraysAfter test faceConfig before touching them.
     */
    public AccuateMakeUpFilter(String resourceDir, MakeUpConfig config) {
        super(resourceDir, AccuateMakeUpFilter.MASK_VERTEX_SHADER, AccuateMakeUpFilter.MASK_FRAGMENT_SHADER);
        this.resourceDir = resourceDir;
        makeUpConfig = config;
        if (makeUpConfig.faceConfig == null) {
            return;
        }

        // Computes bytes for two floats of 4 bytes per landmark index. For example, 90 indices
        // give 720 bytes, which is 180 floats.
        int size = config.faceConfig.landmarkIndices.length * 4 * 2;
        positionBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();
        maskTexCoordBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();

        makeUpConfig.faceConfig.extraOffsets = new PointF[ANCHOR_INDICES.length];

        // Push anchor points away from landmark 46; the last one is pushed further
        PointF base = makeUpConfig.faceConfig.landmarks[46];
        for (int i = 0; i < ANCHOR_INDICES.length; ++i) {
            PointF p = makeUpConfig.faceConfig.landmarks[ANCHOR_INDICES[i]];

            float s = 2f;
            if (i == ANCHOR_INDICES.length - 1) {
                s = 3f;
            }
            // Computes p' = base + s * (p - base). With base (100,100), p (120,90) and s = 2, the
            // result is (140,80); with s = 3 it is (160,70). The results are template coordinates
            // that are later used as mask texture coordinates.
            float dx = s * (p.x - base.x);
            float dy = s * (p.y - base.y);
            makeUpConfig.faceConfig.extraOffsets[i] = new PointF(base.x + dx, base.y + dy);
        }

        faceDetectInfos = createFaceDetectInfos();
        extraPoints = createExtraPoints();

        maskInfo = (MakeUpConfig.MaskFaceConfig) makeUpConfig.faceConfig;
        String path = "";
        // Adds the same mask file once per allowed face, so each face slot gets its own texture
        // unit, selected by drawMask k+1.
        for (int i = 0; i < makeUpConfig.maxFaces; ++i) {
            path = resourceDir + "/" + maskInfo.maskFileName;
            addTexturePath(path);
        }
    }

    /**
     * Five slots, matching the five mask samplers in the shader.
     */
    FaceInfo[] createFaceDetectInfos() {
        FaceInfo[] faces = new FaceInfo[5];
        for (int i = 0; i < 5; ++i) {
            faces[i] = new FaceInfo();
        }

        return faces;
    }

    PointF[][] createExtraPoints() {
        PointF[][] ps = new PointF[5][];
        for (int k = 0; k < 5; ++k) {
            ps[k] = new PointF[ANCHOR_INDICES.length];
            for (int i = 0; i < ANCHOR_INDICES.length; ++i) {
                ps[k][i] = new PointF();
            }
        }

        return ps;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looks up the locations after super.onInit, because they need the program that the base
        // class creates.
        textureCoordinate2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        drawMaskLocation = GLES20.glGetUniformLocation(getProgram(), "drawMask");
    }

    /**
     * Starts at the target point, moves it towards the first point by firstWeight, then towards
     * the second by secondWeight. For example, target (0,0), first (10,0) and weight 0.5 give
     * (5,0). Then second (5,10) and weight 0.5 give (5,5).
     */
    PointF interpolatePoint(PointF[] points, MakeUpConfig.Interpolation it) {
        PointF p = new PointF(points[it.targetIndex].x, points[it.targetIndex].y);
        p.x += (points[it.firstIndex].x - p.x) * it.firstWeight;
        p.y += (points[it.firstIndex].y - p.y) * it.firstWeight;
        p.x += (points[it.secondIndex].x - p.x) * it.secondWeight;
        p.y += (points[it.secondIndex].y - p.y) * it.secondWeight;

        return p;
    }

    @Override
    public FaceInfo[] detectFaces(DetectFrame frame, int cx, int cy) {
        // With no faces or no face config, the filter only defers to the base class and returns
        // the detector's faces unchanged.
        if (frame.faceCount == 0 || makeUpConfig.faceConfig == null) {
            super.detectFaces(frame, cx, cy);
            return frame.faces;
        }

        // Faces beyond maxFaces are ignored for both point derivation and drawing.
        int detectCount = Math.min(frame.faceCount, makeUpConfig.maxFaces);

        boolean useInterpolation = makeUpConfig.faceConfig.interpolations.length > 0;
        if (useInterpolation) {
            for (int k = 0; k < detectCount; ++k) {
                FaceInfo extra = faceDetectInfos[k];
                PointF[] extraLandmarks = extra.getLandmarks();
                FaceInfo frameFace = frame.faces[k];
                PointF[] landmarks = frameFace.getLandmarks();
                // Copies the detector landmarks by value into the reusable holders, so the frame's
                // own points are never overwritten.
                for (int i = 0; i < EXTRA_POINT_START; ++i) {
                    extraLandmarks[i].x = landmarks[i].x;
                    extraLandmarks[i].y = landmarks[i].y;
                }
                // Interpolations read from the untouched frame landmarks. One result therefore
                // never feeds into another, whatever their order.
                for (MakeUpConfig.Interpolation it : makeUpConfig.faceConfig.interpolations) {
                    extraLandmarks[it.targetIndex] = interpolatePoint(landmarks, it);
                }

                extra.refreshLandmarks();
            }
        }

        // Repeats the constructor's anchor extension on live landmarks, using landmark 46 as the
        // centre. getLandmark serves these points for indices 106–113.
        for (int k = 0; k < detectCount; ++k) {
            FaceInfo frameFace = frame.faces[k];
            PointF[] landmarks = frameFace.getLandmarks();
            PointF base = landmarks[46];

            PointF[] target = extraPoints[k];
            for (int i = 0; i < ANCHOR_INDICES.length; ++i) {
                PointF p = landmarks[ANCHOR_INDICES[i]];

                float s = 2f;
                if (i == ANCHOR_INDICES.length - 1) {
                    s = 3f;
                }
                float dx = s * (p.x - base.x);
                float dy = s * (p.y - base.y);
                target[i].x = base.x + dx;
                target[i].y = base.y + dy;
            }
        }

        // The interpolated copies are returned only when interpolations exist and showInterpolated
        // is set. Otherwise the caller gets the frame's faces.
        FaceInfo[] returnResult = useInterpolation ? faceDetectInfos : frame.faces;
        super.detectFaces(frame, cx, cy);
        if (!makeUpConfig.faceConfig.showInterpolated) {
            return frame.faces;
        }

        return returnResult;
    }

    @Override
    protected void onDrawArraysPre(int textureId) {
        super.onDrawArraysPre(textureId);
        // Resets the selector so the base draw shows the input image, not a mask.
        setInteger(drawMaskLocation, 0);
    }

    /**
     * Picks the array by range, testing the highest start first. For example, index 150 is at
     * least 140, so it reads mouthLandmarks[10]. Index 110 reads extraPoints[face][4].
     */
    private PointF getLandmark(int faceIndex, int landmarkIndex) {
        FaceInfo faceInfo = detectFrame.faces[faceIndex];
        PointF p = null;
        if (landmarkIndex >= EXTRA_REGION_START) {
            p = faceInfo.extraRegionLandmarks[landmarkIndex - EXTRA_REGION_START];
        } else if (landmarkIndex >= FACE_OUTLINE_START) {
            p = faceInfo.faceOutlineLandmarks[landmarkIndex - FACE_OUTLINE_START];
        } else if (landmarkIndex >= MOUTH_START) {
            p = faceInfo.mouthLandmarks[landmarkIndex - MOUTH_START];
        } else if (landmarkIndex >= NOSE_START) {
            p = faceInfo.noseLandmarks[landmarkIndex - NOSE_START];
        } else if (landmarkIndex >= EYE_START) {
            p = faceInfo.eyeLandmarks[landmarkIndex - EYE_START];
        } else if (landmarkIndex >= EXTRA_POINT_START) {
            p = extraPoints[faceIndex][landmarkIndex - EXTRA_POINT_START];
        } else {
            p = faceInfo.getLandmarks()[landmarkIndex];
        }

        return p;

    }

    @Override
    protected void onDrawArraysAfter(int textureId) {
        super.onDrawArraysAfter(textureId);

        // Skipped in the same cases in which detectFaces did not fill extraPoints.
        if (detectFrame.faceCount == 0 || makeUpConfig.faceConfig == null) {
            return;
        }

        int detectCount = Math.min(detectFrame.faceCount, makeUpConfig.maxFaces);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Uses ONE and ONE_MINUS_SRC_ALPHA, so each mask texel is added over the frame as
        // premultiplied-alpha colour.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        for (int k = 0; k < detectCount; ++k) {
            setInteger(drawMaskLocation, k + 1);

            MakeUpConfig.FaceConfig face = makeUpConfig.faceConfig;
            int indices[] = face.landmarkIndices;

            // Buffers are reused for every face, so writing starts again from position 0 each
            // time.
            positionBuffer.position(0);
            for (int i = 0; i < indices.length; ++i) {
                PointF p = getLandmark(k, indices[i]);

                PointF textPos = toVertexPosition(p.x, p.y);
                positionBuffer.put(textPos.x).put(textPos.y);
            }

            texCoordBuffer.position(0);
            maskTexCoordBuffer.position(0);
            for (int i = 0; i < indices.length; ++i) {
                int index = indices[i];
                PointF p = getLandmark(k, index);

                // Normalises frame pixels to 0..1 and flips y. For example, with width 720 and
                // height 1280, the point (360,320) becomes (0.5,0.75).
                texCoordBuffer.put(p.x / outputWidth).put(1f - p.y / outputHeight);

                // Extra points have no template landmark, so their mask coordinates come from the
                // extraOffsets computed in the constructor.
                if (index >= EXTRA_POINT_START && index < EYE_START) {
                    maskTexCoordBuffer.put(face.extraOffsets[index - EXTRA_POINT_START].x).put(face.extraOffsets[index - EXTRA_POINT_START].y);
                } else {
                    maskTexCoordBuffer.put(face.landmarks[index].x).put(face.landmarks[index].y);
                }
            }
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(textureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(textureCoordinateAttribute);

            // A textureId of -1 leaves whatever texture is already on unit 0.
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                OpenGlUtils.bindTexture(getTarget(), textureId);
                GLES20.glUniform1i(inputTextureUniform, 0);
            }

            // position
            positionBuffer.position(0);
            GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
            GLES20.glEnableVertexAttribArray(positionAttribute);

            maskTexCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(textureCoordinate2Location, 2, GLES20.GL_FLOAT, false, 0, maskTexCoordBuffer);
            GLES20.glEnableVertexAttribArray(textureCoordinate2Location);

            // Every three consecutive entries of landmarkIndices form one triangle, so the array
            // length should be a multiple of three.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, indices.length);

            // Attributes are disabled after each face so the next draw starts with a known state.
            GLES20.glDisableVertexAttribArray(textureCoordinateAttribute);
            GLES20.glDisableVertexAttribArray(positionAttribute);
            GLES20.glDisableVertexAttribArray(textureCoordinate2Location);
        }

        // Turns blending off again, so later passes draw opaque.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
