/*
 * Draws small red dots over detected face landmarks on top of the camera texture. onInit looks up
 * one uniform location for each named landmark and for five point-array uniforms. Each onDraw then
 * uploads either the first face's points, in texture coordinates, or off-screen placeholders when
 * no face is present. The fragment shader copies the input texel and repaints any fragment lying
 * within a fixed radius of any uploaded point. The location fields are shared state: onInit fills
 * them, and both onDraw and clearFacePoints read them, so onInit must run on the GL thread before
 * the first draw.
 */
package com.lemon.faceu.openglfilter.gpuimage.base;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.Arrays;

public class GPUImageDrawFace extends GPUImageFilterE {
    /**
     * Uniform locations for single vec2 landmarks, one per mg_ uniform declared in fragmentShader.
     * They are filled in onInit and used both by onDraw, which sets them from the face, and by
     * clearFacePoints, which moves them off screen.
     */
    int contourChinLocation;
    int contourLeft1Location;
    int contourLeft2Location;
    int contourLeft4Location;
    int contourLeft6Location;
    int contourLeft8Location;
    int contourRight1Location;
    int contourRight2Location;
    int contourRight4Location;
    int contourRight6Location;
    int contourRight8Location;
    int leftEyeBottomLocation;
    int leftEyeLeftCornerLocation;
    int leftEyePupilLocation;
    int leftEyeRightCornerLocation;
    int leftEyeTopLocation;
    int leftEyebrowLeftCornerLocation;
    int leftEyebrowLowerMiddleLocation;
    int leftEyebrowRightCornerLocation;
    int leftEyebrowUpperMiddleLocation;
    int mouthLeftCornerLocation;
    int mouthLowerLipBottomLocation;
    int mouthLowerLipTopLocation;
    int mouthRightCornerLocation;
    int mouthUpperLipBottomLocation;
    int mouthUpperLipTopLocation;
    int noseContourLowerMiddleLocation;
    int noseLeftLocation;
    int noseRightLocation;
    int noseTipLocation;
    int rightEyeBottomLocation;
    int rightEyeLeftCornerLocation;
    int rightEyePupilLocation;
    int rightEyeRightCornerLocation;
    int rightEyeTopLocation;
    int rightEyebrowLeftCornerLocation;
    int rightEyebrowLowerMiddleLocation;
    int rightEyebrowRightCornerLocation;
    int rightEyebrowUpperMiddleLocation;
    /**
     * Locations of the vec2 array uniforms lips[64], leftRow[13], rightRow[13], leftEye[22] and
     * rightEye[22]. The element counts passed to glUniform2fv in onDraw and clearFacePoints must
     * match these declared sizes.
     */
    int lipsLocation;
    int leftRowLocation;
    int rightRowLocation;
    int leftEyeArrayLocation;
    int rightEyeArrayLocation;
    /**
     * Builds the filter from an inline pass-through vertex shader and the static fragmentShader.
     * The vertex shader copies position to gl_Position and passes the xy of inputTextureCoordinate
     * on as textureCoordinate, which the fragment shader compares against the landmark points.
     */
    public GPUImageDrawFace() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",fragmentShader);
    }

    /**
     * Resolves every landmark uniform name in fragmentShader to a location in the linked program.
     */
    @Override
    public void onInit() {
        // Runs first because glGetUniformLocation needs the linked program that getProgram()
        // returns. A name the GLSL linker dropped as inactive yields -1, and later glUniform calls
        // with -1 are silently ignored rather than failing.
        super.onInit();
        // Each string must match a uniform name in fragmentShader exactly. A misspelt name gives
        // -1, and that landmark simply never draws, with no error.
        contourChinLocation = GLES20.glGetUniformLocation(getProgram(), "mg_contour_chin");
        contourLeft1Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left1");
        contourLeft2Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left2");
        contourLeft4Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left4");
        contourLeft6Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left6");
        contourLeft8Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_left8");
        contourRight1Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right1");
        contourRight2Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right2");
        contourRight4Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right4");
        contourRight6Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right6");
        contourRight8Location = GLES20.glGetUniformLocation(getProgram(), "mg_contour_right8");
        leftEyeBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_bottom");
        leftEyeLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_left_corner");
        leftEyePupilLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_pupil");
        leftEyeRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_right_corner");
        leftEyeTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eye_top");
        leftEyebrowLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_left_corner");
        leftEyebrowLowerMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_lower_middle");
        leftEyebrowRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_right_corner");
        leftEyebrowUpperMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_left_eyebrow_upper_middle");
        mouthLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_left_corner");
        mouthLowerLipBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_lower_lip_bottom");
        mouthLowerLipTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_lower_lip_top");
        mouthRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_right_corner");
        mouthUpperLipBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_upper_lip_bottom");
        mouthUpperLipTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_mouth_upper_lip_top");
        noseContourLowerMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_contour_lower_middle");
        noseLeftLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_left");
        noseRightLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_right");
        noseTipLocation = GLES20.glGetUniformLocation(getProgram(), "mg_nose_tip");
        rightEyeBottomLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_bottom");
        rightEyeLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_left_corner");
        rightEyePupilLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_pupil");
        rightEyeRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_right_corner");
        rightEyeTopLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eye_top");
        rightEyebrowLeftCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_left_corner");
        rightEyebrowLowerMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_lower_middle");
        rightEyebrowRightCornerLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_right_corner");
        rightEyebrowUpperMiddleLocation = GLES20.glGetUniformLocation(getProgram(), "mg_right_eyebrow_upper_middle");
        // The array uniforms are looked up by their base name, which in GLES 2.0 resolves to
        // element 0. glUniform2fv with a count then fills consecutive elements from there.
        lipsLocation = GLES20.glGetUniformLocation(getProgram(), "lips");
        leftRowLocation = GLES20.glGetUniformLocation(getProgram(), "leftRow");
        rightRowLocation = GLES20.glGetUniformLocation(getProgram(), "rightRow");
        leftEyeArrayLocation = GLES20.glGetUniformLocation(getProgram(), "leftEye");
        rightEyeArrayLocation = GLES20.glGetUniformLocation(getProgram(), "rightEye");
    }

    /**
     * Uploads landmark positions each frame. When faceCount is 0 every landmark uniform is moved
     * outside the 0..1 texture space, so no dot is painted.
     */
    @Override
    protected void onDraw(int textureId) {
        // The glUniform calls below write to whichever program is current, so they depend on this
        // filter's program being in use once super.onDraw returns.
        super.onDraw(textureId);
        // Only faces[0] is ever read, so extra detected faces get no dots. With a count of 0 the
        // faces array is not touched at all.
        if(faceResult.faceCount > 0){
            // The second argument is 0 in every call, the same index that the array uploads below
            // use as faces[0]. The third argument is a fixed position in the face's landmark list,
            // so a detector with a different point layout would put these dots on the wrong
            // features.
            setFacePointUniform(contourChinLocation,0,16);
            setFacePointUniform(contourLeft1Location,0,0);
            setFacePointUniform(contourLeft2Location,0,2);
            setFacePointUniform(contourLeft4Location,0,5);
            setFacePointUniform(contourLeft6Location,0,8);
            setFacePointUniform(contourLeft8Location,0,11);
            setFacePointUniform(contourRight1Location,0,32);
            setFacePointUniform(contourRight2Location,0,30);
            setFacePointUniform(contourRight4Location,0,26);
            setFacePointUniform(contourRight6Location,0,23);
            setFacePointUniform(contourRight8Location,0,21);
            setFacePointUniform(leftEyeBottomLocation,0,73);
            setFacePointUniform(leftEyeLeftCornerLocation,0,52);
            setFacePointUniform(leftEyePupilLocation,0,74);
            setFacePointUniform(leftEyeRightCornerLocation,0,55);
            setFacePointUniform(leftEyeTopLocation,0,72);
            setFacePointUniform(leftEyebrowLeftCornerLocation,0,33);
            setFacePointUniform(leftEyebrowLowerMiddleLocation,0,65);
            setFacePointUniform(leftEyebrowRightCornerLocation,0,37);
            setFacePointUniform(leftEyebrowUpperMiddleLocation,0,35);
            // Mouth uniforms take landmark indices 84 to 102, which is the highest index read in
            // this method. The face's landmark list must therefore reach at least that far.
            setFacePointUniform(mouthLeftCornerLocation,0,84);
            setFacePointUniform(mouthLowerLipBottomLocation,0,93);
            setFacePointUniform(mouthLowerLipTopLocation,0,98);
            setFacePointUniform(mouthRightCornerLocation,0,90);
            setFacePointUniform(mouthUpperLipBottomLocation,0,102);
            setFacePointUniform(mouthUpperLipTopLocation,0,87);
            setFacePointUniform(noseContourLowerMiddleLocation,0,49);
            setFacePointUniform(noseLeftLocation,0,82);
            setFacePointUniform(noseRightLocation,0,83);
            setFacePointUniform(noseTipLocation,0,46);
            setFacePointUniform(rightEyeBottomLocation,0,76);
            setFacePointUniform(rightEyeLeftCornerLocation,0,58);
            setFacePointUniform(rightEyePupilLocation,0,77);
            setFacePointUniform(rightEyeRightCornerLocation,0,61);
            setFacePointUniform(rightEyeTopLocation,0,75);
            setFacePointUniform(rightEyebrowLeftCornerLocation,0,38);
            setFacePointUniform(rightEyebrowLowerMiddleLocation,0,70);
            setFacePointUniform(rightEyebrowRightCornerLocation,0,42);
            setFacePointUniform(rightEyebrowUpperMiddleLocation,0,40);
            // point arrays are normalized to texture space with y flipped
            PointF[] lipsPoints = faceResult.faces[0].lipsPoints;
            // Holds 64 vec2 values as interleaved x,y floats, so 128 floats. Slot 2*i holds x and
            // slot 2*i+1 holds y.
            float[] data = new float[128];
            // Reads exactly 64 entries, so lipsPoints needs at least 64 elements, or an
            // ArrayIndexOutOfBoundsException is thrown mid-upload. Example: on a 720x1280 image, a
            // point at (360, 320) becomes x = 360/720 = 0.5 and y = 1 - 320/1280 = 0.75.
            for(int i=0;i<64;++i){
                data[2*i] = lipsPoints[i].x/imageWidth;
                data[2*i+1] = 1.0f -  lipsPoints[i].y/imageHeight;
            }
            // The count of 64 means 64 vec2 elements, so exactly 128 floats are read from data
            // starting at offset 0.
            GLES20.glUniform2fv(lipsLocation,64,data,0);
            // The row arrays carry 13 points each, so the buffers hold 26 floats. leftRowPoints
            // must have at least 13 entries.
            PointF[] leftRowPoints = faceResult.faces[0].leftRowPoints;
            float[] leftRowData = new float[26];
            for(int i=0;i<13;++i){
                leftRowData[2*i] = leftRowPoints[i].x/imageWidth;
                leftRowData[2*i+1] = 1.0f -  leftRowPoints[i].y/imageHeight;
            }
            // Uploads 13 vec2 values, matching leftRow[13] in the shader.
            GLES20.glUniform2fv(leftRowLocation,13,leftRowData,0);

            // Same conversion as the left row, for the right row of points. It has its own
            // 26-float buffer.
            PointF[] rightRowPoints = faceResult.faces[0].rightRowPoints;
            float[] rightRowData = new float[26];
            for(int i=0;i<13;++i){
                rightRowData[2*i] = rightRowPoints[i].x/imageWidth;
                rightRowData[2*i+1] = 1.0f -  rightRowPoints[i].y/imageHeight;
            }
            GLES20.glUniform2fv(rightRowLocation,13,rightRowData,0);

            // The eye arrays carry 22 points each, so the buffers hold 44 floats. leftEyePoints
            // must have at least 22 entries.
            PointF[] leftEyePoints = faceResult.faces[0].leftEyePoints;
            float[] leftEyeData = new float[44];
            for(int i=0;i<22;++i){
                leftEyeData[2*i] = leftEyePoints[i].x/imageWidth;
                leftEyeData[2*i+1] = 1.0f -  leftEyePoints[i].y/imageHeight;
            }
            GLES20.glUniform2fv(leftEyeArrayLocation,22,leftEyeData,0);

            // Same conversion for the right eye, uploading 22 vec2 values into rightEye[22].
            PointF[] rightEyePoints = faceResult.faces[0].rightEyePoints;
            float[] rightEyeData = new float[44];
            for(int i=0;i<22;++i){
                rightEyeData[2*i] = rightEyePoints[i].x/imageWidth;
                rightEyeData[2*i+1] = 1.0f -  rightEyePoints[i].y/imageHeight;
            }
            GLES20.glUniform2fv(rightEyeArrayLocation,22,rightEyeData,0);
        } else {
            // This reset is needed because uniform values persist in the program between draws.
            // Without it, the last detected face's dots would stay frozen on screen after the face
            // leaves the frame.
            clearFacePoints();
        }
    }

    /**
     * Sets every landmark uniform, single and array, to (-1, -1). The nearest texture coordinate
     * to that point is (0, 0), about 1.414 away, which is far above the 0.0025 radius the shader
     * tests, so no fragment is repainted.
     */
    private void clearFacePoints() {
        // Lists the same 39 single-point locations that onDraw sets one by one. A landmark added
        // to onDraw and onInit must be added here too, or its old position lingers once no face is
        // found.
        int[] locations = {contourChinLocation, contourLeft1Location, contourLeft2Location,
                contourLeft4Location, contourLeft6Location, contourLeft8Location,
                contourRight1Location, contourRight2Location, contourRight4Location,
                contourRight6Location, contourRight8Location, leftEyeBottomLocation,
                leftEyeLeftCornerLocation, leftEyePupilLocation, leftEyeRightCornerLocation,
                leftEyeTopLocation, leftEyebrowLeftCornerLocation, leftEyebrowLowerMiddleLocation,
                leftEyebrowRightCornerLocation, leftEyebrowUpperMiddleLocation,
                mouthLeftCornerLocation, mouthLowerLipBottomLocation, mouthLowerLipTopLocation,
                mouthRightCornerLocation, mouthUpperLipBottomLocation, mouthUpperLipTopLocation,
                noseContourLowerMiddleLocation, noseLeftLocation, noseRightLocation,
                noseTipLocation, rightEyeBottomLocation, rightEyeLeftCornerLocation,
                rightEyePupilLocation, rightEyeRightCornerLocation, rightEyeTopLocation,
                rightEyebrowLeftCornerLocation, rightEyebrowLowerMiddleLocation,
                rightEyebrowRightCornerLocation, rightEyebrowUpperMiddleLocation};
        for (int location : locations) {
            GLES20.glUniform2f(location, -1.0f, -1.0f);
        }
        // A single 128-float buffer serves all five arrays because the largest, lips, needs 64 x 2
        // floats. The smaller uploads read only their first 26 or 44 floats from it.
        float[] off = new float[128];
        Arrays.fill(off, -1.0f);
        // Each count matches the array size declared in the shader and used in onDraw: 64, 13, 13,
        // 22 and 22.
        GLES20.glUniform2fv(lipsLocation,64,off,0);
        GLES20.glUniform2fv(leftRowLocation,13,off,0);
        GLES20.glUniform2fv(rightRowLocation,13,off,0);
        GLES20.glUniform2fv(leftEyeArrayLocation,22,off,0);
        GLES20.glUniform2fv(rightEyeArrayLocation,22,off,0);
    }

    /**
     * The fragment shader starts from the input texel and then overwrites it with opaque red
     * wherever textureCoordinate lies closer than 0.0025 to any landmark. Every test writes the
     * same colour, so the order of the tests does not matter and overlapping dots just merge. The
     * radius is measured in normalized texture units, so dots are not round in pixels on
     * non-square frames. On 720x1280, for example, 0.0025 spans 1.8 px across and 3.2 px down. The
     * loop bounds 64, 13, 13, 22 and 22 are constants that must stay equal to the array sizes
     * uploaded from Java. Each fragment runs about 173 distance tests per frame, so the cost grows
     * with every point added.
     */
    public static final String fragmentShader = "precision highp float;" +
            "varying highp vec2 textureCoordinate;  " +
            "uniform sampler2D inputImageTexture; " +
            "uniform sampler2D inputImageTexture2; "+
            "uniform sampler2D inputImageTexture3; "+
            "uniform sampler2D inputImageTexture4; "+
            "uniform sampler2D inputImageTexture5; "+
            "uniform lowp vec2 mg_contour_chin; uniform lowp vec2 mg_contour_left1; uniform lowp vec2 mg_contour_left2; uniform lowp vec2 mg_contour_left4; uniform lowp vec2 mg_contour_left6; uniform lowp vec2 mg_contour_left8; uniform lowp vec2 mg_contour_right1; uniform lowp vec2 mg_contour_right2; uniform lowp vec2 mg_contour_right4; uniform lowp vec2 mg_contour_right6; uniform lowp vec2 mg_contour_right8; uniform lowp vec2 mg_left_eye_bottom; uniform lowp vec2 mg_left_eye_left_corner; uniform lowp vec2 mg_left_eye_pupil; uniform lowp vec2 mg_left_eye_right_corner; uniform lowp vec2 mg_left_eye_top; uniform lowp vec2 mg_left_eyebrow_left_corner; uniform lowp vec2 mg_left_eyebrow_lower_middle; uniform lowp vec2 mg_left_eyebrow_right_corner; uniform lowp vec2 mg_left_eyebrow_upper_middle; uniform lowp vec2 mg_mouth_left_corner; uniform lowp vec2 mg_mouth_lower_lip_bottom; uniform lowp vec2 mg_mouth_lower_lip_top; uniform lowp vec2 mg_mouth_right_corner; uniform lowp vec2 mg_mouth_upper_lip_bottom; uniform lowp vec2 mg_mouth_upper_lip_top; uniform lowp vec2 mg_nose_contour_lower_middle; uniform lowp vec2 mg_nose_left; uniform lowp vec2 mg_nose_right; uniform lowp vec2 mg_nose_tip; uniform lowp vec2 mg_right_eye_bottom; uniform lowp vec2 mg_right_eye_left_corner; uniform lowp vec2 mg_right_eye_pupil; uniform lowp vec2 mg_right_eye_right_corner; uniform lowp vec2 mg_right_eye_top; uniform lowp vec2 mg_right_eyebrow_left_corner; uniform lowp vec2 mg_right_eyebrow_lower_middle; uniform lowp vec2 mg_right_eyebrow_right_corner; uniform lowp vec2 mg_right_eyebrow_upper_middle; uniform lowp vec2 lips[64]; uniform lowp vec2 leftRow[13]; uniform lowp vec2 rightRow[13]; uniform lowp vec2 leftEye[22]; uniform lowp vec2 rightEye[22]; "+
            "uniform lowp float m_time; " +
            " " +
            "void main(){" +
            "gl_FragColor = texture2D(inputImageTexture,textureCoordinate);"+
            "float dis = 0.0025; " +
            "if( distance(textureCoordinate,mg_contour_chin) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left1) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left2) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left4) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left6) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_left8) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right1) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right2) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right4) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right6) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_contour_right8) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_pupil) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eye_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_lower_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_left_eyebrow_upper_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_lower_lip_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_lower_lip_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_upper_lip_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_mouth_upper_lip_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_contour_lower_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_left) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_right) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_nose_tip) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_bottom) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_pupil) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eye_top) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_left_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_lower_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_right_corner) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +
            "if( distance(textureCoordinate,mg_right_eyebrow_upper_middle) < dis) gl_FragColor = vec4(1.0,0.0,0.0,1.0);" +

            "for (int i = 0; i < 64; i++) {" +
            "    if (distance(textureCoordinate, lips[i]) < dis)" +
            "       gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);" +
            "}" +
            "for (int i = 0; i < 13; i++) {" +
            "    if (distance(textureCoordinate, leftRow[i]) < dis)" +
            "       gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);" +
            "}" +
            "for (int i = 0; i < 13; i++) {" +
            "    if (distance(textureCoordinate, rightRow[i]) < dis)" +
            "       gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);" +
            "}" +
            "for (int i = 0; i < 22; i++) {" +
            "    if (distance(textureCoordinate, leftEye[i]) < dis)" +
            "       gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);" +
            "}" +
            "for (int i = 0; i < 22; i++) {" +
            "    if (distance(textureCoordinate, rightEye[i]) < dis)" +
            "       gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);" +
            "}" +
            "}";

}
