/*
 * Warps an input image by moving texture coordinates: for each mesh vertex the vertex shader runs
 * a list of steps (stretch, enlarge or narrow), and the fragment shader samples the input at the
 * moved coordinate. The constructor packs per-step settings from the config into int and float
 * buffers once. On each frame, drawWithMesh hands those settings and the current outline points to
 * the native distortion library, which fills control buffers. onBindUniforms unpacks the control
 * buffers into the shader's startPoint, endPoint, actionType, intensity and radius arrays.
 * drawWithMesh must run before a frame is drawn, because it stores the mesh and outline buffer
 * that drawMesh and onBindUniforms read.
 */
package com.lemon.faceu.openglfilter.gpuimage.distortion;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Pair;

import com.lemon.faceu.common.report.CrashReporter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.components.log.Logger;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

class StepSubDistortionFilter extends GPUImageFilterE {

    static final String TAG = "StepSubDistortionFilter";

    /**
     * Number of outline points: onInit looks up uniforms outlinePoints0 through outlinePoints105,
     * and onBindUniforms reads two floats (x, y) per point, so the outline buffer needs at least
     * 212 floats whenever any such uniform exists.
     */
    public static final int OUTLINE_POINTS_TOTAL = 106;

    /**
     * Stride of paramFloatBuffer; fillParamBuffers writes four floats per step and leaves the last
     * two of each six at their allocated zero.
     */
    private static final int FLOAT_PARAMS_PER_STEP = 6;
    /**
     * Ints per step in paramIntBuffer, written as actionType, symmetriType, id; onBindUniforms
     * also indexes controlIntBuffer with this stride, so keep it equal to CONTROL_INTS_PER_STEP.
     */
    private static final int INT_PARAMS_PER_STEP = 3;
    /**
     * Ints per step the native library writes to controlIntBuffer; onBindUniforms uses slot 0 as
     * the action type and slot 2 as the radius.
     */
    private static final int CONTROL_INTS_PER_STEP = 3;
    /**
     * Floats per step in controlFloatBuffer, read in order as intensity, start x, start y, end x,
     * end y.
     */
    private static final int CONTROL_FLOATS_PER_STEP = 5;
    private static final int REPRESENT_PARAM_FIELD_COUNT = 7;

    /**
     * Works in pixel space: texture coordinates are scaled by surfaceWidth/surfaceHeight, so step
     * points and radii are in pixels. The first RealStep of 40 slots warp the coordinate in order:
     * type 0 shifts by (end-start)*clamp(1-d/radius)*intensity, type 1 pulls toward endPoint by
     * weight 1-intensity*(1-(d/radius)^2), and type 2 divides by that weight, floored at 0.0001.
     * With d = radius/2 and intensity 0.5 the weight is 0.625. sliderProgress then blends: input
     * 0.5, warped 0.6 and progress 0.5 give 0.55.
     */
    private static final String DEFAULT_VERTEX_SHADER = "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform int surfaceWidth;\nuniform int surfaceHeight;\n\nuniform float sliderProgress; //default [0.0~1.0]\n\n#define MAX_STEP 40     //\u6700\u5927\u6b65\u6570\n\nuniform vec2 startPoint[MAX_STEP];\nuniform vec2 endPoint[MAX_STEP];\nuniform int actionType[MAX_STEP];\nuniform float intensity[MAX_STEP];\nuniform float radius[MAX_STEP];\nuniform int RealStep;   //\u8bb0\u5f55\u5f62\u53d8\u5b9e\u9645\u4f7f\u7528\u7684\u6b65\u6570\n//#define RealStep 40\t//\u8bb0\u5f55\u5f62\u53d8\u5b9e\u9645\u4f7f\u7528\u7684\u6b65\u6570\n\nvec2 stretchFun(vec2 textureCoord, vec2 originPosition, vec2 targetPosition, float radius, float intensity)\n{\n\tvec2 offset = vec2(0.0);\n\tvec2 result = vec2(0.0);\n\tvec2 direction = targetPosition - originPosition;\n\tfloat lengthA = length(direction);\n\t//if(lengthA<0.0001)   return (textureCoord-direction);\n\tfloat infect = distance(textureCoord, originPosition)/radius;\n\t//infect = 1.0-infect;\n\tinfect = clamp(1.0-infect,0.0,1.0);\n\t//infect = smoothstep(0.0,1.0,1.0-infect);\n\toffset = direction * infect*intensity;\n\tresult = textureCoord - offset;\n\treturn result;\n}\n\nvec2 enlargeFun(vec2 curCoord,vec2 circleCenter,float radius,float intensity)\n{\n\tfloat currentDistance = distance(curCoord,circleCenter);\n\t//if (currentDistance<=radius)\n\t{\n\t\tfloat weight = currentDistance/radius;\n\t\tweight = 1.0-intensity*(1.0-weight*weight);\n\t\tweight = clamp(weight,0.0,1.0);\n\t\tcurCoord = circleCenter+(curCoord-circleCenter)*weight;\n\t}\n\treturn curCoord;\n}\n\nvec2 narrowFun(vec2 curCoord,vec2 circleCenter,float radius,float intensity)\n{\n\tfloat currentDistance = distance(curCoord,circleCenter);\n\t//if (currentDistance<=radius)\n\t{\n\t\tfloat weight = currentDistance/radius;\n\t\tweight = 1.0-intensity*(1.0-weight*weight);\n\t\tweight = clamp(weight,0.0001,1.0);\n\t\tcurCoord = circleCenter+(curCoord-circleCenter)/weight;\n\t}\n\treturn curCoord;\n}\n\n\nvoid main()\n{\n\tgl_Position = position;//MVPMatrix * position;\n\n\tvec2 x_y = vec2(float(surfaceWidth),(surfaceHeight));\n\tvec2 curCoord = inputTextureCoordinate*x_y;\n\tvec2 srcPoint               = vec2(0.0);\n\tvec2 dstPoint               = vec2(0.0);\n\n\tfor(int i=0;i<RealStep;i++)\n\t{\n\t\tsrcPoint        = startPoint[i];\n\t\tdstPoint        = endPoint[i];\n\t\tif(actionType[i]== 0)       //stretch\n\t\t{\n\t\t\tcurCoord        = stretchFun(curCoord,srcPoint,dstPoint, radius[i], intensity[i]);\n\t\t}\n\t\telse if(actionType[i] == 1)     //enlarge\n\t\t{\n\t\t\tcurCoord = enlargeFun(curCoord, dstPoint, radius[i],intensity[i]);\n\t\t}\n\t\telse if(actionType[i] == 2)    //narrow\n\t\t{\n\t\t\tcurCoord = narrowFun(curCoord, dstPoint, radius[i],intensity[i]);\n\t\t}\n\t}\n\t\n\ttextureCoordinate = inputTextureCoordinate+(curCoord/x_y-inputTextureCoordinate)*sliderProgress;\n}\n";
    /**
     * Samples the input at the coordinate the vertex shader computed, so the warp is computed per
     * vertex and interpolated across each mesh triangle.
     */
    private static final String DEFAULT_FRAGMENT_SHADER = "precision highp float;\n\nuniform sampler2D inputImageTexture;\nvarying highp vec2 textureCoordinate;\n\nvoid main()\n{\n    mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    gl_FragColor = textureColor;\n}\n";

    /**
     * Locations of outlinePoints0..105, with -1 wherever the program lacks that name.
     */
    private int[] outlineLocations;

    /**
     * Set by setIntensityBuffer; it must be set before drawing whenever the program declares
     * g_intensity, since onBindUniforms then reads it without a null check.
     */
    private FloatBuffer intensityBuffer;
    /**
     * Outline points of the current frame, x and y interleaved; replaced on every drawWithMesh and
     * read both by onBindUniforms and by the native control computation.
     */
    private FloatBuffer outlinePointBuffer;

    /**
     * Sized to the declared length of the reshapeArray uniform; every entry receives the same
     * face-present flag each frame.
     */
    private int[] reshapeArray;

    private int intensityLocation = -1;
    private int reshapeLocation = -1;
    private int outlinePointsLocation = -1;
    private int startPointLocation = -1;
    private int endPointLocation = -1;
    private int actionTypeLocation = -1;
    private int intensityArrayLocation = -1;
    private int radiusLocation = -1;
    private int realStepLocation = -1;
    private int sliderProgressLocation = -1;

    /**
     * Becomes true in onInit if at least one per-index outline uniform exists, so frames without
     * them skip the 106-entry loop.
     */
    private boolean hasOutlineUniforms = false;
    /**
     * True only after the latest computeControlParams returned 0; otherwise onBindUniforms uploads
     * no step uniforms, and the program keeps whatever values it last held.
     */
    private boolean controlParamsReady = false;

    /**
     * Blend factor for the shader: 0 leaves coordinates unchanged and 1 applies the full warp.
     */
    private float sliderProgress = 1f;

    /**
     * Mesh of the current frame; drawMesh dereferences it, so drawWithMesh must have run at least
     * once before onDraw.
     */
    private FaceMesh mesh;
    private DistortionConfig config;
    private FaceDistortionLib distortionLib;

    /**
     * Per-step inputs packed from the config; created with allocate so they are array-backed,
     * because the native call receives their backing arrays.
     */
    private IntBuffer paramIntBuffer;
    private FloatBuffer paramFloatBuffer;
    /**
     * Per-step native output, refilled on each updateControlParams.
     */
    private IntBuffer controlIntBuffer;
    private FloatBuffer controlFloatBuffer;
    /**
     * Staging buffers for the shader arrays, one entry per step (two for points), rewritten with
     * absolute puts in onBindUniforms.
     */
    private FloatBuffer startPointBuffer;
    private FloatBuffer endPointBuffer;
    private IntBuffer actionTypeBuffer;
    private FloatBuffer intensityArrayBuffer;
    private FloatBuffer radiusArrayBuffer;

    /**
     * Null or empty shader strings in the config fall back to the default pair. The step buffers
     * are allocated only when representParams is non-null; otherwise they stay null, and
     * updateControlParams and onBindUniforms skip the step path. Every name in resourceNames is
     * loaded from resourceDir, so that list must be non-null.
     */
    public StepSubDistortionFilter(String resourcePath, DistortionConfig distortionConfig, FaceDistortionLib distortionLib) {
        super(resourcePath,
                TextUtils.isEmpty(distortionConfig.vertexShader) ? DEFAULT_VERTEX_SHADER : distortionConfig.vertexShader,
                TextUtils.isEmpty(distortionConfig.fragmentShader) ? DEFAULT_FRAGMENT_SHADER : distortionConfig.fragmentShader);
        filterName = "MicroSubDistortionFilter";
        this.config = distortionConfig;
        this.distortionLib = distortionLib;

        if (distortionConfig.representParams != null) {
            int stepCount = distortionConfig.representParams.size();
            paramIntBuffer = IntBuffer.allocate(stepCount * INT_PARAMS_PER_STEP);
            paramFloatBuffer = FloatBuffer.allocate(stepCount * FLOAT_PARAMS_PER_STEP);
            controlIntBuffer = IntBuffer.allocate(stepCount * CONTROL_INTS_PER_STEP);
            controlFloatBuffer = FloatBuffer.allocate(stepCount * CONTROL_FLOATS_PER_STEP);
            startPointBuffer = FloatBuffer.allocate(stepCount * 2);
            endPointBuffer = FloatBuffer.allocate(stepCount * 2);
            actionTypeBuffer = IntBuffer.allocate(stepCount);
            intensityArrayBuffer = FloatBuffer.allocate(stepCount);
            radiusArrayBuffer = FloatBuffer.allocate(stepCount);
            fillParamBuffers();
        }

        for (int i = 0; i < distortionConfig.resourceNames.size(); i++) {
            loadResource(resourceDir + "/" + distortionConfig.resourceNames.get(i));
        }
    }

    /**
     * Rewinds both buffers and writes steps in list order with relative puts, then jumps the float
     * position to the next six-float boundary. Step i therefore has its floats at 6*i and its ints
     * at 3*i; for example, step 1 writes floats 6..9 and ints 3..5.
     */
    private void fillParamBuffers() {
        paramIntBuffer.position(0);
        paramFloatBuffer.position(0);
        for (RepresentParam param : config.representParams) {
            int floatStart = paramFloatBuffer.position();
            paramIntBuffer.put(param.actionType);
            paramIntBuffer.put(param.symmetriType);
            paramIntBuffer.put(param.id);
            paramFloatBuffer.put(param.coeff1);
            paramFloatBuffer.put(param.coeff2);
            paramFloatBuffer.put(param.radiusCoeff);
            paramFloatBuffer.put(param.intensity);
            paramFloatBuffer.position(floatStart + FLOAT_PARAMS_PER_STEP);
        }
    }

    @Override
    public void onLoadProgram() {
        // On compile or link failure the error is reported and logged, and a pass-through pair is
        // compiled instead so the input still draws unwarped. That pair declares no step, outline
        // or slider uniforms, so onInit finds -1 for all of them and onBindUniforms uploads none.
        Pair<Integer, String> result = OpenGlUtils.loadProgramWithInfo(vertexShader, fragmentShader);
        if (result.first == -1) {
            CrashReporter.reportException(new Exception("load distortion filter error, " + result.second));
            Logger.e(TAG, "onLoadProgram error: " + result.second);
            vertexShader = "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";
            fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}";
            programId = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        } else {
            programId = result.first;
        }
    }

    /**
     * Stored by reference; onBindUniforms rewinds it before each upload.
     */
    public void setIntensityBuffer(FloatBuffer intensity) {
        this.intensityBuffer = intensity;
    }

    @Override
    public boolean isSizeFixed() {
        return false;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Every optional uniform is looked up and a missing one yields -1 that binding skips, so a
        // shader from the config may declare any subset.
        outlineLocations = new int[OUTLINE_POINTS_TOTAL];
        for (int i = 0; i < OUTLINE_POINTS_TOTAL; i++) {
            String name = "outlinePoints" + i;
            outlineLocations[i] = GLES20.glGetUniformLocation(getProgram(), name);
            if (!hasOutlineUniforms && outlineLocations[i] != -1) {
                hasOutlineUniforms = true;
            }
        }
        reshapeLocation = GLES20.glGetUniformLocation(getProgram(), "reshapeArray");
        if (reshapeLocation != -1) {
            // Sizes the Java array to the linked program's declared length, so setIntArray uploads
            // exactly that many ints.
            reshapeArray = new int[uniformArraySize("reshapeArray")];
        }
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "g_intensity");
        outlinePointsLocation = GLES20.glGetUniformLocation(getProgram(), "outlinePoints");
        startPointLocation = GLES20.glGetUniformLocation(getProgram(), "startPoint");
        endPointLocation = GLES20.glGetUniformLocation(getProgram(), "endPoint");
        actionTypeLocation = GLES20.glGetUniformLocation(getProgram(), "actionType");
        intensityArrayLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        realStepLocation = GLES20.glGetUniformLocation(getProgram(), "RealStep");
        sliderProgressLocation = GLES20.glGetUniformLocation(getProgram(), "sliderProgress");
    }

    /**
     * Scans active uniforms for the plain name or name[0], since GL may report an array either
     * way, and returns its size; returns 1 when no match is found.
     */
    private int uniformArraySize(String name) {
        int[] count = new int[1];
        GLES20.glGetProgramiv(getProgram(), GLES20.GL_ACTIVE_UNIFORMS, count, 0);
        int[] size = new int[1];
        int[] type = new int[1];
        for (int i = 0; i < count[0]; i++) {
            String uniformName = GLES20.glGetActiveUniform(getProgram(), i, size, 0, type, 0);
            if (name.equals(uniformName) || (name + "[0]").equals(uniformName)) {
                return size[0];
            }
        }
        return 1;
    }

    @Override
    protected void onBindUniforms(int textureId) {
        super.onBindUniforms(textureId);

        if (intensityLocation != -1) {
            intensityBuffer.position(0);
            setFloatBuffer(intensityLocation, intensityBuffer);
        }

        if (reshapeLocation != -1) {
            // One flag fills the whole array: 0 when no face was detected this frame, 1 otherwise.
            Arrays.fill(reshapeArray, faceDetectResult.faceCount <= 0 ? 0 : 1);
            setIntArray(reshapeLocation, reshapeArray);
        }

        if (sliderProgressLocation != -1) {
            setFloat(sliderProgressLocation, sliderProgress);
        }

        if (hasOutlineUniforms) {
            for (int i = 0; i < OUTLINE_POINTS_TOTAL; i++) {
                if (outlineLocations[i] != -1) {
                    // Absolute gets leave the buffer position untouched; point i comes from
                    // indices 2i and 2i+1.
                    GLES20.glUniform2f(outlineLocations[i], outlinePointBuffer.get(i * 2), outlinePointBuffer.get(i * 2 + 1));
                }
            }
        }

        if (outlinePointsLocation != -1) {
            outlinePointBuffer.position(0);
            setPointBuffer(outlinePointsLocation, outlinePointBuffer);
        }

        // Unpacks the native output for step i: control floats from 5i become intensity, start
        // point and end point, and control ints from 3i give the action type (slot 0) and the
        // radius (slot 2, stored as float).
        if (config != null && config.representParams != null && controlParamsReady) {
            int paramCount = config.representParams.size();
            for (int i = 0; i < paramCount; i++) {
                int actionParamIndex = i * INT_PARAMS_PER_STEP;
                int controlFloatIndex = i * CONTROL_FLOATS_PER_STEP;
                intensityArrayBuffer.put(i, controlFloatBuffer.get(controlFloatIndex));
                startPointBuffer.put(i * 2, controlFloatBuffer.get(controlFloatIndex + 1));
                startPointBuffer.put(i * 2 + 1, controlFloatBuffer.get(controlFloatIndex + 2));
                endPointBuffer.put(i * 2, controlFloatBuffer.get(controlFloatIndex + 3));
                endPointBuffer.put(i * 2 + 1, controlFloatBuffer.get(controlFloatIndex + 4));
                actionTypeBuffer.put(i, controlIntBuffer.get(actionParamIndex));
                radiusArrayBuffer.put(i, controlIntBuffer.get(actionParamIndex + 2));
            }

            if (startPointLocation != -1) {
                startPointBuffer.position(0);
                setPointBuffer(startPointLocation, startPointBuffer);
            }
            if (endPointLocation != -1) {
                endPointBuffer.position(0);
                setPointBuffer(endPointLocation, endPointBuffer);
            }
            if (actionTypeLocation != -1) {
                actionTypeBuffer.position(0);
                setIntBuffer(actionTypeLocation, actionTypeBuffer);
            }
            if (intensityArrayLocation != -1) {
                intensityArrayBuffer.position(0);
                setFloatBuffer(intensityArrayLocation, intensityArrayBuffer);
            }
            if (radiusLocation != -1) {
                radiusArrayBuffer.position(0);
                setFloatBuffer(radiusLocation, radiusArrayBuffer);
            }
            if (realStepLocation != -1) {
                // RealStep bounds the shader loop to the configured step count; the default shader
                // has 40 slots.
                setInteger(realStepLocation, paramCount);
            }
        }
    }

    /**
     * Stores the mesh and outline buffer for the coming draw, then has the native library turn the
     * outline points and packed per-step params into per-step control data. refPoints is not used
     * here. Any nonzero return leaves controlParamsReady false, and no step uniforms are uploaded
     * for that frame.
     */
    private void updateControlParams(FaceMesh mesh, FloatBuffer outlinePoints, FloatBuffer refPoints) {
        this.mesh = mesh;
        this.outlinePointBuffer = outlinePoints;

        if (config == null || config.representParams == null) {
            controlParamsReady = false;
            return;
        }
        int ret = distortionLib.computeControlParams(
                outlinePoints.array(), paramIntBuffer.array(), INT_PARAMS_PER_STEP,
                paramFloatBuffer.array(), FLOAT_PARAMS_PER_STEP,
                controlIntBuffer.array(), CONTROL_INTS_PER_STEP,
                controlFloatBuffer.array(), CONTROL_FLOATS_PER_STEP,
                config.representParams.size());
        controlParamsReady = (ret == 0);
    }

    @Override
    public void onDraw(int aTextureId, FloatBuffer aGLCubeBuffer, FloatBuffer aGLTextureBuffer) {
        beforeDraw();
        GLES20.glUseProgram(programId);
        runPendingOnDrawTasks();

        // Pending tasks run before this check, so they still execute while the filter is not
        // initialized.
        if (!isInitialized) {
            return;
        }

        // Cleared to transparent black, so any area the mesh triangles don't cover stays empty.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawMesh(aTextureId);
    }

    /**
     * Per-frame entry point. Control parameters are refreshed before onDraw because drawMesh and
     * onBindUniforms read the mesh, outline buffer and control buffers set here.
     */
    public void drawWithMesh(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, FaceMesh mesh, FloatBuffer outlinePoints, FloatBuffer refPoints) {
        updateControlParams(mesh, outlinePoints, refPoints);
        onDraw(textureId, cubeBuffer, textureBuffer);
    }

    /**
     * Positions and texture coordinates are two floats per vertex. The index buffer holds unsigned
     * shorts and is drawn to its full capacity, so it must be filled exactly. The input texture
     * goes to unit 0 only when textureId is not -1.
     */
    private void drawMesh(int textureId) {
        mesh.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, mesh.vertexBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);

        mesh.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, mesh.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);

        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            OpenGlUtils.bindTexture(getTarget(), textureId);
            GLES20.glUniform1i(uniformTexture, 0);
        }

        onBindUniforms(textureId);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, mesh.indexBuffer);

        // Disables the attribute slots and unbinds the texture after the draw, so this mesh's
        // buffers and texture are not left attached for the next draw.
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        onDrawArraysAfter(textureId);
        OpenGlUtils.bindTexture(getTarget(), 0);
    }

    /**
     * Takes effect at the next bind; the shader does not clamp it, so values outside 0 to 1
     * extrapolate the warp.
     */
    public void setSliderProgress(float progress) {
        this.sliderProgress = progress;
    }
}
