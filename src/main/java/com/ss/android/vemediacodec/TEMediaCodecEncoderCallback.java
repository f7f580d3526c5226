/*
 * Encoder callbacks: draw a frame into the input surface, and receive each encoded frame.
 */
package com.ss.android.vemediacodec;

public interface TEMediaCodecEncoderCallback {
    /**
     *  通知用户往输入surface填充数据
     */
    void onFillInputSurface(TEMediaFrame frame);

    /**
     * 编码器出码数据回调
     */
    void onEncodedFrameAvailable(TEMediaFrame frame);
}
