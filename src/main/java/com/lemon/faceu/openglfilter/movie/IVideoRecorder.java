/*
 * Contract for a video recorder: start, stop and release, a filter and output file, output size
 * changes, and per-frame texture input that returns a Semaphore, like IImageReader.frameAvailable.
 */
package com.lemon.faceu.openglfilter.movie;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Semaphore;

public interface IVideoRecorder {

    /**
     * Values reported by getRecorderType; RecorderType has source retention only, so it exists
     * just at compile time.
     */
    int TYPE_SYNC = 1;
    int TYPE_ASYNC = 2;
    int TYPE_HARDWARE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RecorderType {
    }

    @RecorderType
    int getRecorderType();

    //开始输出
    void startRecord();

    //结束输出
    void stopRecord();

    void release();

    void setFilter(GPUImageFilter imageFilter);

    //获取视频存放路径
    File getOutputFile();

    //输出尺寸变化
    void onOutputSizeChanged(int width, int height);

    //数据回写过程
    Semaphore onFrameAvailable(int textureId, long timestamp, boolean mirrored);

    void invalidAllFrame();
}
