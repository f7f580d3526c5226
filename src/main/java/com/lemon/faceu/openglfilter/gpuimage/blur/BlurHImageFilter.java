/*
 * Applies one pass of a five-tap edge-preserving blur, drawn only into the lower-left quarter of
 * the target. The vertex shader places five sample coordinates along the step (texelWidthOffset,
 * texelHeightOffset): two steps back, one back, the centre, one forward and two forward. The
 * fragment shader weights each neighbour by how close its colour is to the centre. onInit looks up
 * the three uniforms and onDrawArraysPre sets them to fixed values on every draw. onDraw swaps in
 * its own vertex quad but keeps the caller's texture coordinates.
 */
package com.lemon.faceu.openglfilter.gpuimage.blur;

import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 保留边缘的高斯模糊
 */

public class BlurHImageFilter extends GPUImageFilter {
    /**
     * blurCoordinates[2] is the unshifted coordinate, which the fragment shader reads as the
     * central colour; entries 0 and 4 lie two steps out and carry the smaller 0.12 weight, while
     * entries 1 and 3 carry 0.24.
     */
    private static final String VERTEX_SHADER = "" +
            "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "\n" +
            " const int GAUSSIAN_SAMPLES = 5;\n" +
            " \n" +
            " uniform float texelWidthOffset;\t\t//输入参数\n" +
            " uniform float texelHeightOffset;\t\t//输入参数\n" +
            " \n" +
            " varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];//由inputTextureCoordinate和偏移共同决定\n" +
            "\n" +
            " uniform vec2 screenSize;\n" +
            "\n" +
            "void main(void)\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "\n" +
            "    // texelWidthOffset = 1.0;//screenSize.x * 0.003;\n" +
            "\n" +
            "\t// texelHeightOffset = 0.0;//screenSize.y * 0;\n" +
            "\n" +
            "\t // Calculate the positions for the blur\n" +
            "\t int multiplier = 0;\n" +
            "\t vec2 blurStep;\n" +
            "\t vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
            "\n" +
            "\t\n" +
            "\t\n" +
            "\tblurCoordinates[0] = inputTextureCoordinate.xy - float(2) * singleStepOffset;\n" +
            "\tblurCoordinates[1] = inputTextureCoordinate.xy - float(1) * singleStepOffset;\n" +
            "\n" +
            "\tblurCoordinates[2] = inputTextureCoordinate.xy;\n" +
            "\n" +
            "\tblurCoordinates[3] = inputTextureCoordinate.xy + float(1) * singleStepOffset;\n" +
            "\tblurCoordinates[4] = inputTextureCoordinate.xy + float(2) * singleStepOffset;\n" +
            "\t\n" +
            "\t\n" +
            "\t\n" +
            "}";
    /**
     * The base weights 0.12, 0.24, 0.28, 0.24 and 0.12 sum to 1.0. Each neighbour's weight is
     * scaled by 1 - min(distance * factor, 1). With a factor of 2.746, any neighbour whose colour
     * distance is 0.364 or more adds nothing, so the total ranges from 0.28 to 1.0. Below 0.4 the
     * central colour is output unchanged. From 0.4 to 0.5 the central colour is mixed toward the
     * normalised sum by (total - 0.4) / 0.1, so at 0.45 the two are mixed equally. Above 0.5 the
     * normalised sum is output.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision lowp float;\n" +
            "\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " const lowp int GAUSSIAN_SAMPLES = 5;\n" +
            " \n" +
            " \n" +
            " varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
            " \n" +
            " uniform mediump float distanceNormalizationFactor;\t\t//输入参数\n" +
            "\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "\t lowp vec4 centralColor;\n" +
            "\t lowp float gaussianWeightTotal;\n" +
            "\t lowp vec4 sum;\n" +
            "\t lowp vec4 sampleColor;\n" +
            "\t lowp float distanceFromCentralColor;\n" +
            "\t lowp float gaussianWeight;\n" +
            "\t \n" +
            "\t centralColor = texture2D(inputImageTexture, blurCoordinates[2]);//纹理(层,坐标)\n" +
            "\t gaussianWeightTotal = 0.28;\n" +
            "\t sum = centralColor * 0.28;\n" +
            "\t \n" +
            "\t sampleColor = texture2D(inputImageTexture, blurCoordinates[0]);\n" +
            "\t distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "\t gaussianWeight = 0.12 * (1.0 - distanceFromCentralColor);\n" +
            "\t gaussianWeightTotal += gaussianWeight;\n" +
            "\t sum += sampleColor * gaussianWeight;\n" +
            "\t \n" +
            "\t sampleColor = texture2D(inputImageTexture, blurCoordinates[1]);\n" +
            "\t distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "\t gaussianWeight = 0.24 * (1.0 - distanceFromCentralColor);\n" +
            "\t gaussianWeightTotal += gaussianWeight;\n" +
            "\t sum += sampleColor * gaussianWeight;\n" +
            "\t \n" +
            "\t sampleColor = texture2D(inputImageTexture, blurCoordinates[3]);\n" +
            "\t distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "\t gaussianWeight = 0.24 * (1.0 - distanceFromCentralColor);\n" +
            "\t gaussianWeightTotal += gaussianWeight;\n" +
            "\t sum += sampleColor * gaussianWeight;\n" +
            "\t \n" +
            "\t sampleColor = texture2D(inputImageTexture, blurCoordinates[4]);\n" +
            "\t distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "\t gaussianWeight = 0.12 * (1.0 - distanceFromCentralColor);\n" +
            "\t gaussianWeightTotal += gaussianWeight;\n" +
            "\t sum += sampleColor * gaussianWeight;\n" +
            "\t \n" +
            "\t if (gaussianWeightTotal < 0.4)\n" +
            "\t {\n" +
            "\t\t gl_FragColor = centralColor;\n" +
            "\t }\n" +
            "\t else if (gaussianWeightTotal < 0.5)\n" +
            "\t {\n" +
            "\t\t gl_FragColor = mix(centralColor, sum / gaussianWeightTotal, (gaussianWeightTotal - 0.4) / 0.1);\n" +
            "\t }\n" +
            "\t else\n" +
            "\t {\n" +
            "\t\t gl_FragColor = sum / gaussianWeightTotal;\n" +
            "\t }\n" +
            " }";
    /**
     * Each is -1 when the program has no active uniform of that name, and onDrawArraysPre skips
     * any location that is -1.
     */
    private int texelWidthOffsetLocation;
    private int texelHeightOffsetLocation;
    private int distanceNormalizationLocation;
    /**
     * Holds CUBE in native order; built once in the constructor and passed to every draw in place
     * of the caller's vertices.
     */
    private final FloatBuffer vertexBuffer;
    /**
     * Four x,y corners spanning -1 to 0 on both axes, the lower-left quarter of clip space;
     * whatever the caller's texture coordinates select is drawn into that quarter.
     */
    public static final float CUBE[] = {
            -1.0f, -1.0f,
            0.0f, -1.0f,
            -1.0f, 0.0f,
            0.0f, 0.0f,
    };

    public BlurHImageFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        vertexBuffer = ByteBuffer.allocateDirect(CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinding to 0 after put lets GL read the quad from its first float.
        vertexBuffer.put(CUBE).position(0);
    }

    @Override
    public void onInit() {
        // The names must match the shader uniforms: the two texel offsets live in the vertex
        // shader and distanceNormalizationFactor in the fragment shader.
        texelWidthOffsetLocation = GLES20.glGetUniformLocation(programId, "texelWidthOffset");
        texelHeightOffsetLocation = GLES20.glGetUniformLocation(programId, "texelHeightOffset");
        distanceNormalizationLocation = GLES20.glGetUniformLocation(programId, "distanceNormalizationFactor");
        super.onInit();
    }

    @Override
    protected void onDrawArraysPre(int textureId) {
        super.onDrawArraysPre(textureId);
        // Both offsets are 0.008, so each step moves diagonally by 0.008 in texture coordinates
        // and the outer taps sit 0.016 away on each axis; on a 500-texel-wide texture one step is
        // 4 texels.
        if (texelWidthOffsetLocation != -1) {
            setFloat(texelWidthOffsetLocation, 0.008F);
        }
        if (texelHeightOffsetLocation != -1) {
            setFloat(texelHeightOffsetLocation, 0.008F);
        }
        if (distanceNormalizationLocation != -1) {
            // With 2.746, a neighbour at colour distance 0.1 keeps 1 - 0.2746, about 73 percent,
            // of its base weight, and one at 0.2 keeps about 45 percent.
            setFloat(distanceNormalizationLocation, 2.746f);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer directVertex, FloatBuffer directTexture) {
        // directVertex is ignored: vertexBuffer always supplies the quarter-screen quad, while
        // directTexture is passed through.
        super.onDraw(textureId, vertexBuffer, directTexture);
    }

}
