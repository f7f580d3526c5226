/*
 * Makes an ordered list of sticker filters act as one filter, forwarding size, orientation,
 * detection, lifecycle, audio and per-frame calls to each sticker in list order. The constructor
 * numbers stickers by position and marks them hidden. onInit builds one GL program through the
 * first sticker and shares it with the rest. onDraw passes the input through the first sticker's
 * drawDirect, then brackets every sticker's onDraw with a single beginDraw and endDraw. When the
 * list is null each method skips its sticker loop, though the overrides that call the base class
 * still make that call.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageAudioFilter;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilter;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.FaceInfo;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * 多个贴纸组件组成的组
 */
public class DynamicStickerGroup extends GPUImageAudioFilter {
    /**
     * 按照hideLevel排列
     */
    private List<DynamicStickerBase> stickers;//贴纸集合

    public DynamicStickerGroup(List<DynamicStickerBase> ds) {
        stickers = ds;
        if (ds == null || ds.isEmpty()) {
            return;
        }
        // A sticker's hide level is its list index, so list order is hideLevel order; every
        // sticker starts out hidden.
        for (int i = 0; i < ds.size(); i++) {
            ds.get(i).setHideLevel(i);
            ds.get(i).setHidden(true);
        }
    }

    @Override
    public void onInit() {
        if (null == stickers || stickers.isEmpty()) {
            return;
        }
        // 第一个贴纸创建program，其余贴纸共用该program
        stickers.get(0).init();
        // The handle is read only after the first sticker's init() has run. Each later sticker
        // gets it through setSharedProgram before its own onInit, so that call order must hold.
        int program = stickers.get(0).getProgram();
        for (int i = 1; i < stickers.size(); ++i) {
            stickers.get(i).setSharedProgram(program);
            stickers.get(i).onInit();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        if (null == stickers) {
            return;
        }
        // An empty list draws nothing, not even drawDirect. With one sticker, index 0 is also the
        // last, so it runs drawDirect, beginDraw, onDraw and endDraw in that order. With three,
        // beginDraw runs once before sticker 0's onDraw and endDraw once after sticker 2's.
        for (int i = 0; i < stickers.size(); ++i) {
            DynamicStickerBase cur = stickers.get(i);
            if (0 == i) {
                cur.drawDirect(textureId, cubeBuffer, textureBuffer);
                cur.beginDraw();
            }
            cur.onDraw(textureId, cubeBuffer, textureBuffer);
            if (i == stickers.size() - 1)   cur.endDraw();
        }
    }

    @Override
    public FaceInfo[] onDetect(DetectFrame detectFrame, int width, int height) {
        if (null != stickers) {
            for (DynamicStickerBase ds: stickers) {
                ds.onDetect(detectFrame, width, height);
            }
        }
        // Each sticker's own detect result is discarded; the group returns what the base class
        // computes for the same frame.
        return super.onDetect(detectFrame, width, height);
    }

    /**
     * Does nothing for the group; its drawing happens in onDraw.
     */
    @Override
    public void drawIfVisible() {

    }

    @Override
    public void onDestroy() {
        // The group's own base-class teardown runs before each sticker's; pause, resume and
        // releaseNoGLESRes below keep the same base-then-stickers order.
        super.onDestroy();
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.onDestroy();
        }
    }


    @Override
    public void pause() {
        super.pause();
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.resume();
        }
    }


    @Override
    public void releaseNoGLESRes() {
        super.releaseNoGLESRes();
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.releaseNoGLESRes();
        }
    }


    @Override
    public void setPhoneDirection(int direction) {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.setPhoneDirection(direction);
        }
    }

    @Override
    public void setMirrorEnabled(boolean enableMirror) {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.setMirrorEnabled(enableMirror);
        }
    }

    @Override
    public void setImageWidth(int mImageWidth) {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.setImageWidth(mImageWidth);
        }
    }

    @Override
    public void setImageHeight(int mImageHeight) {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.setImageHeight(mImageHeight);
        }
    }

    @Override
    public void setImageInfo(int width, int height, int angleToUse) {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.setImageInfo(width, height, angleToUse);
        }
    }

    @Override
    public void setFaceCount(int face_cnt) {

        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.setFaceCount(face_cnt);
        }
    }

    /**
     * Returns the list given to the constructor, not a copy, so changes to it change what the
     * group forwards to and draws.
     */
    public List<DynamicStickerBase> getStickers() {
        return stickers;
    }

    /**
     * Always false for the group, whatever its stickers report.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void processFrame(int timeStamp, FloatBuffer cubeBuffer) {
        if (null == stickers) {
            return;
        }
        for (GPUImageFilter ds : stickers) {
            ds.processFrame(timeStamp, cubeBuffer);
        }
    }

    /**
     * 暂停声音
     */
    @Override
    public void pauseAudio() {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.pauseAudio();
        }
    }

    /**
     * 恢复声音
     */
    @Override
    public void resumeAudio() {
        if (null == stickers) {
            return;
        }
        for (DynamicStickerBase ds : stickers) {
            ds.resumeAudio();
        }
    }

}
