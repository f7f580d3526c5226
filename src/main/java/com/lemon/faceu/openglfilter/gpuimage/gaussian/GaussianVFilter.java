/*
 * Applies a one-dimensional, edge-preserving blur along the vertical axis of the image on the GPU.
 * The vertex shader spreads nine sample coordinates around each vertex. The fragment shader mixes
 * those samples with fixed weights that shrink as a sample's colour moves away from the centre
 * sample. On each resize, onOutputSizeChanged sets the sample spacing from the output height, and
 * onDrawArraysPre uploads it before each draw. onDraw always draws the filter's own fixed quad,
 * whatever vertex buffer the caller passes.
 */
package com.lemon.faceu.openglfilter.gpuimage.gaussian;

import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GaussianVFilter extends GPUImageFilterE {
    /**
     * Builds nine coordinates, with index i offset along y by (i - 4) steps of verticalOffset.
     * Index 4 is the unshifted centre, and indices 0 and 8 are four steps below and above it. For
     * example, with verticalOffset 0.005, index 0 lands at y - 0.02.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "\n" +
                    "const int GAUSSIAN_NUM = 9;\n" +
                    "\n" +
                    "uniform float verticalOffset;\n" +
                    "\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 gaussianCoordinates[GAUSSIAN_NUM];\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_Position = position;\n" +
                    "     textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "\n" +
                    "     int factor = 0;\n" +
                    "     vec2 gaussianStep;\n" +
                    "     vec2 horizontalStepOffset = vec2(0.0, verticalOffset);\n" +
                    "     for (int i = 0; i < GAUSSIAN_NUM; i++)\n" +
                    "     {\n" +
                    "         factor = (i - ((GAUSSIAN_NUM - 1) / 2));\n" +
                    "         gaussianStep = float(factor) * horizontalStepOffset;\n" +
                    "         gaussianCoordinates[i] = inputTextureCoordinate.xy + gaussianStep;\n" +
                    "     }\n" +
                    "}";


    /**
     * Base weights are 0.18 for the centre and 0.05, 0.09, 0.12, 0.15 on each side, so they total
     * 1.0. Each neighbour's weight is scaled by 1 - min(colourDistance * normalizedFactor, 1), so
     * sumWeight ranges from 0.18 to 1.0. Below 0.4 the centre colour is kept. Between 0.4 and 0.5
     * the shader blends towards the normalised average, for example at 0.45 it is halfway. At 0.5
     * and above it outputs the average alone.
     */
    public static final String FRAGMENT_SHADER =
            "#ifdef GL_FRAGMENT_PRECISION_HIGH\n" +
                    "precision highp float;\n" +
                    "#else\n" +
                    "precision mediump float;\n" +
                    "#endif\n" +
                    "\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "\n" +
                    "const lowp int GAUSSIAN_NUM = 9;\n" +
                    "\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 gaussianCoordinates[GAUSSIAN_NUM];\n" +
                    "\n" +
                    "uniform mediump float normalizedFactor;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "     lowp vec4  midColor;\n" +
                    "     lowp float sumWeight;\n" +
                    "     lowp vec4  sumColor;\n" +
                    "     lowp vec4  sampleColor;\n" +
                    "     lowp float weigthFactor;\n" +
                    "     lowp float weight;\n" +
                    "\n" +
                    "     midColor = texture2D(inputImageTexture, gaussianCoordinates[4]);\n" +
                    "     sumWeight = 0.18;\n" +
                    "     sumColor = midColor * 0.18;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[0]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.05 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[1]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.09 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[2]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.12 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[3]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.15 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[5]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.15 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[6]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.12 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[7]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.09 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     sampleColor = texture2D(inputImageTexture, gaussianCoordinates[8]);\n" +
                    "     weigthFactor = min(distance(midColor, sampleColor) * normalizedFactor, 1.0);\n" +
                    "     weight = 0.05 * (1.0 - weigthFactor);\n" +
                    "     sumWeight += weight;\n" +
                    "     sumColor += sampleColor * weight;\n" +
                    "\n" +
                    "     if (sumWeight < 0.4)\n" +
                    "     {\n" +
                    "         gl_FragColor = midColor;\n" +
                    "     }\n" +
                    "     else if (sumWeight < 0.5)\n" +
                    "     {\n" +
                    "         gl_FragColor = mix(midColor, sumColor / sumWeight, (sumWeight - 0.4) / 0.1);\n" +
                    "     }\n" +
                    "     else\n" +
                    "     {\n" +
                    "         gl_FragColor = sumColor / sumWeight;\n" +
                    "     }\n" +
                    "}";

    /**
     * Four x,y vertices that span only the quarter of clip space from -1 to 0 on both axes. onDraw
     * uses them in place of the caller's positions.
     */
    public static final float[] CUBE = {
            // X, Y
            -1.0F, -1.0F,
            0.0F, -1.0F,
            -1.0F, 0.0F,
            0.0F, 0.0F,
    };

    /**
     * Direct, native-order copy of CUBE, so GL can read it as a client-side vertex array.
     */
    private final FloatBuffer cubeBuffer;
    /**
     * A value of -1 means the uniform was not found; onDrawArraysPre then skips the upload.
     */
    private int verticalOffsetLocation = -1;
    private int normalizedFactorLocation = -1;
    /**
     * Replaced on every resize. For a height of 640, 2.7 / 640 gives exactly this starting value.
     */
    private float verticalOffset = 0.00421875F;
    /**
     * Distance between neighbouring samples, counted in output pixels.
     */
    private float mScaleFactor = 2.7F;

    /**
     * Allocates 4 bytes per float and rewinds to position 0 after the put. Without the rewind, GL
     * would read from the end of the buffer.
     */
    public GaussianVFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        cubeBuffer = ByteBuffer.allocateDirect(GaussianVFilter.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(GaussianVFilter.CUBE).position(0);
    }

    public GaussianVFilter() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        // Fetches both uniform locations from the linked program by their names in the default
        // shaders. Custom shaders that lack a uniform leave its location at -1.
        verticalOffsetLocation = GLES20.glGetUniformLocation(programHandle, "verticalOffset");
        normalizedFactorLocation = GLES20.glGetUniformLocation(programHandle, "normalizedFactor");
        super.onInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Converts the pixel spacing into texture-coordinate units. For example, 2.7 / 1280 =
        // 0.002109375, so the outermost samples sit about 10.8 pixels from the centre.
        verticalOffset = mScaleFactor * 1.0f / height;
    }

    @Override
    protected void onDrawArraysPre(int srcTextureId) {
        super.onDrawArraysPre(srcTextureId);
        // Values are uploaded on every draw, because a resize can change verticalOffset between
        // frames.
        if (verticalOffsetLocation != -1) {
            setFloat(verticalOffsetLocation, verticalOffset);
        }

        if (normalizedFactorLocation != -1) {
            // The constant is sent regardless of mScaleFactor. A colour distance of about 0.364 (1
            // / 2.746) or more drives a neighbour's weight to zero.
            setFloat(normalizedFactorLocation, 2.746f);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Deliberately substitutes this.cubeBuffer for the incoming positions while keeping the
        // caller's texture coordinates.
        super.onDraw(textureId, this.cubeBuffer, textureBuffer);
    }
}
