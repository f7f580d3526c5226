/*
 * Draws a textured mesh for each detected face, up to the number of triangle entries, using that
 * entry's resource as the mask and blending it over the frame. The constructor sizes shared
 * buffers for the largest mesh and splits each entry's fixed template coordinates into landmark
 * slots (below 200) and extra slots (200 and up). It also registers one texture path per entry.
 * Each frame, onDraw measures head tilt from landmarks 46 and 43 and builds forward and backward
 * rotations about landmark 46. It places extra points by turning landmarks upright, offsetting
 * them by a face-size scale and turning them back, then draws triangles with drawMask set to face
 * index + 1.
 */
package com.lemon.faceu.openglfilter.gpuimage.multitriangle;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Iterator;

public class DrawMultiTriangleNet extends GPUImageFilterE {
    MultiTriangleInfo triangleInfo;
    /**
     * Indices from 200 up name extra points by index - 200, so 203 is extra slot 3; indices 0 to
     * 105 are face landmarks.
     */
    static final int extraPointBase = 200;
    private static final String vertexShader = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}";
    /**
     * blendNormal puts c1, the mask color, over c2, the frame: with mask alpha 1 the frame is
     * hidden, and with alpha 0 the result is frame rgb times frame alpha. drawMask 1 to 5 picks
     * inputImageTexture2 to inputImageTexture6; 0 and any other value leave the plain frame
     * sample.
     */
    private static final String fragmentShader = "precision mediump float;\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform sampler2D inputImageTexture4;\nuniform sampler2D inputImageTexture5;\nuniform sampler2D inputImageTexture6;\n\nuniform int drawMask;\n\nvec4 blendNormal(vec4 c1, vec4 c2) {\n    vec4 outputColor;\n    outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n    outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n    outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n    outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n    return outputColor;\n}\n\nvoid main() {\n    vec2 coord = vec2(textureCoordinate2.x, textureCoordinate2.y);\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n    if (drawMask == 1) {\n        vec4 color2 = texture2D(inputImageTexture2, coord);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 2) {\n        vec4 color2 = texture2D(inputImageTexture3, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 3) {\n        vec4 color2 = texture2D(inputImageTexture4, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 4) {\n        vec4 color2 = texture2D(inputImageTexture5, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 5) {\n        vec4 color2 = texture2D(inputImageTexture6, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    }\n}";
    /**
     * Per entry, 106 template coordinates for landmarks. Only those named in extraIndices are
     * filled; the rest stay null.
     */
    PointF[][] originalPoints;
    /**
     * Per entry, the template coordinates of extra points, sized from that entry's largest extra
     * index.
     */
    PointF[][] extraPoints;
    /**
     * Scratch for the live extra points, shared by all entries and sized for the largest extra
     * index over all of them; it is overwritten for every face.
     */
    PointF[] transformedPoints;
    /**
     * Android Matrix values in row order. The forward matrix undoes the head tilt about landmark
     * 46, and the backward one reapplies it.
     */
    float[] rotateForward = new float[9];
    float[] rotateBackward = new float[9];
    String resourceDir;
    FloatBuffer vertexBuffer;
    FloatBuffer textureBuffer;
    FloatBuffer maskCoordBuffer;
    int textureCoordinate2Location;
    int drawMaskLocation;

    public DrawMultiTriangleNet(String resourceDir, MultiTriangleInfo info) {
        super(resourceDir, "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}", "precision mediump float;\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform sampler2D inputImageTexture4;\nuniform sampler2D inputImageTexture5;\nuniform sampler2D inputImageTexture6;\n\nuniform int drawMask;\n\nvec4 blendNormal(vec4 c1, vec4 c2) {\n    vec4 outputColor;\n    outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n    outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n    outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n    outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n    return outputColor;\n}\n\nvoid main() {\n    vec2 coord = vec2(textureCoordinate2.x, textureCoordinate2.y);\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n    if (drawMask == 1) {\n        vec4 color2 = texture2D(inputImageTexture2, coord);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 2) {\n        vec4 color2 = texture2D(inputImageTexture3, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 3) {\n        vec4 color2 = texture2D(inputImageTexture4, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 4) {\n        vec4 color2 = texture2D(inputImageTexture5, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    } else if (drawMask == 5) {\n        vec4 color2 = texture2D(inputImageTexture6, textureCoordinate2);\n        gl_FragColor = blendNormal(color2, gl_FragColor);\n    }\n}");
        this.triangleInfo = info;
        this.resourceDir = resourceDir;
        // Ends as the length of the longest pointIndices array, so the shared buffers fit any
        // entry.
        int maxFaces = 0;
        Iterator<MultiTriangleInfo.Triangle> itr = this.triangleInfo.triangles.iterator();

        while (itr.hasNext()) {
            MultiTriangleInfo.Triangle triangle = (MultiTriangleInfo.Triangle) itr.next();
            if (triangle.pointIndices.length > maxFaces) {
                maxFaces = triangle.pointIndices.length;
            }
        }

        // Four bytes per float and two floats per index: 90 indices give 720 bytes.
        int bufferSize = maxFaces * 4 * 2;
        this.vertexBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.maskCoordBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.originalPoints = new PointF[this.triangleInfo.triangles.size()][];
        this.extraPoints = new PointF[this.triangleInfo.triangles.size()][];
        int maxExtraIndex = extraPointBase;

        int i;
        for (i = 0; i < this.triangleInfo.triangles.size(); ++i) {
            MultiTriangleInfo.Triangle triangle = (MultiTriangleInfo.Triangle) this.triangleInfo.triangles.get(i);
            this.originalPoints[i] = new PointF[106];
            // Starting at 200 guarantees at least one slot even when an entry lists no extra
            // indices.
            int extraCount = extraPointBase;

            for (int j = 0; j < triangle.extraIndices.length; ++j) {
                if (extraCount < triangle.extraIndices[j]) {
                    extraCount = triangle.extraIndices[j];
                }
            }

            // With a largest extra index of 205, this makes six slots, 0 to 5.
            this.extraPoints[i] = new PointF[extraCount - extraPointBase + 1];

            // Indices from extraPointBase on address extra points, lower ones face landmarks.
            for (int j = 0; j < triangle.extraIndices.length; ++j) {
                int index = triangle.extraIndices[j];
                if (index >= extraPointBase) {
                    this.extraPoints[i][index - extraPointBase] = triangle.extraPointCoords[j];
                } else {
                    this.originalPoints[i][index] = triangle.extraPointCoords[j];
                }
            }

            if (extraCount > maxExtraIndex) {
                maxExtraIndex = extraCount;
            }
        }

        // Applies the same sizing rule to the largest extra index over all entries, so any entry's
        // extra index fits.
        this.transformedPoints = new PointF[maxExtraIndex - extraPointBase + 1];

        for (i = 0; i < this.transformedPoints.length; ++i) {
            this.transformedPoints[i] = new PointF();
        }

        // One texture path per entry, in list order, which is the same order onDraw uses when
        // pairing entry i with face i.
        for (i = 0; i < this.triangleInfo.triangles.size(); ++i) {
            this.addTexturePath(this.resourceDir + "/" + ((MultiTriangleInfo.Triangle) this.triangleInfo.triangles.get(i)).resourceName);
        }

    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit so the program exists; both locations are used in onPreDraw
        // and onDraw.
        this.textureCoordinate2Location = GLES20.glGetAttribLocation(this.getProgram(), "inputTextureCoordinate2");
        this.drawMaskLocation = GLES20.glGetUniformLocation(this.getProgram(), "drawMask");
    }

    @Override
    protected void onPreDraw(int textureId) {
        super.onPreDraw(textureId);
        // Zero makes the shader output the plain frame for the base pass.
        this.setInteger(this.drawMaskLocation, 0);
    }

    /**
     * Applies the first two rows of a 3x3 affine matrix in Android Matrix value order, ignoring
     * the perspective row; the identity returns (x, y) unchanged.
     */
    PointF transformPoint(float x, float y, float[] mat9) {
        PointF pt = new PointF();
        pt.x = mat9[0] * x + mat9[1] * y + mat9[2];
        pt.y = mat9[3] * x + mat9[4] * y + mat9[5];
        return pt;
    }

    @Override
    protected void onDraw(int textureId) {
        super.onDraw(textureId);
        if (this.faceDetectResult.faceCount != 0) {
            // Face i always uses entry i, so faces beyond the number of entries are not drawn.
            int faceToDraw = Math.min(this.faceDetectResult.faceCount, this.triangleInfo.triangles.size());

            for (int i = 0; i < faceToDraw; ++i) {
                PointF[] smoothPoints = this.faceDetectResult.getFacePoints(i);
                this.setInteger(this.drawMaskLocation, i + 1);
                MultiTriangleInfo.Triangle triangle = this.triangleInfo.triangles.get(i);
                this.vertexBuffer.position(0);
                this.textureBuffer.position(0);
                this.maskCoordBuffer.position(0);
                // Tilt of the direction from point 46 to point 43 against the upward axis.
                float pfX = smoothPoints[43].x - smoothPoints[46].x;
                float pfY = smoothPoints[43].y - smoothPoints[46].y;
                // Dot product with the upward unit vector (0, -1) in image coordinates, where y
                // grows downward; that vector's length is 1. Example: pfX 0 and pfY -10 give dot
                // 10, norm 10 and acos(1) = 0, while pfX 10 and pfY 0 give acos(0) = π/2. If the
                // two landmarks coincide, the norm is 0 and the angle becomes NaN.
                float vertDotTarget = pfX * 0.0F + pfY * -1.0F;
                double vertLenTarget = Math.sqrt(1.0D);
                double norm = (double) (pfX * pfX + pfY * pfY);
                Double xx = norm;
                norm = Math.sqrt(xx) * vertLenTarget;
                xx = vertDotTarget / norm;
                xx = Math.acos(xx);
                float angle = xx.floatValue();
                // acos only yields 0 to π, so the sign of pfX decides the turning direction.
                if (0.0F > pfX) {
                    angle = -angle;
                }

                float centerX = smoothPoints[46].x;
                float centerY = smoothPoints[46].y;
                Matrix rotateMv = new Matrix();
                rotateMv.setValues(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                // Converts radians to degrees for setRotate. The forward matrix turns by -angle
                // about landmark 46 so the face stands upright, and the backward one turns by
                // +angle to undo it. setRotate replaces the identity values set just before.
                rotateMv.setRotate((float) (-angle * 180.0F / Math.PI), centerX, centerY);
                rotateMv.getValues(this.rotateForward);
                Matrix rotateMat = new Matrix();
                rotateMat.setValues(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                rotateMat.setRotate((float) (angle * 180.0F / Math.PI), centerX, centerY);
                rotateMat.getValues(this.rotateBackward);
                // Distance between the two landmarks named in distanceIndices. Offsets are
                // multiplied by it so they scale with face size: an offset of (0, -0.5) at
                // distance 80 shifts a point 40 units up in the upright frame.
                float referenceDistance = (float) OpenGlUtils.distance((double) smoothPoints[triangle.distanceIndices[0]].x, (double) smoothPoints[triangle.distanceIndices[0]].y,
                        (double) smoothPoints[triangle.distanceIndices[1]].x, (double) smoothPoints[triangle.distanceIndices[1]].y);

                // The j-th transform index produces extra point 200 + j, so offsets must be at
                // least as long as transformIndices, in the same order.
                for (int j = 0; j < triangle.transformIndices.length; ++j) {
                    PointF transformed = this.transformPoint(smoothPoints[triangle.transformIndices[j]].x, smoothPoints[triangle.transformIndices[j]].y, this.rotateForward);
                    transformed.x += triangle.offsets[j].x * referenceDistance;
                    transformed.y += triangle.offsets[j].y * referenceDistance;
                    this.transformedPoints[j] = this.transformPoint(transformed.x, transformed.y, this.rotateBackward);
                }

                // Mask coordinates come from the template, while positions and frame sampling come
                // from live points. Frame coordinates are normalized by the detect size, with y
                // flipped.
                for (int j = 0; j < triangle.pointIndices.length; ++j) {
                    int index = triangle.pointIndices[j];
                    if (index >= extraPointBase) {
                        index -= extraPointBase;
                        this.maskCoordBuffer.put(this.extraPoints[i][index].x).put(this.extraPoints[i][index].y);
                        PointF vertex = this.toVertexPosition(this.transformedPoints[index].x, this.transformedPoints[index].y);
                        this.vertexBuffer.put(vertex.x).put(vertex.y);
                        this.textureBuffer.put(this.transformedPoints[index].x / this.detectWidth).put(1.0F - this.transformedPoints[index].y / this.detectHeight);
                    } else {
                        // Reads the template landmark slot, which is filled only if this landmark
                        // appears in extraIndices.
                        this.maskCoordBuffer.put(this.originalPoints[i][index].x).put(this.originalPoints[i][index].y);
                        PointF vertex = this.toVertexPosition(smoothPoints[index].x, smoothPoints[index].y);
                        this.vertexBuffer.put(vertex.x).put(vertex.y);
                        this.textureBuffer.put(smoothPoints[index].x / this.detectWidth).put(1.0F - smoothPoints[index].y / this.detectHeight);
                    }
                }

                // Rewinds after the puts above moved the position, since GL reads from the
                // buffer's current position.
                this.textureBuffer.position(0);
                GLES20.glVertexAttribPointer(this.textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, this.textureBuffer);
                GLES20.glEnableVertexAttribArray(this.textureCoordinateLocation);
                // -1 skips binding, leaving whatever texture is already bound.
                if (textureId != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    OpenGlUtils.bindTexture(this.getTarget(), textureId);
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
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, triangle.pointIndices.length);
                // Disabled after each face so later draws do not pick up these arrays.
                GLES20.glDisableVertexAttribArray(this.textureCoordinateLocation);
                GLES20.glDisableVertexAttribArray(this.positionLocation);
                GLES20.glDisableVertexAttribArray(this.textureCoordinate2Location);
            }

            // Unbinds the texture target once all faces are drawn.
            OpenGlUtils.bindTexture(this.getTarget(), 0);
        }
    }
}
