/*
 * Gathers face landmarks from each detected frame into a fixed 248-point layout per face and keeps
 * them in native-order direct float buffers for use as vertex data. processFaces fills one
 * pointData row for each of up to faceCount faces, calls extendPoints to add eight derived points,
 * then copies the row into that face's entry in pointBuffers. The constructor packs the supplied
 * short index list into indexBuffer, and onOutputSizeChanged builds a pixel-space orthographic
 * matrix. onDrawArraysPre uploads that matrix and sets the makeupv and makeupf flags to 1 wherever
 * the shader declares them. TextureSlot and UniformEntry hold per-shader textures and values, and
 * onDestroy deletes the slots' textures.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lemon.faceu.openglfilter.gpuimage.base.FaceDetectListener;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lemon.faceu.openglfilter.gpuimage.makeup.MakeupConfig.UniformValue;
import com.lemon.faceu.openglfilter.gpuimage.makeup.MakeupConfig.ValueSpec;
import com.lemon.faceu.openglfilter.gpuimage.makeup.MakeupConfig.ValueType;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class FaceMakeupFilter extends GPUImageFilterE implements FaceDetectListener {
    private static final String TAG = FaceMakeupFilter.class.getSimpleName();

    protected int mvpMatrixLocation = -1;
    protected int makeupVertexLocation = -1;
    protected int makeupFragmentLocation = -1;

    /**
     * Points per face in pointData: detector points from index 0, eight extended points at
     * 106..113, 26 eyebrow points at 114..139, 44 eye points at 140..183 and 64 lip points at
     * 184..247, so 496 floats per face.
     */
    protected final static int vertexCount = 248;
    protected static final int extraPointCount = 8;
    protected final static int extraPointOffset = 106;

    /**
     * Pairs a uniform location with a GL texture name; -1 in either marks a value not yet
     * assigned, and onDestroy deletes whatever id each slot holds.
     */
    public class TextureSlot {
        public int location = -1;
        public int id = -1;
    }

    /**
     * Holds one typed uniform value taken from a ValueSpec; applyUniform sends it with the
     * glUniform call that matches its type once location has been set.
     */
    public class UniformEntry {
        public int location = -1;
        private int intValue;
        private float floatValue;
        private float[] vecValues;
        private ValueType valueType;

        /**
         * Reads as many entries from valueSpec.values as the type needs, one for INT and FLOAT and
         * two to four for the vectors; an entry that is not an Integer for INT, or a Float
         * otherwise, makes the cast throw ClassCastException, and a type outside these five stores
         * nothing.
         */
        public UniformEntry(ValueSpec valueSpec) {
            valueType = valueSpec.type;
            if (valueType == ValueType.INT) {
                intValue = (Integer) valueSpec.values[0];
            } else if (valueType == ValueType.FLOAT) {
                floatValue = (Float) valueSpec.values[0];
            } else if (valueType == ValueType.VEC2) {
                vecValues = new float[2];
                for (int i = 0; i < 2; ++i) {
                    vecValues[i] = (Float) valueSpec.values[i];
                }
            } else if (valueType == ValueType.VEC3) {
                vecValues = new float[3];
                for (int i = 0; i < 3; ++i) {
                    vecValues[i] = (Float) valueSpec.values[i];
                }
            } else if (valueType == ValueType.VEC4) {
                vecValues = new float[4];
                for (int i = 0; i < 4; ++i) {
                    vecValues[i] = (Float) valueSpec.values[i];
                }
            }
        }

        /**
         * glUniform writes to the program currently in use, so this must run while the owning
         * program is bound; GL ignores the call while location is still -1, and a type with no
         * branch sends nothing.
         */
        public void applyUniform() {
            if (valueType == ValueType.INT) {
                GLES20.glUniform1i(location, intValue);
            } else if (valueType == ValueType.FLOAT) {
                GLES20.glUniform1f(location, floatValue);
            } else if (valueType == ValueType.VEC2) {
                GLES20.glUniform2f(location, vecValues[0], vecValues[1]);
            } else if (valueType == ValueType.VEC3) {
                GLES20.glUniform3f(location, vecValues[0], vecValues[1], vecValues[2]);
            } else if (valueType == ValueType.VEC4) {
                GLES20.glUniform4f(location, vecValues[0], vecValues[1], vecValues[2], vecValues[3]);
            }
        }
    }

    protected TextureSlot[] textureSlots = null;
    protected UniformEntry[] uniformValues = null;

    protected int uvLocation = -1;

    protected FloatBuffer[] pointBuffers = null;
    protected FloatBuffer floatBuffer = null;
    protected ShortBuffer indexBuffer = null;
    protected int indexCount = 0;

    protected float[] mProjectionMatrix = new float[16];

    /**
     * One 496-float row of x,y pairs per face, laid out as described at vertexCount; rows persist
     * between frames, so a face slot not written this frame keeps its last points.
     */
    protected float[][] pointData = null;
    protected int faceCount = 1;
    protected UniformValue fallbackUniform = null;

    protected float mAlpha = 1f;
    protected float strength = 1f;

    protected int filterId = 0;
    protected int filterType = 0;

    /**
     * vs is copied into a direct buffer of vs.length shorts (2 bytes each); fc fixes how many
     * faces get a point row and a buffer for the filter's lifetime.
     */
    public FaceMakeupFilter(int ftId, int ftType, String fsh, String vsh, String fsh1, short[] vs, int fc) {
        super(fsh, vsh, fsh1);
        this.filterId = ftId;
        this.filterType = ftType;
        this.indexCount = vs.length;
        indexBuffer = ByteBuffer.allocateDirect(vs.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.clear();
        indexBuffer.put(vs);

        this.faceCount = fc;
        pointData = new float[faceCount][vertexCount * 2];
        pointBuffers = new FloatBuffer[faceCount];
    }

    @Override
    public void onInit() {
        super.onInit();
        uvLocation = GLES20.glGetAttribLocation(programId, "attUV");
        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "mvpMatrix");
        makeupVertexLocation = GLES20.glGetUniformLocation(programId, "makeupv");
        makeupFragmentLocation = GLES20.glGetUniformLocation(programId, "makeupf");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        Matrix.setIdentityM(mProjectionMatrix, 0);
        // Maps x over 0..width and y over 0..height with y growing downward, so landmark
        // coordinates in output pixels land in clip space; with width 720, x=360 becomes 0, and
        // y=0 becomes the top edge.
        Matrix.orthoM(mProjectionMatrix, 0, 0, width, height, 0, -1, 1);
    }

    @Override
    protected void onDrawArraysPre(int tex) {
        super.onDrawArraysPre(tex);
        // Each uniform is set only when the shader declares it; otherwise glGetUniformLocation
        // returned -1 in onInit.
        if (mvpMatrixLocation >= 0) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mProjectionMatrix, 0);
        }
        if (makeupVertexLocation >= 0) {
            GLES20.glUniform1i(makeupVertexLocation, 1);
        }
        if (makeupFragmentLocation >= 0) {
            GLES20.glUniform1i(makeupFragmentLocation, 1);
        }
    }

    @Override
    public FaceInfo[] processFaces(DetectFrame frame, int surfaceWidth, int surfaceHeight) {
        FaceInfo[] faces = super.processFaces(frame, surfaceWidth, surfaceHeight);
        if (faces.length > 0) {
            // Faces beyond faceCount are skipped: with faceCount 1 and three faces, only faces[0]
            // is written.
            for (int i = 0, fc = Math.min(faces.length, faceCount); i < fc; ++i) {
                FaceInfo faceInfo = faces[i];

                PointF[] points = faceInfo.getPoints();
                // Detector points fill from index 0; any that reach index 106 or above are
                // overwritten by the extension and feature writes that follow.
                if (points != null && points.length > 0) {
                    for (int j = 0; j < points.length; ++j) {
                        PointF p = points[j];
                        pointData[i][j * 2] = p.x;
                        pointData[i][j * 2 + 1] = p.y;
                    }
                }
                // Must run after the copy above, because it reads point 46 and its anchors from
                // the row just filled.
                extendPoints(i);
                // The eyebrow, eye and lip arrays must hold at least 13, 22 and 64 points
                // respectively, or indexing throws.
                for (int j = 0; j < 13; ++j) {
                    pointData[i][(114 + j) * 2] = faceInfo.leftEyebrowPoints[j].x;
                    pointData[i][(114 + j) * 2 + 1] = faceInfo.leftEyebrowPoints[j].y;

                    pointData[i][(114 + 13 + j) * 2] = faceInfo.rightEyebrowPoints[j].x;
                    pointData[i][(114 + 13 + j) * 2 + 1] = faceInfo.rightEyebrowPoints[j].y;
                }
                for (int j = 0; j < 22; ++j) {
                    pointData[i][(140 + j) * 2] = faceInfo.leftEyePoints[j].x;
                    pointData[i][(140 + j) * 2 + 1] = faceInfo.leftEyePoints[j].y;

                    pointData[i][(140 + 22 + j) * 2] = faceInfo.rightEyePoints[j].x;
                    pointData[i][(140 + 22 + j) * 2 + 1] = faceInfo.rightEyePoints[j].y;
                }
                for (int j = 0; j < 64; ++j) {
                    pointData[i][(184 + j) * 2] = faceInfo.lipPoints[j].x;
                    pointData[i][(184 + j) * 2 + 1] = faceInfo.lipPoints[j].y;
                }
                // After put the buffer's position sits at the end of the 496 floats, so a reader
                // has to rewind it before handing it to GL.
                if (pointBuffers[i] == null || pointBuffers[i].capacity() != pointData[i].length * 4) {
                    pointBuffers[i] = ByteBuffer.allocateDirect(pointData[i].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                }
                pointBuffers[i].clear();
                pointBuffers[i].put(pointData[i]);
            }
        }
        return faces;
    }

    // Writes eight points at indices 106..113, scaled outward from point 46.
    protected void extendPoints(int index) {
        int[] idexs = {34, 6, 12, 16, 20, 26, 41, 43};
        // Floats 92 and 93 are point 46's x and y.
        float px = pointData[index][92];
        float py = pointData[index][93];
        for (int i = 0; i < extraPointCount; ++i) {
            float ox = pointData[index][idexs[i] * 2];
            float oy = pointData[index][idexs[i] * 2 + 1];
            float scale = 2f;
            if (i == extraPointCount - 1) {
                scale = 3f;
            }
            // New point 106+i is point 46 plus twice the offset of anchor idexs[i], three times
            // for the last anchor (43); with point 46 at (100,100) and anchor 34 at (120,90),
            // point 106 lands at (140,80).
            float dx = (ox - px) * scale;
            float dy = (oy - py) * scale;
            pointData[index][(i + extraPointOffset) * 2] = px + dx;
            pointData[index][(i + extraPointOffset) * 2 + 1] = py + dy;
        }
    }

    /**
     * Returns the id from OpenGlUtils.loadTexture, or -1 when the file cannot be opened or read or
     * its bytes do not decode to a bitmap; the bitmap is recycled right after upload, and the
     * stream is closed on every path.
     */
    protected int loadTexture(String path) {
        InputStream is = null;
        int id = -1;
        try {
            is = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                id = OpenGlUtils.loadTexture(bitmap, -1);
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureSlots != null && textureSlots.length > 0) {
            for (int i = 0; i < (textureSlots.length); ++i) {
                GLES20.glDeleteTextures(1, new int[]{textureSlots[i].id}, 0);
            }
        }
    }

    @Override
    public void setStrength(int strength) {
        // An integer percentage becomes a fraction: 75 gives 0.75, and a value above 100 gives
        // more than 1.
        this.strength = (strength / 100.0f);
    }

    @Override
    public String getId() {
        // A filterId of 0 or below reports no id (null).
        if (filterId > 0) {
            return String.valueOf(filterId);
        }
        return null;
    }

    @Override
    public int getType() {
        return filterType;
    }

    @Override
    public String getDetectType() {
        return "face_240_detect";
    }
}
