/*
 * Exposes recording, preview, effect, audio, duet/reaction and SLAM-input operations through one
 * process-wide instance that forwards requests to a RecordInvoker held in a single field. The
 * invoker must be installed with setBeautyInvoker before anything else has effect. Until then, and
 * after null is set, nearly every method returns a fixed fallback or does nothing: -1 for int and
 * long results, -1f for floats, null for arrays and objects, false for booleans. Some wrappers
 * fill in fixed values for invoker parameters the caller does not supply. Every caller of
 * getInstance shares the one invoker field.
 */
package com.ss.android.medialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.RestrictTo;

import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.listener.TextureTimeListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.qr.ScanSettings;

import java.nio.ByteBuffer;

@Deprecated
public class RecordManager {
    private static final String TAG = "RecordManager";
    /**
     * The single delegate shared by all users of the singleton; it stays null until
     * setBeautyInvoker runs, and the forwarding methods test it before use.
     */
    private RecordInvoker mfbInvoker;
    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance rather than a partially published one.
     */
    private static volatile RecordManager fbManager;

    /**
     * Lazily creates the instance with double-checked locking. The unlocked check skips
     * synchronization once the instance exists, and the repeated check inside the lock stops two
     * threads that both saw null from each creating their own copy.
     */
    public static RecordManager getInstance() {
        if (fbManager == null) {
            synchronized (RecordManager.class) {
                if (fbManager == null) {
                    fbManager = new RecordManager();
                }
            }
        }

        return fbManager;
    }

    /**
     * Replaces the delegate for every caller of the singleton at once; passing null returns the
     * manager to the state where calls yield their fallback values.
     */
    public void setBeautyInvoker(RecordInvoker mfbInvoker) {
        this.mfbInvoker = mfbInvoker;
    }

    /**
     * Returns -1 without touching anything when no invoker is set, otherwise the invoker's own
     * result, so a -1 produced by the invoker reads the same as the missing-invoker case.
     */
    public int initBeautyPlay(int width, int height, String resourceDir, int eEditVideoType, int frameRate, String toneRes, String strEffectCategory, int fpsFactor) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.initBeautyPlay(width, height, resourceDir, eEditVideoType, frameRate, strEffectCategory, fpsFactor);
    }

    /**
     * Preview-only setup driven by a ScanSettings object instead of explicit size and resource
     * arguments; falls back to -1 with no invoker.
     */
    public int initBeautyPlayOnlyPreview(ScanSettings scanSettings) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.initBeautyPlayOnlyPreview(scanSettings);
    }

    public void setEffectBuildChainType(int eEffectChainType) {
        if (mfbInvoker == null) return;
        mfbInvoker.setEffectBuildChainType(eEffectChainType);
    }

    /**
     * Returns null rather than an array when no invoker is set, so callers must null-check before
     * indexing the position result; the reaction position and scale getters below follow the same
     * rule.
     */
    public int[] updateReactionCameraPosWithRotation(int posInViewX, int posInViewY, int outerWidth, int outerHeight,
                                           float rotation) {
        if (mfbInvoker == null) return null;
        return mfbInvoker.updateReactionCameraPosWithRotation(posInViewX, posInViewY, outerWidth, outerHeight, rotation);
    }

    public int[] updateReactionCameraPos(int posInViewX, int posInViewY, int outerWidth, int outerHeight) {
        if (mfbInvoker == null) return null;
        return mfbInvoker.updateReactionCameraPos(posInViewX, posInViewY, outerWidth, outerHeight);
    }

    public int[] scaleReactionWindow(float ratio) {
        if (mfbInvoker == null) return null;
        return mfbInvoker.scaleReactionWindow(ratio);
    }

    /**
     * Float results use -1f as the no-invoker fallback; callers must tell that apart from a real
     * rotation value themselves.
     */
    public float rotateReactionWindow(float radian) {
        if (mfbInvoker == null) return -1f;
        return mfbInvoker.rotateReactionWindow(radian);
    }

    public float getReactionCamRotation() {
        if (mfbInvoker == null) return -1f;
        return mfbInvoker.getReactionCamRotation();
    }

    public int[] getReactionCameraPosInViewPixel() {
        if (mfbInvoker == null) return null;
        return mfbInvoker.getReactionCameraPosInViewPixel();
    }

    public int[] getReactionCameraPosInRecordPixel() {
        if (mfbInvoker == null) return null;
        return mfbInvoker.getReactionCameraPosInRecordPixel();
    }

    public int[] getReactionPosMarginInViewPixel() {
        if (mfbInvoker == null) return null;
        return mfbInvoker.getReactionPosMarginInViewPixel();
    }

    public void setReactionBorderParam(int width, int color) {
        if (mfbInvoker == null) return;
        mfbInvoker.setReactionBorderParam(width, color);
    }

    /**
     * Boolean results fall back to false with no invoker, so false alone does not show whether the
     * invoker was reached.
     */
    public boolean setReactionMaskImage(String imagePath, boolean isMask) {
        if (mfbInvoker == null) return false;
        return mfbInvoker.setReactionMaskImage(imagePath, isMask);
    }

    public void setDuetCameraPaused(boolean mPaused) {
        if (mfbInvoker == null) return;
        mfbInvoker.setDuetCameraPaused(mPaused);
    }

    public void setReactionPosMargin(int left, int top, int right, int bottom) {
        if (mfbInvoker == null) return;
        mfbInvoker.setReactionPosMargin(left, top, right, bottom);
    }

    /**
     * With no invoker set, every touch point is reported as outside the reaction region.
     */
    public boolean posInReactionRegion(int touchX, int touchY) {
        if (mfbInvoker == null) return false;
        return mfbInvoker.posInReactionRegion(touchX, touchY);
    }

    public void updateReactionBGAlpha(float value) {
        if (mfbInvoker == null) return;
        mfbInvoker.updateReactionBGAlpha(value);
    }

    @Deprecated
    public int enableTTFaceDetect(boolean enable) {
        return -1;
    }

    /**
     * Forwards teardown only; the invoker stays installed afterward, so initBeautyPlay can be
     * called again on the same manager.
     */
    public int uninitBeautyPlay() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.uninitBeautyPlay();
    }

    public void setUseMusic(int useMusic) {
        if (mfbInvoker == null) return;
        mfbInvoker.setUseMusic(useMusic);
    }

    public void setDetectionMode(boolean detectionMode) {
        if (mfbInvoker == null) return;
        mfbInvoker.setDetectionMode(detectionMode);
    }

    /**
     * Each of the three startPlay overloads forwards to the invoker overload with the same
     * parameter list; this one and the next take an output Surface and clip file, the third works
     * from a texture with explicit width and height.
     */
    public int startPlay(Surface surface, String clipFile, int effectCount, int textureId) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.startPlay(surface, clipFile, effectCount, textureId);
    }

    public int startPlay(Surface surface, String clipFile, boolean isOverLap, int effectCount, int textureId) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.startPlay(surface, clipFile, isOverLap, effectCount, textureId);
    }

    public int startPlay(int textureId, int recordType, String recordParam, int textureWidth, int textureHeight) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.startPlay(textureId, recordType, recordParam, textureWidth, textureHeight);
    }

    /**
     * Returns the invoker's stop result, or -1 when there is no invoker.
     */
    public int stopPlay() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.stopPlay();
    }

    /**
     * createEncoder and releaseEncoder only forward; pairing them correctly is left to the caller
     * and the invoker.
     */
    public void createEncoder() {
        if (mfbInvoker == null) return;
        mfbInvoker.createEncoder();
    }

    public void releaseEncoder() {
        if (mfbInvoker == null) return;
        mfbInvoker.releaseEncoder();
    }

    public void setModeChangeState(int changeState) {
        if (mfbInvoker == null) return;
        mfbInvoker.setModeChangeState(changeState);
    }

    /**
     * Hands the new Surface to the invoker; the manager keeps no reference to either the old or
     * the new Surface.
     */
    public int changeSurface(Surface surface) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.changeSurface(surface);
    }

    /**
     * Convenience overload that delegates to the four-argument form with isImage false, so the
     * no-invoker check happens there. Example: initAudioPlayer(ctx, path, 15000) becomes
     * initAudioPlayer(ctx, path, 15000, false).
     */
    public int initAudioPlayer(Context context, String musicPath, long audioTotalDuration) {
        return initAudioPlayer(context, musicPath, audioTotalDuration, false);
    }

    public int initAudioPlayer(Context context, String musicPath, long audioTotalDuration, boolean isImage) {
        if (mfbInvoker == null) return -1;
        // The invoker takes one more boolean than this method exposes, and it is passed false from
        // here.
        return mfbInvoker.initAudioPlayer(context, musicPath, audioTotalDuration, isImage, false);
    }

    public int changeMusicPath(String musicPath) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.changeMusicPath(musicPath);
    }

    public int setMusicTime(long start, long end) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setMusicTime(start, end);
    }

    /**
     * long result; -1 again signals that no invoker is set.
     */
    public long getAudioEndTime() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.getAudioEndTime();
    }

    public void setPreviewSizeRatio(float previewRatio, int videoWidth, int videoHeight) {
        if (mfbInvoker == null) return;
        mfbInvoker.setPreviewSizeRatio(previewRatio, videoWidth, videoHeight);
    }

    /**
     * Both onDrawFrame overloads append a trailing false to the invoker call that callers of this
     * class cannot change.
     */
    public int onDrawFrame(int texture, float[] matrix) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.onDrawFrame(texture, matrix, false);
    }

    public int onDrawFrame(ImageFrame frame) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.onDrawFrame(frame, false);
    }

    public int onDrawFrameTime(double timestamp) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.onDrawFrameTime(timestamp);
    }

    public void updateRotation(float rotationX, float rotationY, float rotationZ) {
        if (mfbInvoker == null) return;
        mfbInvoker.updateRotation(rotationX, rotationY, rotationZ);
    }

    public void setDeviceRotation(float[] rotationMatrix) {
        if (mfbInvoker == null) return;
        mfbInvoker.setDeviceRotation(rotationMatrix);
    }

    /**
     * Single-name shortcut: the name is used as both the path and the filter name, with position
     * 1f. Example: setFilter("warm") calls setFilter("warm", "warm", 1f) on the invoker.
     */
    public int setFilter(String filterName) {
        if (mfbInvoker == null) return -1;
        mfbInvoker.setFilter(filterName, filterName, 1f);
        // The invoker's result is not passed on, so this returns 0 whenever an invoker is set,
        // unlike the three-argument overload, which returns the invoker's value.
        return 0;
    }

    @Deprecated
    public int setFilterPos(float pos) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setFilterPos(pos);
    }

    public int setFilter(String path, String filterName, float pos) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setFilter(path, filterName, pos);
    }

    public int setFilterIntensity(float intensity) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setFilterIntensity(intensity);
    }

    /**
     * This overload sets type, resource and both intensities in one call and returns nothing; the
     * next one sets only type and resource and reports the invoker's result.
     */
    public void setBeautyFace(int faceType, String facePath, float intensity, float beauty4s) {
        if (mfbInvoker == null) return;
        mfbInvoker.setBeautyFace(faceType, facePath, intensity, beauty4s);
    }

    public int setBeautyFace(int faceType, String facePath) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setBeautyFace(faceType, facePath);
    }

    public int setBeautyFaceIntensity(float beautyIntensity, float beauty4sIntensity) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setBeautyFaceIntensity(beautyIntensity, beauty4sIntensity);
    }

    public int setReshape(String shapePath, float shapeStrength, float intensity) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setReshape(shapePath, shapeStrength, intensity);
    }

    public int setFaceMakeUp(String pathMakeUp, float makeUpIntensity, float intensity) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setFaceMakeUp(pathMakeUp, makeUpIntensity, intensity);
    }

    /**
     * Returns false when no invoker is set, like the other boolean methods.
     */
    public boolean setSharedTextureStatus(boolean state) {
        if (mfbInvoker == null) return false;
        return mfbInvoker.setSharedTextureStatus(state);
    }

    public int setSkinTone(String tonePath) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setSkinTone(tonePath);
    }

    public int setIntensityByType(int type, float intensity) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setIntensityByType(type, intensity);
    }

    /**
     * Enable state, keys and position for the blind watermark each go through a separate invoker
     * call; this class stores none of them, so the invoker holds that state.
     */
    public int enableBlindWaterMark(boolean enable) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.enableBlindWaterMark(enable);
    }

    public int setBlindWaterMarkDiffKeys(int key1, int key2) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setBlindWaterMarkDiffKeys(key1, key2);
    }

    public int setBlindWaterMarkPosition(int positionType, int rotation) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setBlindWaterMarkPosition(positionType, rotation);
    }

    public int setVideoQuality(int gearLevel, int videoType) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setVideoQuality(gearLevel, videoType);
    }

    /**
     * The last three invoker arguments are fixed here as two empty strings and true.
     */
    public int startRecord(double lFirstTs, boolean bNotDecreaseDuration, float playFramerate, int iDstFrameRate, int iFrameRateMethod, boolean panoramaVideo) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.startRecord(lFirstTs, bNotDecreaseDuration, playFramerate, iDstFrameRate, iFrameRateMethod, "", "", true);
    }

    public int resetStartTime(long timeInMs, long timeInTraditionalChinese) {
        return -1;
    }

    public int tryRestore(int nBackwardNum, String videoTemplateSavePath) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.tryRestore(nBackwardNum, videoTemplateSavePath);
    }

    /**
     * Forwards the flag unchanged and returns the invoker's result, or -1 with no invoker.
     */
    public int stopRecord(boolean bNotReduceRevertList) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.stopRecord(bNotReduceRevertList);
    }

    public int save() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.save();
    }

    /**
     * Forwards the buffer with its size, position and frame type unchanged; this class neither
     * reads nor advances the ByteBuffer itself.
     */
    public int writeFile(ByteBuffer mData, int size, int pos, int frameType) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.writeFile(mData, size, pos, frameType);
    }

    public int setHardEncoderStatus(boolean mHardCode) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setHardEncoderStatus(mHardCode);
    }

    /**
     * Fills fadeImageDurationUs with 0 and the last two invoker parameters with false and -1.
     * Example: concat(list, img, out, tag) behaves like concat(list, img, 0, out, tag).
     */
    public int concat(String videoListPath, String fadeImage, String outputPath, String tag) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.concat(videoListPath, fadeImage, 0, outputPath, tag, false, -1);
    }

    /**
     * Same fixed false and -1 tail as the shorter overload, with the fade image duration supplied
     * by the caller.
     */
    public int concat(String videoListPath, String fadeImage, int fadeImageDurationUs, String outputPath, String tag) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.concat(videoListPath, fadeImage, fadeImageDurationUs, outputPath, tag, false, -1);
    }

    /**
     * RestrictTo with LIBRARY scope marks this and the following WAV and PCM methods for use
     * inside the same library; lint reports calls from other libraries.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int initAudioConfig(int samplerate, int bitpersample, int numchannels, int transcode, int volume) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.initAudioConfig(samplerate, bitpersample, numchannels, transcode, volume);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int initWavFile(int sampleRate, int channels, double duration) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.initWavFile(sampleRate, channels, duration);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int addPCMData(byte[] pcmData, int effectNodeIdx) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.addPCMData(pcmData, effectNodeIdx);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int closeWavFile(boolean addPCMData) {
        if (mfbInvoker == null) return -1;
        // The close result is kept and returned; save runs afterward and its result is dropped, so
        // a failing save does not change what the caller sees.
        int ret = mfbInvoker.closeWavFile(addPCMData);
        // save repeats the invoker check, which already passed above, and forwards to the
        // invoker's save.
        save();
        return ret;
    }

    public long getEndFrameTime() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.getEndFrameTime();
    }

    public int deleteLastFrag() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.deleteLastFrag();
    }

    public int clearFragFile() {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.clearFragFile();
    }

    public void resetPerfStats() {
        if (mfbInvoker == null) return;
        mfbInvoker.resetPerfStats();
    }

    public int setPlayLength(long timeInMs) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setPlayLength(timeInMs);
    }

    public int initMediaCodecSurface(Surface mediaCodecSurface) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.initMediaCodecSurface(mediaCodecSurface);
    }

    public void uninitAudioPlayer() {
        if (mfbInvoker == null) return;
        mfbInvoker.uninitAudioPlayer();
    }

    /**
     * Forwards the caller's byte array and requested length as they are; with no invoker the array
     * is left untouched.
     */
    public void onAudioCallback(byte[] data, int needLength) {
        if (mfbInvoker == null) return;
        mfbInvoker.onAudioCallback(data, needLength);
    }

    public void setOnOpenGLCallback(Common.IOnOpenGLCallback callback){
        if (mfbInvoker == null) return ;
        mfbInvoker.setOnOpenGLCallback(callback);
    }

    /**
     * Inserts a fixed 0 as the fourth invoker argument between isSave and the two callbacks, which
     * are forwarded unchanged.
     */
    public int shotScreen(String imagePath, int[] rgbaBuffer, boolean isSave,
                          RecordInvoker.OnPictureCallback onPictureCallback,
                          Common.IShotScreenCallback shotScreenCallback) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.shotScreen(imagePath, rgbaBuffer, isSave, 0, onPictureCallback, shotScreenCallback);
    }

    public int slamDeviceConfig(boolean testMode, int duetType, 
                                boolean duetAdjustEnable, boolean reverseEnable,
                                boolean use3DARMode, boolean useFixARMode,
                                String customCalibPath) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamDeviceConfig(duetAdjustEnable, reverseEnable, use3DARMode, useFixARMode);
    }

    /**
     * The acceleration, gyroscope and gravity ingest methods each pass three axis values plus a
     * timestamp; orientation, below, takes an array instead.
     */
    public int slamProcessIngestAcc(double x, double y, double z, double timestamp) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessIngestAcc(x, y, z, timestamp);
    }

    public int slamProcessIngestGyr(double x, double y, double z, double timestamp) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessIngestGyr(x, y, z, timestamp);
    }

    public int slamProcessIngestGra(double x, double y, double z, double timestamp) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessIngestGra(x, y, z, timestamp);
    }

    /**
     * Same fallback as its neighbours, written as a positive check: the invoker is called when
     * present, otherwise -1 is returned.
     */
    public int slamProcessIngestOri(double[] ori, double timestamp) {
        if (mfbInvoker != null) {
            return mfbInvoker.slamProcessIngestOri(ori, timestamp);
        }
        return -1;
    }

    public int slamProcessTouchEvent(float touchX, float touchY) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessTouchEvent(touchX, touchY);
    }

    public int processTouchEvent(float alpha, float beta) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.processTouchEvent(alpha, beta);
    }

    public int slamProcessTouchEventByType(int touchType, float touchX, float touchY, int touchEvent) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessTouchEventByType(touchType, touchX, touchY, touchEvent);
    }

    public int slamProcessPanEvent(float fromX, float fromY, float toX, float toY, float vx) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessPanEvent(fromX, fromY, toX, toY, vx);
    }

    public int slamProcessScaleEvent(float scaleFactor, float scaleCenter) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessScaleEvent(scaleFactor, scaleCenter);
    }

    public int slamProcessRotationEvent(float rotate, float rotateCenter){
        if (mfbInvoker == null) return -1;
        return mfbInvoker.slamProcessRotationEvent(rotate, rotateCenter);
    }

    /**
     * The listener is installed through the invoker's setTextureTimeListener; the method name
     * differs, but the listener is passed through unchanged.
     */
    public void setTextureDeltaListener(TextureTimeListener listener){
        if (mfbInvoker == null) return;
        mfbInvoker.setTextureTimeListener(listener);
    }

    public void setDetectInterval(int detectInterval){
        if (mfbInvoker == null) return;
        mfbInvoker.setDetectInterval(detectInterval);
    }

    public void pauseEffectAudio(boolean pause){
        if(mfbInvoker == null) return;
        mfbInvoker.pauseEffectAudio(pause);
    }

    public void enableEffectBGM(boolean enable) {
        if(mfbInvoker == null) return;
        mfbInvoker.enableEffectBGM(enable);
    }

    public void enableEffect(boolean enable) {
        if(mfbInvoker == null) return;
        mfbInvoker.enableEffect(enable);
    }

    public void enableAbandonFirstFrame(boolean enable) {
        if(mfbInvoker == null) return;
        mfbInvoker.enableAbandonFirstFrame(enable);
    }

    public void setDropFrames(int frames) {
        if(mfbInvoker == null) return;
        mfbInvoker.setDropFrames(frames);
    }

    public int setSlamFace(Bitmap faceImage) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setSlamFace(faceImage);
    }

    public int getSlamFaceCount() {
        if(mfbInvoker == null) return -1;
        return mfbInvoker.getSlamFaceCount();
    }

    /**
     * The index is not checked against getSlamFaceCount here; any bounds handling is up to the
     * invoker.
     */
    public void chooseSlamFace(int index) {
        if(mfbInvoker == null) return;
        mfbInvoker.chooseSlamFace(index);
    }

    /**
     * Appends a fixed false as the invoker's last argument after loop.
     */
    public void initDuet(String filePath, float voiceWeight, float bgmWeight, float duetWeight, boolean loop){
        if(mfbInvoker == null) return;
        mfbInvoker.initDuet(filePath, voiceWeight, bgmWeight, duetWeight, loop, false);
    }

    public void changeDuetVideo(String videoPath, String audioPath){
        if(mfbInvoker == null) return;
        mfbInvoker.changeDuetVideo(videoPath, audioPath);
    }

    /**
     * Returns false when no invoker is set, matching the other boolean wrappers.
     */
    public boolean previewDuetVideo() {
        if(mfbInvoker != null)
            return mfbInvoker.previewDuetVideo();
        else
            return false;
    }

    /**
     * Does nothing without an invoker, and there is no return value to signal that.
     */
    public void setPreviewDuetVideoPaused(boolean state) {
        if(mfbInvoker != null)
            mfbInvoker.setPreviewDuetVideoPaused(state);
    }

    public void initReaction(Context context, String videoPath, String audioPath){
        if(mfbInvoker == null) return;
        mfbInvoker.initReaction(context, videoPath, audioPath);
    }

    public void setAlgorithmChangeMsg(int dstResultType, boolean checkChanged) {
        if(mfbInvoker == null) return;
        mfbInvoker.setAlgorithmChangeMsg(dstResultType, checkChanged);
    }

    public int setHandDetectLowpower(boolean enable) {
        if(mfbInvoker == null) return -1;
        return mfbInvoker.setHandDetectLowpower(enable);
    }

    public void sendEffectMsg(int msgId, long arg1, long arg2, String extraInfo) {
        if(mfbInvoker == null) return;
        mfbInvoker.sendEffectMsg(msgId, arg1, arg2, extraInfo);
    }

    /**
     * Forwards to the invoker; the manager itself holds no pending work to cancel.
     */
    public void cancelAll() {
        if(mfbInvoker == null) return;
        mfbInvoker.cancelAll();
    }

    public void changeOutputVideoSize(int width, int height) {
        if(mfbInvoker == null) return;
        mfbInvoker.changeOutputVideoSize(width, height);
    }

    /**
     * Source frame, timing values and callback go to the invoker unchanged; -1 is returned when
     * there is no invoker.
     */
    public int renderPicture(ImageFrame source, int offsetTime, int renderTime, RecordInvoker.OnPictureCallbackV2 onPictureCallbackV2){
        if (mfbInvoker == null) return -1;
        return mfbInvoker.renderPicture(source, offsetTime, renderTime, onPictureCallbackV2);
    }

    public boolean isStickerEnabled() {
        if (mfbInvoker == null) return false;
        return mfbInvoker.isStickerEnabled();
    }

    public int setSticker(Bitmap sticker, int alpha, int mode) {
        if (mfbInvoker == null) return -1;
        return mfbInvoker.setSticker(sticker, alpha, mode);
    }

    /**
     * The open flag and callback go to the invoker unchanged; unRegisterFaceResultCallback below
     * is the separate removal call.
     */
    public void registerFaceResultCallback(boolean open, RecordInvoker.FaceResultCallback faceResultCallback) {
        if (mfbInvoker == null) return;
        mfbInvoker.registerFaceResultCallback(open, faceResultCallback);
    }

    public void unRegisterFaceResultCallback() {
        if(mfbInvoker == null) return;
        mfbInvoker.unRegisterFaceResultCallback();
    }

    /**
     * A null result may mean that no invoker is set or that the invoker itself returned null.
     */
    public EnigmaResult getEnigmaResult() {
        if(mfbInvoker == null) return null;
        return mfbInvoker.getEnigmaResult();
    }

    public void registerHandDetectCallback(int[] detectTypes, RecordInvoker.OnHandDetectCallback onHandDetectCallback) {
        if (mfbInvoker == null) return;
        mfbInvoker.registerHandDetectCallback(detectTypes, onHandDetectCallback);
    }

    /**
     * The node description is passed on as a string; this class neither parses nor validates it.
     */
    public int setMusicNodes(String nodeJson) {
        if(mfbInvoker == null) return -1;
        return mfbInvoker.setMusicNodes(nodeJson);
    }

    public void useLargeMattingModel(boolean largeModel) {
        if(mfbInvoker == null) return;
        mfbInvoker.useLargeMattingModel(largeModel);
    }

    public int initImageDrawer(int type) {
        if(mfbInvoker == null) return -1;
        return mfbInvoker.initImageDrawer(type);
    }

    public int bindEffectAudioProcessor(int mode, int num, boolean is_linear_algorithm) {
        if(mfbInvoker == null) return -1;
        return mfbInvoker.bindEffectAudioProcessor(mode, num, is_linear_algorithm);
    }

    /**
     * Key and path are forwarded as strings; this class keeps no render cache of its own, and
     * setRenderCacheString below works the same way.
     */
    public void setRenderCacheTexture(String key, String path) {
        if(mfbInvoker == null) return;
        mfbInvoker.setRenderCacheTexture(key, path);
    }

    public void setRenderCacheString(String key, String value) {
        if(mfbInvoker == null) return;
        mfbInvoker.setRenderCacheString(key, value);
    }

    /**
     * Only forwards the callback; with no invoker it is dropped and never registered.
     */
    public void setRunningErrorCallback(RecordInvoker.OnRunningErrorCallback onRunningErrorCallback) {
        if(mfbInvoker == null) return;
        mfbInvoker.setRunningErrorCallback(onRunningErrorCallback);
    }

    /**
     * Same fallback pattern written as a positive check; does nothing when no invoker is set.
     */
    public void setForceAlgorithmCnt(int cnt) {
        if(mfbInvoker != null) {
            mfbInvoker.setForceAlgorithmCnt(cnt);
        }
    }

}
