/*
 * Overlays a sticker texture on a rectangle placed relative to the output frame, not to a face.
 * updateUniforms turns the align, scale, anchor and offset settings into leftTop and rightBottom
 * corners in input texture coordinates. The fragment shader blends the sticker over the input
 * inside that rectangle and passes the input through outside it. The faceCnt uniform serves as a
 * sticker-loaded flag, and onOutputSizeChanged hides the sticker when the output's aspect class is
 * listed in hiddenRatios.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.components.utils.CollectionUtils;

/**
 * 相对坐标贴纸
 */

public class DynamicStickerRelative extends DynamicStickerBase {

    /**
     * Inside the rectangle the position is rescaled to 0..1 and its y flipped before sampling the
     * sticker. blendNormal lays the sticker c1 over the input c2, adding c2 weighted by its own
     * alpha and by 1 - c1.a.
     */
    static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform int faceCnt;\n" +
            "uniform int flipSticker;\n" +
            "uniform vec2 leftTop;\n" +
            "uniform vec2 rightBottom;\n" +
            "\n" +
            "vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
            "    vec4 outputColor;\n" +
            "    outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "    outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "    outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "    outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "    return outputColor;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    vec4 c2 = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    if (faceCnt < 1) {\n" +
            "        gl_FragColor = c2;\n" +
            "        return;\n" +
            "    }" +
            "    if (textureCoordinate.x <= rightBottom.x && textureCoordinate.x >= leftTop.x &&\n" +
            "        textureCoordinate.y <= rightBottom.y && textureCoordinate.y >= leftTop.y) {\n" +
            "        float x_coord = (textureCoordinate.x - leftTop.x) / (rightBottom.x - leftTop.x);\n" +
            "        float y_coord = (textureCoordinate.y - leftTop.y) / (rightBottom.y - leftTop.y);\n" +
            "        vec2 coordUse;\n" +
            "            coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "        vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "        gl_FragColor = blendNormal(c1, c2);\n" +
            "    } else {\n" +
            "        gl_FragColor = c2;\n" +
            "    }\n" +
            "}";

    private StickerInfoRelative info;
    private int blendTextureLocation;
    private int faceCountLocation;
    private int leftTopLocation;
    private int rightBottomLocation;
    private boolean mHidden;


    public DynamicStickerRelative(String name, StickerInfoRelative info) {
        super(info, name,
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                FRAGMENT_SHADER);
        this.info = info;
    }

    @Override
    public void onInit() {
        super.onInit();
        blendTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        faceCountLocation = GLES20.glGetUniformLocation(getProgram(), "faceCnt");
        leftTopLocation = GLES20.glGetUniformLocation(getProgram(), "leftTop");
        rightBottomLocation = GLES20.glGetUniformLocation(getProgram(), "rightBottom");
    }

    @Override
    public void onOutputSizeChanged(final int outputWidth, final int outputHeight) {
        super.onOutputSizeChanged(outputWidth, outputHeight);
        String key = null;
        // Does nothing without a hidden-ratio list or when either side is zero. Otherwise it
        // recomputes mHidden for the new ratio.
        if (CollectionUtils.isEmpty(info.hiddenRatios) || outputWidth == 0 || outputHeight == 0) {
            return;
        }
        // 按输出宽高比选出对应的比例标识，若在隐藏列表中则隐藏贴纸
        float ratio = outputWidth * 1.0f / outputHeight;
        // Example: 720×1280 has ratio 0.5625 and gets F169, 3:4 gives 0.75 and F43, and a square
        // gives F11. Matching against hiddenRatios uses String.equals, so it is exact and
        // case-sensitive.
        if (ratio < 0.51f) {
            key = "F199";
        } else if (ratio < 0.65f) {
            key = "F169";
        } else if (ratio < 0.875f) {
            key = "F43";
        } else {
            key = "F11";
        }
        // An early return above leaves mHidden unchanged; it is false until a listed ratio is
        // first seen.
        mHidden = false;
        for (String keyInInfo : info.hiddenRatios) {
            if (key.equals(keyInInfo)) {
                mHidden = true;
                break;
            }
        }
    }

    @Override
    protected boolean requiresFace() {
        return false;
    }

    @Override
    protected void updateUniforms(int faceCnt) {
        super.updateUniforms(faceCnt);
        // 根据缩放和偏移设置贴纸区域的leftTop和rightBottom坐标
        float scaleX = 1f, scaleY = 1f, newMoveX, newMoveY;
        // Align type 7 on an axis stretches the rectangle across that whole axis, and the other
        // axis is sized to keep the sticker's pixel aspect. Example: a 300×600 sticker filling the
        // height of a 720×1280 output gets scaleX = 1280*300/600/720 ≈ 0.889.
        if (info.alignTypeY == 7 || info.alignTypeX == 7) {
            if (info.alignTypeY == 7 && info.alignTypeX != 7) {
                //纵向铺满，横向保持宽高比
                scaleX = mOutputHeight * info.width * 1.0f / info.height / mOutputWidth;
                scaleY = 1f;
                // This writes to the shared info object, so the zero anchor stays for every later
                // call and for any other reader of info.
                info.anchorY = 0F;
            } else if (info.alignTypeY != 7) {
                //横向铺满，纵向保持宽高比
                scaleY = mOutputWidth * info.height * 1.0f / info.width / mOutputHeight;
                scaleX = 1F;
                info.anchorX = 0F;
            } else {
                //全拉伸
                scaleX = 1F;
                scaleY = 1F;
            }
        } else {
            // Example for the default case: a 360×640 sticker on a 720×1280 output gives scaleX
            // and scaleY of 0.5. Scale type 1 with scaleValue 0.3 and the same sticker gives
            // scaleX 0.3 and scaleY 640*0.3/360 ≈ 0.533.
            if (info.scaleType == 1) {
                //宽度按给定比例缩放，高度保持宽高比
                scaleX = info.scaleValue;
                scaleY = info.height * scaleX * 1.0f / info.width;
            } else if (info.scaleType == 2) {
                //高度按给定比例缩放，宽度保持宽高比
                scaleY = info.scaleValue;
                scaleX = info.width * scaleY * 1.0f / info.height;
            } else {
                //按贴纸尺寸相对输出尺寸缩放
                scaleY = info.height * 1.0f / mOutputHeight;
                scaleX = info.width * 1.0f / mOutputWidth;
            }
        }
        // Offsets under 1 in magnitude are fractions of the output and larger ones are pixels, so
        // offsetX 36 on width 720 becomes 0.05. The anchor then shifts the position back by its
        // share of the scaled size.
        float move = Math.abs(info.offsetX) < 1 ? info.offsetX : info.offsetX * 1.0f / mOutputWidth;
        newMoveX = move - info.anchorX * scaleX;
        move = Math.abs(info.offsetY) < 1 ? info.offsetY : info.offsetY * 1.0f / mOutputHeight;
        newMoveY = move - info.anchorY * scaleY;
        float[] texCoords = computeTexCoords(newMoveY, newMoveX);
        // The rectangle is exactly scaleX by scaleY in size. Example: scale 0.5, zero offsets and
        // anchors, and default alignment give texCoords (0, 0), so leftTop is (0.5, 0.5) and
        // rightBottom (1, 1). alignTypeX 3 adds 0.5 to x and moves the x range to 0..0.5.
        setVec2Uniform(leftTopLocation, new float[]{1.0f - scaleX - texCoords[0] * 1.0f, 1.0f - scaleY - texCoords[1] * 1.0f});
        setVec2Uniform(rightBottomLocation, new float[]{1.0f - texCoords[0], 1.0f - texCoords[1]});
        // A textureId of -1 means there is no sticker: faceCnt 0 makes the shader output the input
        // color for every fragment, while 1 turns on the rectangle test and blend.
        if (this.textureId != -1) {
            //贴纸纹理绑定到texture3
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            OpenGlUtils.bindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
            GLES20.glUniform1i(blendTextureLocation, 3);
            GLES20.glUniform1i(faceCountLocation, 1);
        } else {
            // face cnt
            GLES20.glUniform1i(faceCountLocation, 0);
        }

    }


    /**
     * Takes y before x but returns {x, y}. alignTypeX 2 adds 1 and 3 adds 0.5 to x, and any other
     * value adds 0; alignTypeY 5 adds 1 and 6 adds 0.5 to y the same way, independently of x.
     */
    private float[] computeTexCoords(float yCoord, float xCoord) {
        float[] textureCoords = new float[2];
        if (info.alignTypeX == 2) {
            textureCoords[0] = xCoord + 1f;
            if (info.alignTypeY == 5) {
                textureCoords[1] = yCoord + 1;
            } else if (info.alignTypeY == 6) {
                textureCoords[1] = yCoord + 0.5F;
            } else {
                textureCoords[1] = yCoord;
            }
        } else if (info.alignTypeX == 3) {
            textureCoords[0] = xCoord + 0.5F;
            if (info.alignTypeY == 5) {
                textureCoords[1] = yCoord + 1;
            } else if (info.alignTypeY == 6) {
                textureCoords[1] = yCoord + 0.5F;
            } else {
                textureCoords[1] = yCoord;
            }
        } else {
            textureCoords[0] = xCoord;
            if (info.alignTypeY == 5) {
                textureCoords[1] = yCoord + 1;
            } else if (info.alignTypeY == 6) {
                textureCoords[1] = yCoord + 0.5F;
            } else {
                textureCoords[1] = yCoord;
            }
        }
        return textureCoords;
    }

    /**
     * mHidden changes only in onOutputSizeChanged, so visibility follows the last size change that
     * had a non-empty hiddenRatios list and non-zero sides.
     */
    @Override
    public boolean isVisible() {
        return !mHidden;
    }
}
