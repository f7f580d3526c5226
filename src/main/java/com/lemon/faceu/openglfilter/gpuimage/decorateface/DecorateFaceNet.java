/*
 * Draws a face decoration with a caller-supplied fragment shader over a pass-through vertex
 * shader, feeding it facial landmark positions and two strength values. The constructor registers
 * and loads the config's resource files. onInit then resolves one uniform per configured location
 * point plus the optional strength uniforms, and it must run before onDrawSetup, which reads the
 * array it allocates. On each draw, every location uniform gets either the tracked landmark or a
 * fixed fallback point.
 */
package com.lemon.faceu.openglfilter.gpuimage.decorateface;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lm.components.utils.StringUtils;

public class DecorateFaceNet extends GPUImageFilterE implements DecorateFaceParamSetter {
    int[] locationUniforms;
    DecorateFaceConfig config;

    PointF offsetPoint = new PointF(0.0f, 0.0f);

    String resourceDir;

    int strengthBUniform = -1;
    int strengthAUniform = -1;

    float strengthA;
    float strengthB;
    float strengthC;
    float strengthD;
    float strengthE;
    float strengthF;

    public DecorateFaceNet(String resourceDir, String fragShader, DecorateFaceConfig config) {
        super(resourceDir,
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragShader);
        this.config = config;
        this.resourceDir = resourceDir;

        // Each resource name is joined to the directory with a slash, e.g. dir "sticker" and file
        // "mask.png" give "sticker/mask.png"; all are registered before the single loadResources
        // call.
        for (int i = 0; i < this.config.resourceFiles.length; i++) {
            addResourceFile(this.resourceDir + "/" + this.config.resourceFiles[i]);
        }
        loadResources();
    }

    @Override
    public void onInit() {
        super.onInit();

        // Uniform names are numbered by list position, so the shader must declare location0,
        // location1 and so on; a name the shader lacks yields -1 from GL.
        locationUniforms = new int[config.locationPoints.size()];
        for (int i = 0; i < config.locationPoints.size(); i++) {
            locationUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "location" + i);
        }

        // Both names must be non-empty before either is looked up; otherwise both uniforms stay -1
        // and the draw step never sets them.
        if (!StringUtils.isEmpty(config.strengthAUniformName) && !StringUtils.isEmpty(config.strengthBUniformName)) {
            strengthAUniform = GLES20.glGetUniformLocation(getProgram(), config.strengthAUniformName);
            strengthBUniform = GLES20.glGetUniformLocation(getProgram(), config.strengthBUniformName);
        }
    }

    @Override
    protected void onDrawSetup(int textureId) {
        super.onDrawSetup(textureId);

        for (int i = 0; i < locationUniforms.length; i++) {
            FacePointParam facePointParam = config.locationPoints.get(i);
            // points of faces that are not currently detected fall back to the default point
            if (facePointParam.faceIndex >= faceDetectResult.faceCount) {
                setPoint(locationUniforms[i], offsetPoint);
            } else {
                setFacePoint(locationUniforms[i], facePointParam.faceIndex, facePointParam.pointIndex);
            }
        }

        if (strengthBUniform != -1) {
            setFloat(strengthBUniform, strengthB);
        }

        if (strengthAUniform != -1) {
            setFloat(strengthAUniform, strengthA);
        }
    }

    @Override
    public void setStrengthA(int strength) {
        // Converts a percentage to a fractional factor, e.g. 75 becomes 0.75; the value takes
        // effect only at the next draw.
        strengthA = strength / 100.0f;
    }

    @Override
    public void setStrengthB(int strength) {
        strengthB = strength / 100.0f;
    }

    @Override
    public void setStrengthC(int strength) {
        strengthC = strength / 100.0f;
    }

    @Override
    public void setStrengthD(int strength) {
        strengthD = strength / 100.0f;
    }

    @Override
    public void setStrengthE(int strength) {
        strengthE = strength / 100.0f;
    }

    @Override
    public void setStrengthF(int strength) {
        strengthF = strength / 100.0f;
    }

    /**
     * Takes strength B as its first argument and A as its second, each divided by 100 like the
     * single setters.
     */
    public void setAllStrengths(int sB, int sA, int sC, int sD, int sE, int sF) {

        strengthA = sA / 100.0f;

        strengthB = sB / 100.0f;

        strengthC = sC / 100.0f;

        strengthD = sD / 100.0f;

        strengthE = sE / 100.0f;

        strengthF = sF / 100.0f;

    }

}
