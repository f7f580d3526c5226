package com.xt.libcaptureassist.stream

import java.nio.ByteBuffer

/**
 * 视频帧输出数据[ByteBuffer] -> 写入到输出
 *
 */
interface FrameSink {
    /**
     * 将一帧的buffer数据写入到输出
     */
    fun writeFrame(byteBuffer: ByteBuffer, width: Int, height: Int)

    /**
     * 停止写入帧
     */
    fun stop()
}
