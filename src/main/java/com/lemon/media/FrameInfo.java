/*
 * Holds one frame for the native decode calls: its bytes, a timestamp in microseconds, track,
 * length and size.
 */
package com.lemon.media;

public class FrameInfo {
    public byte[] data;         // 渲染数据，调用者持有引用；
    public long pts;            // 单位为us；
    public int trackIndex;
    public long len;
    public int width;           // 视频的宽度
    public int height;          // 视频的高度
    public boolean jpeg;        // 是否是jpeg形式
}
