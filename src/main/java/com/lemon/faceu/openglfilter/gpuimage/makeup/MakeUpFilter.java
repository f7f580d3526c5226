/*
 * Draws a makeup mesh over each detected face: a template mesh from the config is mapped onto live
 * landmarks and drawn as triangles on top of the frame. When meshConfig is present, the
 * constructor sizes direct buffers for the mesh index list, derives eight template extra points
 * around base point 46, and preallocates five per-face slots. For up to maxFaceCount faces,
 * processFaceData rebuilds landmark copies (with interpolations applied if any are listed) and the
 * matching image-space extra points. onDraw reads those points to fill vertex, frame-texture and
 * mask-coordinate buffers for each face. onInit has to run before onDraw so the attribute and
 * uniform locations are set.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;
import com.lm.camerabase.utils.JniEntry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class MakeUpFilter extends GPUImageFilterE {
    /**
     * Landmark count per face. In a mesh index list, values from 106 up name extra points, and
     * onDraw tests against the same literal 106.
     */
    static final int pointCount = 106;
    /**
     * Equals 106 landmarks plus the eight extra points from keyPointIndices, so valid mesh indices
     * run from 0 to 113.
     */
    static final int totalPointCount = 114;
    /**
     * Each entry yields one extra point pushed away from landmark 46. Position i here is extra
     * index 106 + i, so 106 comes from landmark 34 and 113 from landmark 43, the only one scaled
     * by 3 instead of 2.
     */
    static final int[] keyPointIndices = new int[]{34, 6, 12, 16, 20, 26, 41, 43};
    MakeUpConfig makeUpConfig;
    String resourceDir;
    /**
     * Vertex, frame-texture and mask-coordinate buffers hold two floats per mesh index and are
     * refilled for every face in onDraw.
     */
    FloatBuffer vertexBuffer;
    FloatBuffer textureBuffer;
    FloatBuffer maskCoordBuffer;
    /**
     * Five reusable faces that receive landmark copies with interpolations applied; they are
     * filled only when the config lists interpolations.
     */
    FaceInfo[] smoothedFaces;
    /**
     * Per face slot, the eight extra points in image coordinates, recomputed each frame in
     * processFaceData and read by onDraw. Faces are indexed up to min(faceCount, maxFaceCount), so
     * that minimum must stay within these five slots.
     */
    PointF[][] maskPoints;
    int textureCoordinate2Location;
    int drawMaskLocation;

    public MakeUpFilter(String resourceDir, MakeUpConfig config) {
        super(resourceDir,
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        this.resourceDir = resourceDir;
        this.makeUpConfig = config;
        if (this.makeUpConfig.meshConfig != null) {
            // Four bytes per float and two floats per index: 300 indices give 2400 bytes, that is
            // 600 floats.
            int bufferSize = config.meshConfig.pointIndices.length * 4 * 2;
            this.vertexBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.textureBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.maskCoordBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.makeUpConfig.meshConfig.extraPoints = new PointF[keyPointIndices.length];
            // basePoints are the template coordinates of the landmarks, later written into the
            // mask-coordinate buffer, so they must cover index 46 and every key point index.
            PointF noseBottom = this.makeUpConfig.meshConfig.basePoints[46];

            // Extra points are the key points pushed outward from point 46 (the last one further).
            PointF[] pointFS;
            // Example with noseBottom at (0,0): key point (10,20) at scale 2 gives (20,40), while
            // the last key point at (10,20) with scale 3 would give (30,60).
            for (int i = 0; i < keyPointIndices.length; ++i) {
                pointFS = this.makeUpConfig.meshConfig.basePoints;
                int j = keyPointIndices[i];
                PointF p = pointFS[j];
                float heightScale = 2.0F;
                if (i == keyPointIndices.length - 1) {
                    heightScale = 3.0F;
                }

                float xDiff = (p.x - noseBottom.x) * heightScale;
                float yDiff = heightScale * (p.y - noseBottom.y);
                this.makeUpConfig.meshConfig.extraPoints[i] = new PointF(noseBottom.x + xDiff, noseBottom.y + yDiff);
            }

            // Without meshConfig these stay null; processFaceData and onDraw check meshConfig
            // before touching them.
            this.smoothedFaces = this.createSmoothedFaces();
            this.maskPoints = this.createMaskPoints();
        }

    }

    /**
     * Returns five fresh FaceInfo objects, one per face slot.
     */
    FaceInfo[] createSmoothedFaces() {
        FaceInfo[] retVal = new FaceInfo[5];

        for (int i = 0; i < 5; ++i) {
            retVal[i] = new FaceInfo();
        }

        return retVal;
    }

    /**
     * Builds five rows of eight zeroed points, one row per face slot. They are written in place
     * later, so no points are allocated per frame.
     */
    PointF[][] createMaskPoints() {
        PointF[][] retVal = new PointF[5][];

        for (int i = 0; i < 5; ++i) {
            retVal[i] = new PointF[keyPointIndices.length];

            for (int j = 0; j < keyPointIndices.length; ++j) {
                retVal[i][j] = new PointF();
            }
        }

        return retVal;
    }

    @Override
    protected int loadNativeFilter() {
        // Returns whatever the native loader returns.
        return JniEntry.LoadMakeUpFilter();
    }


    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit so the program exists; both locations are read in onPreDraw
        // and onDraw.
        this.textureCoordinate2Location = GLES20.glGetAttribLocation(this.getProgram(), "inputTextureCoordinate2");
        this.drawMaskLocation = GLES20.glGetUniformLocation(this.getProgram(), "drawMask");
    }

    /**
     * Starts at the target point, moves firstRatio of the way toward first, then secondRatio of
     * the way from there toward second. Example: target (0,0), first (10,0) with ratio 0.5 gives
     * (5,0); then second (5,10) with ratio 0.5 gives (5,5). pts is only read, and a new point is
     * returned.
     */
    PointF interpolatePoint(PointF[] pts, MakeUpConfig.Interpolation interpolation) {
        PointF retVal = new PointF(pts[interpolation.target].x, pts[interpolation.target].y);
        retVal.x += (pts[interpolation.first].x - retVal.x) * interpolation.firstRatio;
        retVal.y += (pts[interpolation.first].y - retVal.y) * interpolation.firstRatio;
        retVal.x += (pts[interpolation.second].x - retVal.x) * interpolation.secondRatio;
        retVal.y += (pts[interpolation.second].y - retVal.y) * interpolation.secondRatio;
        return retVal;
    }

    @Override
    public FaceInfo[] processFaceData(DetectFrame data, int orientation, int mirror) {
        if (data.faceCount != 0 && this.makeUpConfig.meshConfig != null) {
            // Faces past maxFaceCount are ignored here and in onDraw.
            int i = Math.min(data.faceCount, this.makeUpConfig.maxFaceCount);
            boolean hasInterpolation = this.makeUpConfig.meshConfig.interpolations.length > 0;
            int j;
            int k;
            PointF[] pts;
            if (hasInterpolation) {
                for (j = 0; j < i; ++j) {
                    pts = this.smoothedFaces[j].getPoints();
                    PointF[] originalPts = data.faces[j].getPoints();
                    // Only the 106 landmarks are copied; each interpolation then overwrites a
                    // single slot.
                    for (k = 0; k < 106; ++k) {
                        pts[k].x = originalPts[k].x;
                        pts[k].y = originalPts[k].y;
                    }

                    // Each interpolation reads the raw detected points, not pts, so no result
                    // depends on earlier entries in the list.
                    for (k = 0; k < this.makeUpConfig.meshConfig.interpolations.length; ++k) {
                        MakeUpConfig.Interpolation interpolation = this.makeUpConfig.meshConfig.interpolations[k];
                        // Stores a new PointF in the array rather than updating the existing one;
                        // updatePoints is called afterwards for this face.
                        pts[interpolation.target] = this.interpolatePoint(originalPts, interpolation);
                    }

                    this.smoothedFaces[j].updatePoints();
                }
            }

            // Extra points always come from the raw detected landmarks, using the same formula as
            // the constructor, so maskPoints[j][l] lines up with config.extraPoints[l].
            for (j = 0; j < i; ++j) {
                PointF[] originalPoints = data.faces[j].getPoints();
                k = 46;
                pts = originalPoints;
                PointF noseBottom = pts[k];
                k = keyPointIndices.length;
                PointF[] maskPoint = this.maskPoints[j];

                for (int l = 0; l < k; ++l) {
                    PointF p = originalPoints[keyPointIndices[l]];
                    float heightScale = 2.0F;
                    if (l == k - 1) {
                        heightScale = 3.0F;
                    }

                    float xDiff = (p.x - noseBottom.x) * heightScale;
                    float yDiff = heightScale * (p.y - noseBottom.y);
                    maskPoint[l].x = noseBottom.x + xDiff;
                    maskPoint[l].y = noseBottom.y + yDiff;
                }
            }

            // Smoothed faces are returned only when interpolations exist and returnSmoothed is
            // set; otherwise the detected faces are returned. The parent always receives the
            // original frame data.
            FaceInfo[] maskInfo = hasInterpolation ? this.smoothedFaces : data.faces;
            super.processFaceData(data, orientation, mirror);
            return this.makeUpConfig.meshConfig.returnSmoothed ? maskInfo : data.faces;
        } else {
            super.processFaceData(data, orientation, mirror);
            return data.faces;
        }
    }

    @Override
    protected void onPreDraw(int texture) {
        super.onPreDraw(texture);
        // Zero for the base pass; onDraw raises it per face.
        this.setInteger(this.drawMaskLocation, 0);
    }

    @Override
    protected void onDraw(int texture) {
        // The parent's pass runs first, and the face meshes are drawn over its result.
        super.onDraw(texture);
        if (this.faceDetectResult.faceCount != 0 && this.makeUpConfig.meshConfig != null) {
            int faceCount = Math.min(this.faceDetectResult.faceCount, this.makeUpConfig.maxFaceCount);
            for (int faceIndex = 0; faceIndex < faceCount; ++faceIndex) {
                // The first face gets 1, the second 2, and so on.
                this.setInteger(this.drawMaskLocation, faceIndex + 1);
                PointF[] smoothPoints = this.faceDetectResult.getFacePoints(faceIndex);
                PointF[] maskPoint = this.maskPoints[faceIndex];
                MakeUpConfig.MeshConfig config = this.makeUpConfig.meshConfig;
                int[] pointIndices = config.pointIndices;
                this.vertexBuffer.position(0);

                int glTextureBase;
                // Index 108, for example, takes maskPoint[2], the point pushed out from landmark
                // 12; indices below 106 take the live landmark. toVertexPosition turns image
                // coordinates into positions.
                for (glTextureBase = 0; glTextureBase < pointIndices.length; ++glTextureBase) {
                    PointF p;
                    if (pointIndices[glTextureBase] >= 106) {
                        p = maskPoint[pointIndices[glTextureBase] - 106];
                    } else {
                        p = smoothPoints[pointIndices[glTextureBase]];
                    }

                    PointF t = this.toVertexPosition(p.x, p.y);
                    this.vertexBuffer.put(t.x).put(t.y);
                }

                this.textureBuffer.position(0);
                this.maskCoordBuffer.position(0);

                for (glTextureBase = 0; glTextureBase < pointIndices.length; ++glTextureBase) {
                    int index = pointIndices[glTextureBase];
                    PointF p;
                    if (index >= 106) {
                        p = maskPoint[index - 106];
                    } else {
                        p = smoothPoints[index];
                    }

                    // The frame is sampled at the same image point, normalized by output size with
                    // y flipped: y = 0 gives 1.0, and y = outputHeight gives 0.
                    this.textureBuffer.put(p.x / this.outputWidth).put(1.0F - p.y / this.outputHeight);
                    // The mask coordinate comes from the template, so the makeup image is
                    // stretched from its template shape onto the live mesh.
                    if (index >= 106) {
                        this.maskCoordBuffer.put(config.extraPoints[index - 106].x).put(config.extraPoints[index - 106].y);
                    } else {
                        this.maskCoordBuffer.put(config.basePoints[index].x).put(config.basePoints[index].y);
                    }
                }

                // Rewinds after the puts above moved the position, since GL reads from the
                // buffer's current position.
                this.textureBuffer.position(0);
                GLES20.glVertexAttribPointer(this.textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, this.textureBuffer);
                GLES20.glEnableVertexAttribArray(this.textureCoordinateLocation);
                // -1 skips binding, leaving whatever texture is already bound.
                if (texture != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    OpenGlUtils.bindTexture(this.getTarget(), texture);
                    GLES20.glUniform1i(this.inputImageTextureLocation, 0);
                }

                this.vertexBuffer.position(0);
                GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
                GLES20.glEnableVertexAttribArray(this.positionLocation);
                this.maskCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.textureCoordinate2Location, 2, GLES20.GL_FLOAT, false, 0, this.maskCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.textureCoordinate2Location);
                // Every three indices form one triangle, so only complete groups of three are
                // drawn.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, pointIndices.length);
                // Disabled after each face so later draws do not pick up these arrays.
                GLES20.glDisableVertexAttribArray(this.textureCoordinateLocation);
                GLES20.glDisableVertexAttribArray(this.positionLocation);
                GLES20.glDisableVertexAttribArray(this.textureCoordinate2Location);
            }

        }
    }
}
