/*
 * Stand-in for the video engine's listener interfaces, with the callbacks the app and the
 * recorder use.
 */
package com.ss.android.vesdk;

import java.util.List;

import org.json.JSONObject;

public class VEListener {
    public interface VECallListener {
        void onDone(int result);
    }

    public interface VEConcatListener {
        void onDone(int ret, String videoPath, String audioPath);
    }

    public interface VECameraStateListener {
        void cameraOpenSuccess();

        void cameraOpenFailed(int errcode);
    }

    public interface VECameraStateExtListener extends VECameraStateListener {
        void onError(int ret, String msg);

        void onInfo(int infoType, int ext, String msg);
    }

    public interface VERecorderStateListener {
        void onNativeInit(int ret, String msg);

        void onHardEncoderInit(boolean success);
    }

    public interface VERecorderStateExtListener extends VERecorderStateListener {
        void onInfo(int ret, int extra, String msg);

        void onError(int ret, String msg);
    }

    public interface VERecorderPreviewListener {
        void onPreviewResult(int ret, String msg);
    }

    public interface VEAudioRecorderStateListener {
        void audioRecorderOpenFailed(int ret, String msg);

        void onAudioRecordError();

        void onPCMDataAvailable(byte[] data, int len);

        void onStartRecord(int ret, int sampleRate, int channel);

        void onStopRecord(boolean success);
    }

    public interface VEAudioRecordStateCallback {
        void onState(int state);
    }

    public interface VEPreviewSizeCallback {
        VESize setPreviewSize(List<VESize> supportList);
    }

    public interface VEPictureSizeCallback {
        VESize setPictureSize(List<VESize> photoList, List<VESize> photoEffectSizes);
    }

    public interface VECameraFpsConfigCallback {
        int[] config(List<int[]> fpsList);
    }

    public interface VEFirstFrameListener {
        void onRendered();
    }

    public interface VEApplogListener {
        void onInternalEventV3(String event, JSONObject params, String secondAppId, String secondAppName, String productType);
    }

    public interface VEEditorCompileListener {
        void onCompileDone();

        void onCompileError(int error, int ext, float f, String msg);

        void onCompileProgress(float progress);
    }

    public interface VEEditorSeekListener {
        void onSeekDone(int pos);
    }

    public interface VEAudioDisplayListener {
        void onDisplayCallback(int ret, int ext);
    }
}
