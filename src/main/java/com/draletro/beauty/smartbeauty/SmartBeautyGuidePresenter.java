/*
 * Presenter for the guide. startRecognition arms a ten-second timeout on a main-thread handler. If
 * recognizing is still true when the timeout fires, the flag is cleared, stopComposer runs and the
 * view is told recognition failed. initialize, resume and pause map to the controller's init,
 * start and stop, and release cancels the timeout and resets the controller.
 */
package com.draletro.beauty.smartbeauty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.effect.adjust2.ComposerApi;
import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.smartbeauty.face.FaceBeautyParser;
import com.draletro.beauty.smartbeauty.face.SmartBeautyController;

public class SmartBeautyGuidePresenter implements SmartBeautyController.ResultListener, RecognitionContract.Presenter {

    private ComposerApi composer;
    public Handler handler = new Handler(Looper.getMainLooper());
    public RecognitionContract.View2 view;
    /**
     * Guards the timeout: once this is cleared, a queued timeout that still fires does nothing.
     */
    public volatile boolean recognizing;
    SmartBeautyController controller;

    public SmartBeautyGuidePresenter(RecognitionContract.View2 view, SmartBeautyController controller) {
        this.view = view;
        this.controller = controller;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (recognizing) {
                    recognizing = false;
                    stopComposer();
                    SmartBeautyGuidePresenter.this.view.showRecognitionFailure();
                }
            }
        };
    }

    @Override
    public void setRecognizer(FaceBeautyParser recognitionModel) {

    }

    @Override
    public void onResult(EffectInfo2 effectInfo) {
        // Results are passed straight to the view on the calling thread, with no switch to the
        // handler.
        view.onEffectDataChanged(effectInfo);
    }

    private Runnable timeoutTask;

    @Override
    public void startRecognition() {
        recognizing = true;
        // 10000 ms. Each call queues another timeout, and each one re-checks recognizing when it
        // runs.
        handler.postDelayed(timeoutTask, 10000);
    }

    @Override
    public void release() {
        handler.removeCallbacks(timeoutTask);
        recognizing = false;
        controller.reset();
    }

    public void stopComposer() {
        if (composer != null) {
            composer.enableSmartBeauty(false);
            composer.unRegSmartBeautyCallback();
            composer.unRegFaceInfoCallback();

        }
    }

    @Override
    public void initialize(Context context) {
        controller.init(context);
    }

    @Override
    public void pause() {
        controller.stop();
    }

    @Override
    public void resume() {
        controller.start();
    }
}
