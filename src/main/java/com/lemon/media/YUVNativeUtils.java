package com.lemon.media;

public class YUVNativeUtils {

    /**
     * alignSize is passed through to the native conversion.
     */
    public static native void YUV420PtoRGBA(byte yuvData[], int width, int height, byte rgbaData[], int alignSize);
    public static native void YUVJ420PtoRGBA(byte yuvData[], int width, int height, byte rgbaData[], int alignSize);
    public static native void YUV420PtoRGBAUseHandle(long handle, int width, int height, byte rgData[], int alignSize);
    public static native void NV12toRGBA(byte nv12[], int width, int height, byte rgbaData[]);

    /**
     * 旋转图片
     * @param src 源数据
     * @param width 源宽度
     * @param height 源长度
     * @param rotateDegrees 旋转的角度 0 90 180 270
     * @param dstData 目标数据
     * @param dstWidth 目标宽度
     * @param dstHeight 目标长度
     */
    public static native void rotateBitmap(byte src[], int width, int height, int rotateDegrees, byte dstData[], int dstWidth, int dstHeight);

    /**
     * The crop rectangle starts at (left, top) and is dstWidth by dstHeight in size.
     */
    public static native void cropBitmap(byte src[], int width, int height, byte dstData[], int left, int top, int dstWidth, int dstHeight);

}
