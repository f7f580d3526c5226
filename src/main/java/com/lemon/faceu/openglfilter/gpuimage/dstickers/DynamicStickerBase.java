/*
 * Base filter for stickers drawn as a sequence of frames. Each updateFrame call uses the sticker
 * item's trigger action and the face detection result to decide whether playback is active. It
 * derives a frame index from either the wall clock or the base class's elapsed time, loads that
 * frame from a merged resource file or a numbered PNG, and uploads it into textureId, which
 * subclasses bind while drawing. textureId is -1 whenever no frame is uploaded. The hidden flag
 * and hide level gate drawing, and pause freezes the frame index.
 */
package com.lemon.faceu.openglfilter.gpuimage.dstickers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.lemon.faceu.openglfilter.common.BitmapLoader;
import com.lemon.faceu.openglfilter.common.FilterCompat;
import com.lemon.faceu.openglfilter.gpuimage.base.GPUImageFilterE;
import com.lemon.faceu.openglfilter.gpuimage.base.MResFileIndexReader;
import com.lemon.faceu.openglfilter.gpuimage.base.MResFileReaderBase;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.components.log.Logger;
import com.lemon.faceu.sdk.utils.SizeUtil;
import com.lm.components.utils.StringUtils;

import java.io.IOException;
import java.nio.FloatBuffer;

public class DynamicStickerBase extends GPUImageFilterE {

    static final String TAG = "DynamicStickerBase";
    static final int STATE_IDLE = 0;       // 待机
    static final int STATE_ACTIVE = 1;     // 激活状态

    protected int textureId;

    int index;
    protected SizeUtil.Size textureSize = new SizeUtil.Size(0, 0);

    MResFileIndexReader mergeResReader = null;

    /**
     * Index of the frame now held in textureId; -1 forces the next updateFrame to load a frame.
     */
    int lastIndex = -1;
    /**
     * Wall-clock start of the current run in milliseconds; -1 until the next active frame sets it.
     */
    long startTimeMs = -1;

    StickerItem stickerItem;

    String mUrlPrefix;

    /**
     * Becomes ACTIVE when the trigger fires, and IDLE when the trigger is released without
     * keepAfterTrigger or when a non-looping sequence ends.
     */
    int playState = STATE_IDLE;
    boolean paused = false;

    Bitmap mCachedBitmap;

    private  boolean hidden = false;
    private  int hideLevel = -1;

    public DynamicStickerBase(StickerItem stickerItem, String sPrefix, String vShader, String fShader) {
        // Shaders given in the sticker item override the subclass defaults whenever they are
        // non-empty.
        super(StringUtils.isEmpty(stickerItem.vertexShader) ? vShader : stickerItem.vertexShader,
                StringUtils.isEmpty(stickerItem.fragmentShader) ? fShader : stickerItem.fragmentShader);

        mUrlPrefix = sPrefix;
        this.stickerItem = stickerItem;
        this.filterName = this.stickerItem.name;

        String dstickerPath = sPrefix.substring("file://".length());
        Pair<String, String> mergeResPath = MResFileReaderBase.tryGetMergeFile(dstickerPath);
        // A null result leaves mergeResReader null, so frames load only as separate PNG files.
        if (null != mergeResPath) {
            mergeResReader = new MResFileIndexReader(dstickerPath + "/" + mergeResPath.first,
                    dstickerPath + "/" + mergeResPath.second);
        }
    }

    @Override
    public void drawIfVisible() {
        if (isVisible()) {
            super.drawIfVisible();
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        if (mergeResReader != null) {
            try {
                mergeResReader.init();
            } catch (IOException e) {
                Logger.e(TAG, "init merge res reader failed", e);
                // Clearing the reader makes updateFrame fall back to per-frame PNG files.
                mergeResReader = null;
            }
        }

        textureId = -1;
        if(!StringUtils.isEmpty(stickerItem.mediaName) && mUrlPrefix.startsWith("file://")) {
            Uri uri = Uri.parse(mUrlPrefix.substring("file://".length()) + "/" + stickerItem.mediaName);
            setMediaUri(uri);
            setMediaLooping(stickerItem.looping);
        }
    }

    @Override
    public void resetPlayback() {
        super.resetPlayback();
        // Clearing both values restarts the wall clock and forces the next frame to reload.
        startTimeMs = -1;
        lastIndex = -1;
    }

    @Override
    public void updateFrame() {
        super.updateFrame();

        // 需要人脸但无人脸时直接返回
        if (faceDetectResult.faceCount <= 0 && requiresFace()) {
            startTimeMs = -1;
            stop();
            return;
        }

        // Action 2 always triggers; actions 17 and 5 both test a raised eyebrow; any other action
        // code never triggers.
        boolean shouldStart = 17 == stickerItem.triggerAction && faceDetectResult.isEyebrowRaised() ||
                stickerItem.triggerAction == 0 && faceDetectResult.isMouthOpen() ||
                2 == stickerItem.triggerAction ||
                3 == stickerItem.triggerAction && faceDetectResult.isEyeBlink() ||
                stickerItem.triggerAction == 10 && faceDetectResult.isLipPursed() ||
                stickerItem.triggerAction == 14 && faceDetectResult.isHeadTurnedLeft() ||
                stickerItem.triggerAction == 13 && faceDetectResult.isHeadTurnedRight() ||
                stickerItem.triggerAction == 15 && faceDetectResult.isHeadRaised() ||
                stickerItem.triggerAction == 11 && faceDetectResult.isHeadLowered() ||
                stickerItem.triggerAction == 12 && faceDetectResult.isHeadShaking() ||
                (5 == stickerItem.triggerAction && faceDetectResult.isEyebrowRaised());

        // Without a trigger and without keepAfterTrigger, playback returns to idle. With
        // keepAfterTrigger it stays in its current state, so a sticker that once fired keeps
        // playing until its non-looping sequence ends.
        if (!shouldStart && !stickerItem.keepAfterTrigger) {
            playState = STATE_IDLE;
            stop();
            this.startTimeMs = -1;
        } else if (shouldStart) {
            playState = STATE_ACTIVE;
            start();
        } else if (playState == STATE_IDLE) {
            stop();
        }

        if (playState != STATE_ACTIVE) {
            OpenGlUtils.deleteTexture(textureId);
            textureId = -1;
            lastIndex = -1;
            return;
        }

        if (startTimeMs == -1) {
            startTimeMs = System.currentTimeMillis();
        }

        if (!paused) {
            // Trigger type 1001 times frames from startTimeMs, other types from elapsedTime;
            // frameDuration must be non-zero. With a 40 ms duration and 1000 ms elapsed, the index
            // is 25.
            if (triggerType == 1001) {
                index = (int) (((System.currentTimeMillis() - startTimeMs)) / stickerItem.frameDuration);
            } else {
                index = elapsedTime / stickerItem.frameDuration;
            }
        }

        // Past the last frame, a non-looping sticker frees its texture and goes idle. A looping
        // one restarts its clock at frame 0, or wraps by modulo: with 20 frames, index 25 becomes
        // 5.
        if (index >= stickerItem.frameCount) {
            if (!stickerItem.looping) {
                this.startTimeMs = -1;
                OpenGlUtils.deleteTexture(textureId);
                textureId = -1;
                lastIndex = -1;
                playState = STATE_IDLE;
                return;
            } else {
                if (triggerType == 1001) {
                    index = 0;
                    startTimeMs = System.currentTimeMillis();
                } else {
                    index = index % stickerItem.frameCount;
                }
            }
        }

        // A negative index can arise if the clock goes back below startTimeMs; it is clamped to
        // frame 0.
        if (index < 0) {
            index = 0;
            Logger.e(TAG, "currentTimeMills: %d, mStartTimes: %d", System.currentTimeMillis(), startTimeMs);
        }

        // The frame already in the texture is not loaded again.
        if (lastIndex == index) {
            return;
        }

        // Fires each time frame 0 is newly loaded, including after a loop wraps back to it.
        if(0 == index && stickerItem.notifyFirstFrame) {
            this.onFirstFrame();
        }

        Bitmap bitmap = null;
        if (null != mergeResReader) {
            bitmap = mergeResReader.loadBitmapAtIndex(index, mCachedBitmap);
        }

        if (null == bitmap) {
            // Frames are named with a three-digit index, for example name_007.png for index 7.
            String fName = String.format(stickerItem.name + "_%03d.png", index);
            if(mUrlPrefix.startsWith("file://")) {
                bitmap = BitmapLoader.loadBitmap(mUrlPrefix.substring("file://".length()) + "/" + fName);
            }
        }

        // A frame of a new size deletes the old texture so loadTexture creates a fresh one;
        // onTextureSizeChanged runs only when an old texture existed and noFaceuAssist is off.
        if(null != bitmap && (bitmap.getWidth() != textureSize.width || bitmap.getHeight() != textureSize.height)) {
            if(-1 != textureId && !FilterCompat.noFaceuAssist) {
                onTextureSizeChanged();
            }

            OpenGlUtils.deleteTexture(textureId);
            textureId = -1;
            textureSize.width = bitmap.getWidth();
            textureSize.height = bitmap.getHeight();
        }

        if(null != bitmap) {
            textureId = OpenGlUtils.loadTexture(bitmap, textureId, false);
            lastIndex = index;
        } else {
            // A missing frame leaves lastIndex at -1, so the next call tries to load again.
            OpenGlUtils.deleteTexture(textureId);
            textureId = -1;
            lastIndex = -1;
        }

        mCachedBitmap = bitmap;
    }

    @Override
    public int getStickerType() {
        return stickerItem.stickerType;
    }

    @Override
    public void onDestroy() {
        OpenGlUtils.deleteTexture(textureId);
        textureId = -1;
        lastIndex = -1;
        hideLevel = -1;
        hidden = false;
        super.onDestroy();
    }

    public void setHidden(boolean hide)
    {
        hidden = hide;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHideLevel(int level)
    {
        hideLevel = level;
    }

    public int getHideLevel()
    {
        return hideLevel;
    }

    protected boolean isVisible()
    {
        // A hide level of 0 keeps the sticker visible even when it is hidden; canDraw uses the
        // same rule.
        return !hidden || hideLevel == 0;
    }

    protected boolean canDraw()
    {
        return !hidden || hideLevel == 0;
    }

    public void drawDirect(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Calls the base class drawing directly, skipping any onDraw override a subclass defines.
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void pause() {
        // Only stops recomputing the index; startTimeMs keeps running, so on resume a wall-clock
        // sticker jumps ahead by the paused time.
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    /**
     * Subclasses return false to play without a detected face.
     */
    protected boolean requiresFace() {
        return true;
    }

    /**
     * No-op hooks run around each per-face quad; subclasses override them to set up GL state.
     */
    public void beginDraw(){}
    public void endDraw(){}
}
