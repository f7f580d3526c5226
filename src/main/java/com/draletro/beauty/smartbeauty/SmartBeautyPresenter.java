/*
 * Runs one face-scan session. attach stores the composer and camera and registers two callbacks on
 * the composer: one for smart-beauty results and one for per-frame face info. The face parser
 * checks each face-info frame, and the result drives the view's tips and face rectangle. The first
 * frame that passes starts a 1.5 s timer on the main thread, and any failing frame cancels it.
 * When the timer fires, smart beauty is switched off, and the last accepted beauty info becomes a
 * SmartBeautyConfig that goes to the controller and the view. attach must run before scanning, and
 * a parser must be set, or every callback returns early.
 */
package com.draletro.beauty.smartbeauty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.corecamera.camera.CameraController;
import com.bytedance.effect.adjust2.ComposerApi;
import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.smartbeauty.face.FaceBeautyParser;
import com.draletro.beauty.smartbeauty.face.SmartBeautyController;
import com.lm.components.log.Logger;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;

/**
 * SmartBeauty Recognition
 */

public class SmartBeautyPresenter implements SmartBeautyController.ResultListener, RecognitionContract.Presenter {
    private static final String TAG = "SmartBeautyPresenter";

    //UI展示
    public RecognitionContract.View2 view;

    //识别模型
    public FaceBeautyParser faceParser;

    public CameraController cameraController;

    private ComposerApi composerApi;

    //逻辑controller
    SmartBeautyController controller;

    /**
     * Tied to the main looper, so the delayed scan result runs on the UI thread whatever thread
     * delivered the face frame.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public SmartBeautyPresenter(RecognitionContract.View2 view, SmartBeautyController controller) {
        this.view = view;
        this.controller = controller;
    }

    /**
     * This is the only place where the callbacks and smartParamRunnable are created, so it must
     * run before any scan. If composerApi is null, nothing is registered and smartParamRunnable
     * stays null.
     */
    public void attach(ComposerApi composerApi, CameraController cameraController) {
        this.composerApi = composerApi;
        this.cameraController = cameraController;
        registerCallbacks();
    }

    @Override
    public void setRecognizer(FaceBeautyParser recognizer) {
    }

    /**
     * Reached from smartParamRunnable on the main thread after smart beauty has been stopped. It
     * hands the final config to the controller before it notifies the view.
     */
    public void onDetectSuccess(SmartBeautyConfig smartBeautyResult) {
        Logger.i(TAG, " onDetectSuccess smartBeautyResult : " + smartBeautyResult);
        controller.apply(smartBeautyResult);
        // The guide answers onOpenCameraFailed with the end of the scan: it applies the effects,
        // takes the picture and closes.
        view.onOpenCameraFailed();
    }

    public void setFaceParser(FaceBeautyParser faceParser) {
        this.faceParser = faceParser;
    }

    /**
     * Forwards effect data from the controller's result listener straight to the view.
     */
    @Override
    public void onResult(EffectInfo2 effectInfo2) {
        view.onEffectDataChanged(effectInfo2);
    }

    @Override
    public void startRecognition() {
        SmartBeautyReporter.reportStart();
    }

    public void stopSmartBeauty() {
        disableSmartBeauty();
    }

    /**
     * Ends a session: it closes the reporter's timing, cancels a pending scan result and clears
     * the shared faceDetected flag so the next session can start the timer again. It then turns
     * smart beauty off and resets the controller.
     */
    @Override
    public void release() {
        SmartBeautyReporter.reportEnd();
        mainHandler.removeCallbacks(smartParamRunnable);
        faceDetected = false;
        stopSmartBeauty();
        controller.reset();
    }

    /**
     * With no composer it does nothing, so it can run before attach or more than once. It turns
     * the feature off and removes both callbacks that registerCallbacks added.
     */
    public void disableSmartBeauty() {
        if (composerApi != null) {
            composerApi.enableSmartBeauty(false);
            composerApi.unRegSmartBeautyCallback();
            composerApi.unRegFaceInfoCallback();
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

    /**
     * Built in registerCallbacks and posted once each time the timer starts; it stays null if
     * attach ran with a null composer.
     */
    public Runnable smartParamRunnable;
    /**
     * Written by the smart-beauty callback and read by smartParamRunnable on the main thread.
     * Being volatile, a write from the callback's thread is seen by the runnable.
     */
    public volatile VESmartBeautyInfo smartBeautyInfo;

    /**
     * Static, so every presenter instance shares it. True means a delayed result is pending, which
     * stops each further good frame from posting the runnable again.
     */
    public static boolean faceDetected = false;

    private void registerCallbacks() {
        if (composerApi == null) {
            return;
        }
        composerApi.regSmartBeautyCallback(new VERecorder.VESmartBeautyCallback() {
            @Override
            public void onResult(VESmartBeautyInfo veSmartBeautyInfo) {
                if (faceParser == null){
                    return;
                }
                // Called here with false and in smartParamRunnable with true. Only info the parser
                // accepts is stored, so the runnable uses the latest accepted frame rather than
                // simply the latest frame.
                boolean good = faceParser.applyBeautyInfo(veSmartBeautyInfo, false);
                if (good) {
                    smartBeautyInfo = veSmartBeautyInfo;
                }
            }
        });

        smartParamRunnable = new Runnable() {
            @Override
            public void run() {
                // Clears the flag, then stops smart beauty and unregisters both callbacks before
                // the final parse.
                faceDetected = false;
                stopSmartBeauty();
                // Applies the stored info again, this time with true, then reads the resulting
                // parameters back from the parser.
                faceParser.applyBeautyInfo(smartBeautyInfo, true);
                SmartBeautyConfig smartBeautyResult = faceParser.getBeautyParams();

                onDetectSuccess(smartBeautyResult);
            }
        };

        composerApi.regFaceInfoCallback(new VERecorder.VEFaceInfoCallback() {
            @Override
            public void onResult(VEFaceAttributeInfo veFaceAttributeInfo, VEFaceDetectInfo veFaceDetectInfo) {
                if (faceParser == null){
                    return;
                }
                // The camera receives every frame's detection, whether or not the parser accepts
                // it.
                if (cameraController != null) {
                    cameraController.onFaceDetected(veFaceDetectInfo);
                }

                boolean good = faceParser.onFaceInfo(veFaceAttributeInfo, veFaceDetectInfo);
                if (good) {
                    view.showKeepStableTip();

                    // Only the first good frame after the flag is cleared posts the runnable;
                    // later good frames just refresh the tip. Example: good frames at 0 ms and 200
                    // ms post a single run, about 1500 ms after the first.
                    if (!faceDetected) {
                        faceDetected = true;
                        mainHandler.postDelayed(smartParamRunnable, 1500L);
                        Logger.i(TAG, "get smart param");
                    }
                } else {
                    // Tips are checked in this order and only the first match is shown. For
                    // example, two faces that are also too small give the more-than-one-person
                    // tip, not the move-closer tip.
                    if (!faceParser.hasFace()) {
                        Logger.i(TAG, "NO FACE");
                        view.showNoFaceTip();
                    } else if (faceParser.getFaceCount() > 1) {
                        Logger.i(TAG, "TO MANY PERSON");
                        view.showOneMorePeopleTip();
                    } else if (faceParser.isFaceTooLarge()) {
                        Logger.i(TAG, "PLEASE MOVE FACE FAR CAMERA");
                        view.onRecognitionIdle();
                    } else if (faceParser.isFaceTooSmall()) {
                        view.showCloseCameraTip();
                        Logger.i(TAG, "PLEASE MOVE FACE CLOSE TO CAMERA");
                    } else if (!faceParser.isFaceInRange()) {
                        Logger.i(TAG, "PLEASE MOVE FACE TO RIGHT RECT");
                        view.showMoveFaceTip();
                    } else if (!faceParser.isFaceCentered()) {
                        view.showAdjustFaceTip();
                        Logger.i(TAG, "PLEASE FORWARD TO CAMERA");
                    } else {
                        view.onRecognitionReady();
                        Logger.i(TAG, "PLEASE SHOW FULL FACE");
                    }

                    // Any failing frame cancels a pending result. The face must therefore pass on
                    // every frame for the full 1.5 s, and the next good frame starts the wait
                    // again.
                    if (faceDetected) {
                        faceDetected = false;
                        mainHandler.removeCallbacks(smartParamRunnable);
                    }
                }

                // Runs on every frame, good or bad. A null rectangle tells the view that no face
                // is detected.
                if (faceParser.isFaceDetected()) {
                    view.onFaceRect(faceParser.getPoseRect());
                } else {
                    view.onFaceRect(null);
                }
            }
        });
    }
}
