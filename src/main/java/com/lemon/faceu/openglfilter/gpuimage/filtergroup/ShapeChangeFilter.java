/*
 * Builds a face-driven shader filter from a ShapeChangeInfo config, using a pass-through vertex
 * shader when the config supplies none and loading textures and audio relative to the resource
 * directory. The constructor rewrites a "#define parameter" line into a uniform so the value can
 * change at run time. onInit then looks up uniform locations, and each onPreDraw uploads
 * orientation, that parameter, the configured face points, a rotation vector per face, an
 * animation time and phase pair, and a strength. The scalar uploads are skipped when their uniform
 * is absent.
 */
package com.lemon.faceu.openglfilter.gpuimage.filtergroup;

import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.base.AdjustableFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lm.components.utils.StringUtils;

public class ShapeChangeFilter extends GPUImageFilterE implements AdjustableFilter {
    static final String TAG = "ShapeChangeFilter";

    static final String DEFINE_PARAMETER = "#define parameter";

    static final String UNIFORM_PARAMETER = "uniform float parameter;";
    static final String DEFINE_GLSLNAME = "#define glslname_";
    int detectLocation;
    int timeLocation;
    /**
     * Value written to m_time; it grows only while animationPhase is at or above animParams[5].
     */
    float elapsedTime;
    /**
     * Value written to m_detect, moved by the trigger logic in onPreDraw.
     */
    float animationPhase;
    int[] locationUniforms;
    int[] angleUniforms;
    int orientationLocation;
    /**
     * Comes from the shader's define or from setParameter, and is uploaded each frame.
     */
    float parameterValue;
    String glslName;

    /**
     * Sent for location uniforms whose face is not detected.
     */
    PointF zeroPoint = new PointF(0, 0);

    boolean hasParameter = false;
    int parameterLocation = -1;

    private int strengthLocation = -1;

    //待赋值给strengthLocation.0-1
    private float strength = 0;
    ShapeChangeInfo config;


    public ShapeChangeFilter(String path, ShapeChangeInfo config) {
        super(path, StringUtils.isEmpty(config.vertexShader) ? "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}" : config.vertexShader,
                config.fragmentShader);
        this.resourceDir = path;
        this.config = config;
        // Rewrites the code stored by super, so the uniform version is what the rest of the filter
        // uses.
        this.fragmentShaderCode = preprocessShader(this.fragmentShaderCode);
        filterName = this.config.name;

        for (int i = 0; i < this.config.textures.size(); ++i) {
            addTexturePath(resourceDir + "/" + this.config.textures.get(i));
        }
        if (!StringUtils.isEmpty(this.config.audioFile)) {
            setAudioUri(Uri.parse(resourceDir + "/" + this.config.audioFile));
        }

        // playMode 1 loops, while playMode 2 makes needDraw return false.
        if (1 == this.config.playMode) {
            enableLooping();
        }
    }

    // 把 "#define parameter" 替换为 uniform，以便运行时调节
    String preprocessShader(String shader) {
        // Only the first define is rewritten, and only when the config lists parameters. For
        // example, "#define parameter 0.5" followed by a newline gives parameterValue 0.5, and the
        // line becomes "uniform float parameter;" with the newline kept, since after starts at it.
        if (shader.contains(DEFINE_PARAMETER) && config.parameters != null) {
            int s = shader.indexOf(DEFINE_PARAMETER);
            int e = shader.indexOf('\n', s);
            String before = shader.substring(0, s);
            String after = shader.substring(e, shader.length());

            String strValue = shader.substring(s + DEFINE_PARAMETER.length(), e);
            parameterValue = StringUtils.parseFloat(strValue);

            shader = before + UNIFORM_PARAMETER + after;
            hasParameter = true;

            //解析滤镜名称
            final int indexGLSLName = shader.indexOf(DEFINE_GLSLNAME);
            // The name runs from after "#define glslname_" to the next space and is trimmed; for
            // example, "#define glslname_warp 1" gives "warp".
            if (-1 != indexGLSLName) {
                int end = shader.indexOf(' ', indexGLSLName + DEFINE_GLSLNAME.length());
                glslName = shader.substring(indexGLSLName + DEFINE_GLSLNAME.length(), end).trim();
            }
        }

        return shader;
    }

    @Override
    public void onInit() {
        super.onInit();

        // Uniforms are named location0, location1 and so on, one per configured location, and
        // angle0 onward, one per allowed face; an absent name yields -1 from GLES.
        locationUniforms = new int[config.locations.size()];
        for (int i = 0; i < config.locations.size(); ++i) {
            locationUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "location" + i);
        }

        angleUniforms = new int[config.maxFaceCount];
        for (int i = 0; i < config.maxFaceCount; ++i) {
            angleUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "angle" + i);
        }

        orientationLocation = GLES20.glGetUniformLocation(getProgram(), "m_orientation");
        detectLocation = GLES20.glGetUniformLocation(getProgram(), "m_detect");
        timeLocation = GLES20.glGetUniformLocation(getProgram(), "m_time");
        parameterLocation = GLES20.glGetUniformLocation(getProgram(), "parameter");
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    protected void onPreDraw(int textureId) {
        super.onPreDraw(textureId);

        // Faces beyond maxFaceCount are ignored.
        int faceCount = Math.min(detectResult.faceCount, config.maxFaceCount);

        int usedOri = 0;
        // Camera orientation 0 to 3 maps to 3, 1, 4, 2, and any other value sends 0.
        switch (cameraOrientation) {
            case 0:
                usedOri = 3;
                break;
            case 1:
                usedOri = 1;
                break;
            case 2:
                usedOri = 4;
                break;
            case 3:
                usedOri = 2;
                break;
        }

        if (-1 != orientationLocation) {
            setInteger(orientationLocation, usedOri);
        }
        if (-1 != parameterLocation) {
            setFloat(parameterLocation, parameterValue);
        }

        //位置相关的uniform变量
        for (int i = 0; i < locationUniforms.length; ++i) {
            ShapeChangeInfo.Location bLt = config.locations.get(i);
            // Points tied to an undetected face are sent as (0, 0).
            if (bLt.faceIndex >= faceCount) {
                setPoint(locationUniforms[i], zeroPoint);
            } else {
                setFacePoint(locationUniforms[i], bLt.faceIndex, bLt.pointIndex);
            }
        }

        //求旋转角关联的uniform变量
        for (int i = 0; i < angleUniforms.length; ++i) {
            if (i >= faceCount) {
                setPoint(angleUniforms[i], new PointF(0, 0));
            } else {
                // Uses the vector from point 46 to point 43: its dot with (0, -1) over its length
                // gives, through acos, the angle from straight up, negated when the x part is
                // negative. The upload (sin(pi/2 - a), cos(pi/2 - a)) equals (cos a, sin a). For
                // example, vector (0, -2) gives a = 0 and (1, 0), and vector (2, 0) gives a = pi/2
                // and about (0, 1).
                PointF[] points = detectResult.getFacePoints(i);
                float vecXP11 = points[43].x - points[46].x;
                float vecYP11 = points[43].y - points[46].y;

                double dot = vecXP11 * 0f + -1f * vecYP11;
                float a = (float) Math.acos(dot / Math.sqrt(1f) / Math.sqrt(vecXP11 * vecXP11 + vecYP11 * vecYP11));

                if (0 > vecXP11) {
                    a = -a;
                }

                float a1 = (float) Math.sin(-a + Math.PI / 2f);
                float a2 = (float) Math.cos(-a + Math.PI / 2f);

                int angleUniform = angleUniforms[i];
                PointF pointF = new PointF(a1, a2);
                setPoint(angleUniform, pointF);
            }
        }

        //控制显示的uniform变量
        if (-1 != timeLocation && -1 != detectLocation) {
            if (faceCount > 0) {
                // Each frame with a face first resets the phase: a phase of 1.9 or more, such as
                // 2.1 from a triggered frame, drops to animParams[0], and anything lower drops to
                // 1.
                if (animationPhase >= 1.9f) {
                    animationPhase = config.animParams[0];
                } else {
                    animationPhase = 1;
                }

                // Trigger type 2 fires on every frame with a face, while 17, 0 and 5 need a blink,
                // an open mouth or a head shake. A trigger sets the phase to 2.1 and starts
                // playback, and once elapsed time reaches animParams[2] the phase becomes
                // animParams[3].
                if ((config.triggerType == 17 && detectResult.isEyeBlink())
                        || (config.triggerType == 0 && detectResult.isMouthOpen())
                        || (config.triggerType == 5 && detectResult.isHeadShake())
                        || (config.triggerType == 2)) {
                    animationPhase = 2.1f;
                    start();
                    if (elapsedTime >= config.animParams[2]) {
                        animationPhase = config.animParams[3];
                    }
                } else {
                    // Without a trigger, stopMode 1 stops playback, and the phase moves by
                    // animParams[4]; for example, after a triggered frame it becomes animParams[0]
                    // plus animParams[4].
                    if (1 == config.stopMode) {
                        stop();
                    }
                    animationPhase += config.animParams[4];
                }
            } else {
                // No face clears both values and stops playback.
                animationPhase = 0;
                elapsedTime = 0;
                stop();
            }

            // Time advances only while the phase is at least animParams[5], by the frame interval
            // times animParams[6]. Passing animParams[7] resets time to 0 and the phase to 1 and
            // stops playback; below the threshold, time is held at 0.
            if (animationPhase >= config.animParams[5]) {
                elapsedTime += getFrameInterval() * config.animParams[6]; //加上上一帧到这一帧的时间间隔
                if (elapsedTime > config.animParams[7]) {
                    elapsedTime = 0;
                    animationPhase = 1;
                    stop();
                }
            } else {
                elapsedTime = 0;
            }

            setFloat(timeLocation, elapsedTime);
            setFloat(detectLocation, animationPhase);
        }

        if (-1 != strengthLocation) {
            setFloat(strengthLocation, strength);
        }
    }

    @Override
    public void resetAnimation() {
        super.resetAnimation();

        // Both values restart from zero, so the next frame with a face sets the phase to 1.
        elapsedTime = 0;
        animationPhase = 0;
    }

    @Override
    public int getMaxFaceCount() {
        return config.maxFaceCount;
    }

    @Override
    public boolean needDraw() {
        return 2 != config.playMode;
    }


    @Override
    public void setParameter(int parameter) {
        // For example, 80 gives 1.0 and 40 gives 0.5.
        parameterValue = parameter * 0.0125f;
    }

    @Override
    public boolean hasParameter() {
        return hasParameter;
    }

    @Override
    public String getGlslName() {
        return glslName;
    }

    @Override
    public int getParameterCount() {
        // No parameter list means zero parameters.
        if (config.parameters == null) {
            return 0;
        }

        return config.parameters.length;
    }

    @Override
    public float getParameterValue() {
        return parameterValue;
    }

    /**
     * 将 0-100 映射为反向的强度 1-0
     */
    public void setStrength(int strength) {
        // Out-of-range input clamps to the ends; for example, 25 gives 0.75 and 60 gives 0.4.
        if (strength <= 0) {
            this.strength = 1;
            return;
        }
        if (strength >= 100) {
            this.strength = 0;
            return;
        }
        this.strength = (100 - strength) /100f;
    }
}
