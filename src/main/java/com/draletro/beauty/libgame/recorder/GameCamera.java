package com.draletro.beauty.libgame.recorder;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.camera.CameraOpenListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.vesdk.VERecorder;

/**
 * 游戏录制用的相机：打开、切换、对焦、缩放与预览控制，特效消息与底层初始化的监听，
 * 以及承载预览与录制的录制器
 */
public interface GameCamera {
    VERecorder getRecorder();

    /**
     * @param cameraIndex 0 后置，1 前置
     */
    void openCamera(int cameraIndex, CameraOpenListener listener);

    void switchCamera(int cameraType, CameraOpenListener listener);

    /**
     * 在预览视图 (width, height) 内的点 point 对焦；点不在视图内时不对焦并返回 false
     */
    boolean focusAt(int width, int height, float density, float[] point);

    void setZoom(float zoom);

    void startPreview();

    void pausePreview();

    void resumeCamera(boolean restartPreview);

    void close();

    void setNativeInitListener(NativeInitListener listener);

    void removeNativeInitListener(NativeInitListener listener);

    void registerMessageListener(MessageCenter.Listener listener);

    void unregisterMessageListener(MessageCenter.Listener listener);
}
